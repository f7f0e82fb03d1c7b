/*
 * Fills a single-choice list of two-text rows from maps keyed "text1" and "text2", highlighting
 * the row whose index equals the stored selection. It reuses convertView and keeps a Holder in its
 * tag. Each getView call sets the selected or plain style on every row.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 选择列表适配器，选中项高亮显示
 */
public class ZhengshuMainAdapter extends BaseAdapter {

    private List<Map<String, Object>> list;//数据
    private Context context;
    Holder hold;
    /**
     * Starts at 0, so the first row is highlighted until setSelectItem is called.
     */
    private int position = 0;
    private boolean islodingimg=true;
    public ZhengshuMainAdapter(Context context, List<Map<String, Object>> list) {

        this.context = context;
        this.list = list;

    }

    public ZhengshuMainAdapter(Context context, List<Map<String, Object>> list, boolean islodingimg) {


        this.context = context;
        this.list = list;
        this.islodingimg=islodingimg;
    }
 
    @Override
    public int getItemViewType(int rowIndex) {

        return super.getItemViewType(rowIndex);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int rowIndex) {
        return list.get(rowIndex);
    }

    @Override
    public long getItemId(int rowIndex) {
        return rowIndex;
    }

    @Override
    public View getView(final int rowIndex, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same row layout as the intention-city list, but only the layout and the two
            // texts are styled here.
            convertView = View.inflate(context, R.layout.item_yixiang_status, null);

            hold = new Holder( convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        try {
            hold.txt1.setText(list.get(rowIndex).get("text1").toString());
            hold.txt2.setText(list.get(rowIndex).get("text2").toString());
        } catch (Exception e) {
        }


        // Both branches restyle every view, so a recycled row never keeps an old highlight.
        if (rowIndex == position) {
            hold.layout.setBackgroundResource(R.drawable.regist_bt_write_selected);
            hold.txt1.setTextColor(context.getResources().getColor(R.color.date_picker_bg));
            hold.txt2.setTextColor(context.getResources().getColor(R.color.date_picker_bg));

        } else {
            hold.txt2.setTextColor(context.getResources().getColor(R.color.blue));
            hold.txt1.setTextColor(context.getResources().getColor(R.color.blue));
            hold.layout.setBackgroundResource(R.drawable.regist_bt_write);
        }
        return convertView;
    }

    public void removeData(int rowIndex) {
        // Removes by index and redraws. The stored selection index is not shifted, so it may now
        // point at a different row.
        list.remove(rowIndex);
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        // Only stores the index, with no redraw. The highlight moves on the next getView pass, for
        // example after the caller calls notifyDataSetChanged.
        this.position = position;
    }

    public int getSelectItem() {
        return position;
    }

    private static class Holder  {
        private TextView txt1;
        private TextView txt2;

        LinearLayout layout;

        public Holder(View convertView) {

            layout= (LinearLayout) convertView.findViewById(R.id.layout);
            txt1 = (TextView) convertView.findViewById(R.id.tv_work_zhiwei);
            txt2 = (TextView) convertView.findViewById(R.id.iv_ziwei);
        }
    }
}
