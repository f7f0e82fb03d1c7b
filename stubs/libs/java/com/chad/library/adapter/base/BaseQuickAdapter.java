// Stand-in for the com.chad BaseRecyclerViewAdapterHelper library (2.x shape): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: an optional header, one row per item bound by convert(), then a load-more footer. The
 * footer asks the listener for the next page when it is bound (scrolled into view) while loading
 * is enabled, no request is pending and the end has not been reached; after a failed page it asks
 * again when tapped.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x111, ITEM = 0x222, FOOTER = 0x333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    private final int layoutResId;
    private List<T> mData;
    private View header;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable, loading, end, endGone, failed;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void addHeaderView(View view) {
        header = view;
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    /** Rows appear without an animation in this stand-in. */
    public void openLoadAnimation() {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Child clicks come from child views an adapter registers in convert(); this app registers none. */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        loading = false;
        failed = false;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the footer asks again when it is bound next. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page asked for failed: the footer says so and asks again when tapped. */
    public void loadMoreFail() {
        loading = false;
        failed = true;
        notifyDataSetChanged();
    }

    /** No more pages: the footer says so, or disappears when gone is true. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        end = true;
        endGone = gone;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreEnable = true;
        loading = false;
        end = false;
        failed = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    private int footerCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() && !(end && endGone) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER;
        return position < headerCount() + mData.size() ? ITEM : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) return (K) new BaseViewHolder(header);
        if (viewType == FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (failed) {
                        failed = false;
                        notifyDataSetChanged();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (itemClickListener != null && position >= 0) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM) {
            convert(holder, mData.get(position - headerCount()));
        } else if (type == FOOTER) {
            ((TextView) holder.itemView).setText(end ? "没有更多数据了" : failed ? "加载失败，请点我重试" : "正在加载...");
            if (!end && !loading && !failed) {
                loading = true;
                // Posted: the listener may change the adapter, which RecyclerView forbids during binding.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }
}
