package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.List;

/**
 * One text row per item for the panes of the pickers. The row set by setSelectItem is shown in
 * blue on white; until it is called no row is highlighted. Like the other adapters, setSelectItem
 * does not redraw: callers call notifyDataSetChanged.
 */
public abstract class SelectListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    private int selectItem = -1;

    SelectListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The text the row of this item shows. */
    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_picker_text, parent, false));
        row.setText(getText(list.get(position)));
        boolean selected = position == selectItem;
        row.setTextColor(context.getResources().getColor(selected ? R.color.blue : R.color.color333));
        row.setBackgroundColor(selected ? context.getResources().getColor(R.color.date_picker_bg) : 0);
        return row;
    }

    public void setSelectItem(int position) {
        this.selectItem = position;
    }
}
