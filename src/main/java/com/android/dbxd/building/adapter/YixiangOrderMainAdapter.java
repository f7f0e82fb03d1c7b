/*
 * Fills a list of two-text rows from maps keyed "text1" and "text2" and highlights the selected
 * row. Views are recycled through convertView, with a Holder kept in the view's tag. The
 * highlighted row is the one whose index equals the static PublishResumeActivity.index, so
 * whatever sets that value decides the highlight. The adapter's own selection field only stores
 * and returns a number.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dbxd.building.activity.PublishResumeActivity;
import com.android.dbxd.building.activity.R;
import com.example.imovielibrary.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * 意向城市列表适配器
 */
public class YixiangOrderMainAdapter extends BaseAdapter {

    private List<Map<String, Object>> list;//数据
    private Context context;
    Holder hold;
    /**
     * Written by setSelectItem and returned by getSelectItem. getView does not read it.
     */
    private int position = 0;
    private boolean islodingimg=true;
    public YixiangOrderMainAdapter(Context context, List<Map<String, Object>> list) {

        this.context = context;
        this.list = list;
        // Calls toString on the list, so a null list fails here at construction.
        LogUtils.d(list.toString());

    }

    public YixiangOrderMainAdapter(Context context, List<Map<String, Object>> list, boolean islodingimg) {


        this.context = context;
        this.list = list;
        this.islodingimg=islodingimg;
    }
 
    @Override
    public int getItemViewType(int rowIndex) {

        // BaseAdapter's default gives a single view type, so any recycled row can serve any index.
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
            // Inflated without a parent. The Holder is stored as the tag, so recycled rows skip
            // the findViewById lookups.
            convertView = View.inflate(context, R.layout.item_yixiang_status, null);

            hold = new Holder( convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        try {
            // A missing key makes get return null, and toString throws. If "text2" is missing,
            // txt1 shows the new text while txt2 keeps what the recycled view last showed.
            hold.txt1.setText(list.get(rowIndex).get("text1").toString());
            hold.txt2.setText(list.get(rowIndex).get("text2").toString());
        } catch (Exception e) {
        }


        // 选中项高亮显示
        if (rowIndex == PublishResumeActivity.index) {
            hold.layout.setBackgroundResource(R.drawable.regist_bt_write_selected);
            hold.txt1.setTextColor(context.getResources().getColor(R.color.date_picker_bg));
            hold.txt2.setTextColor(context.getResources().getColor(R.color.date_picker_bg));
            hold.et_detail.setTextColor(context.getResources().getColor(R.color.date_picker_bg));

        } else {
            hold.txt2.setTextColor(context.getResources().getColor(R.color.blue));
            hold.txt1.setTextColor(context.getResources().getColor(R.color.blue));
            hold.layout.setBackgroundResource(R.drawable.regist_bt_write);
            hold.et_detail.setTextColor(context.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    /**
     * Removes by index and redraws. An index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeData(int rowIndex) {
        list.remove(rowIndex);
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        this.position = position;
        // Redraws the list, but the highlight still follows PublishResumeActivity.index.
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return position;
    }

    private static class Holder  {
        private TextView txt1;
        private TextView txt2;

        private TextView et_detail;

        LinearLayout layout;

        public Holder(View convertView) {

            layout= (LinearLayout) convertView.findViewById(R.id.layout);
            txt1 = (TextView) convertView.findViewById(R.id.tv_work_zhiwei);
            txt2 = (TextView) convertView.findViewById(R.id.iv_ziwei);

            et_detail =(TextView) convertView.findViewById(R.id.et_detail);
        }
    }
}
