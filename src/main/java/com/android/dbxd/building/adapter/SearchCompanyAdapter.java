/*
 * Shows a list of company-name suggestions, one name per row, and reports a tapped row to the
 * registered OnItemClickListener. Each holder builds one click handler in its constructor and sets
 * it on its root view. onBindViewHolder also sets it on the name text. On a tap the handler looks
 * up its own current adapter position and passes the RecyclerView saved on attach, the view, that
 * position and the row's id as a string.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.bean.SearchCompaney;

import java.util.List;

/**
 * 公司名字自动填充的集合
 */

public class SearchCompanyAdapter extends RecyclerView.Adapter<SearchCompanyAdapter.MyViewHolder> {
    private List<SearchCompaney.DataBean> list;

    private Context context;

    private OnItemClickListener onItemClickListener;
    private View inflate;
    private int position;
    private String id_company;
    private RecyclerView recyclerView;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchCompanyAdapter(Context context, List<SearchCompaney.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.item_company_search_bingbi, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position and id_company are overwritten on every bind, so they hold the last bound row,
        // not a tapped one; clicks read neither.
        this.position = position;

        String s = list.get(position).getName();
        id_company = list.get(position).getId() + "";
        holder.tv_companey_name.setText(s);
        // The row is the name TextView itself: its tap must stay with the holder's item click
        // listener, not an empty one on the last inflated row.
        holder.tv_companey_name.setOnClickListener(holder.itemClick);

    }

    public interface OnItemClickListener {
        /**
         * For example, a row whose getId() is 42 is reported with id "42".
         */
        void onItemClick(RecyclerView parent, View view, int position, String id);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so clicks can pass the RecyclerView as parent. It stays null until the adapter is
        // attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //定义内部类继承ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_companey_name;
        View.OnClickListener itemClick;

        public MyViewHolder(View view) {
            super(view);

            tv_companey_name = (TextView) view.findViewById(R.id.tv_companey_name);

            // The click listener is made once when the holder is created, so recycled holders do
            // not gather extra listeners.
            view.setOnClickListener(itemClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 使用被点击条目自身的位置和id，而不是最后绑定的条目
                    int adapterPosition = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION for a holder whose row was removed or
                    // is waiting for layout, and such taps are dropped.
                    if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(recyclerView, view, adapterPosition,
                                list.get(adapterPosition).getId() + "");
                    }
                }
            });

        }

    }
}
