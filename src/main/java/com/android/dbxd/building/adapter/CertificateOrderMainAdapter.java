/*
 * Shows a list of maps as rows of three text fields, each row with a delete icon that removes its
 * entry from the list. getView inflates item_status only when no recycled view is given, caches
 * the child views in a Holder stored as the view's tag, then binds the values under "text1",
 * "text2" and "text3". Removal, from the icon or from removeData, edits the caller's list in place
 * and calls notifyDataSetChanged, so rows after the removed one are rebound at shifted positions.
 * A selected index is kept separately for callers.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.List;
import java.util.Map;

public class CertificateOrderMainAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String,Object>> list;
    private int position = 0;
    private boolean islodingimg=true;
    /**
     * Both constructors keep the caller's list reference rather than a copy, so removals here
     * change the caller's list too.
     */
    public CertificateOrderMainAdapter(Context context,List<Map<String,Object>> list){
        this.context=context;
        this.list=list;
    }
    public CertificateOrderMainAdapter(Context context,List<Map<String,Object>> list,boolean islodingimg){
        this.context=context;
        this.list=list;
        this.islodingimg=islodingimg;
    }
    /**
     * Returns the base class value, so every row shares one view type and any recycled view can be
     * reused for any row.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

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
    public View getView(final int position, View view, ViewGroup parent) {

        // Inflate only when nothing is recycled; otherwise reuse the Holder from the tag and skip
        // repeated findViewById calls.
        if(view==null){
            view =View.inflate(context, R.layout.item_status,null);
            hold=new Holder(view);
            view.setTag(hold);
        }else{
            hold=(Holder) view.getTag();
        }
        // The listener is replaced on every bind, so a recycled view always deletes the row it
        // currently shows; position is final so the anonymous class can capture it.
        hold.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()>0){
                    // This removes the tapped row. The size check only guards against an empty list.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        // If a key is missing, get returns null and toString throws; the empty catch then skips
        // the remaining setText calls for this row and still returns the view.
        try {
            hold.txt1.setText(list.get(position).get("text1").toString());
            hold.txt2.setText(list.get(position).get("text2").toString());
            hold.txt3.setText(list.get(position).get("text3").toString());

        } catch (Exception e) {
        }

        return view;
    }
    private static class Holder {TextView txt1;TextView txt2;TextView txt3;ImageView iv_delete;
        public Holder(View v) {
            txt1 = (TextView) v.findViewById(R.id.tv_work_zhiwei);txt2 = (TextView) v.findViewById(R.id.et_detail);
            txt3 = (TextView) v.findViewById(R.id.tv_address);iv_delete=(ImageView)v.findViewById(R.id.iv_delete);
        }
    }
    /**
     * Holder of the most recently bound row, overwritten on each getView call.
     */
    Holder hold;
    /**
     * Removes by index, so position must be from 0 to size minus one or List.remove throws.
     */
    public void removeData(int position){
        list.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Only stores the index, default 0; getView does not read it.
     */
    public void setSelectItem(final int position) {
        this.position = position;
    }
    public int getSelectItem(){return this.position;}
}
