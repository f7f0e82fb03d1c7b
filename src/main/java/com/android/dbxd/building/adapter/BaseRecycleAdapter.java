/*
 * Adapts a list to RecyclerView rows. onCreateViewHolder inflates the subclass's getLayoutId
 * layout into a BaseViewHolder, and onBindViewHolder passes each position straight to bindData.
 * The adapter holds the list it is given by reference, not a copy, and getItemCount reads its
 * size, so the list must not be null. updata swaps in a new list and redraws every row.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout and bind each row. The two
 * listeners are for the subclasses' row clicks (select a row, delete a row).
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    protected List<T> datas;
    private Context context;
    /**
     * Both listeners stay null until their setters are called, so a subclass must check them
     * before calling.
     */
    protected SelectItemOnclickListener mSelectItemOnclickListener;
    protected RvItemOnclickListener mRvItemOnclickListener;

    public BaseRecycleAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public abstract int getLayoutId();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** Replaces the rows with the given list. */
    public void updata(List<T> datas) {
        this.datas = datas;
        // Rebinds every visible row, even if only a few changed.
        notifyDataSetChanged();
    }

    public void setSelectItemOnclickListener(SelectItemOnclickListener listener) {
        mSelectItemOnclickListener = listener;
    }

    public void setRvItemOnclickListener(RvItemOnclickListener listener) {
        mRvItemOnclickListener = listener;
    }

    public interface SelectItemOnclickListener {
        void SelectItemOnclick(int position);
    }

    public interface RvItemOnclickListener {
        void RvItemOnclick(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Searches the row's view tree on every call; nothing is cached.
         */
        public View getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
