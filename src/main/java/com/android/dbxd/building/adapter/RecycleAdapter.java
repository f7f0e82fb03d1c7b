/*
 * Shows an editable list of work-history rows, each row a map in the list passed to the
 * constructor, and sends every edit back to the hosting activity. Each bind tags the row's date
 * views and text fields with the row position and builds two date pickers. On a holder's first
 * bind it also adds text watchers, which read that tag when the text changes to decide which row
 * to save. Loading a row's values goes through setText, so it passes through the same watchers and
 * is saved again. The context must be a WorkHistoryActivity, because every watcher casts it to
 * that type before saving.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.WorkHistoryActivity;
import com.android.dbxd.building.view.CustomDatePicker;
import com.android.dbxd.building.view.DateFormatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function : 工作经历编辑加载数据的适配器
 * 1 ：增加viewholder 的定制处理，采用匿名内部类的处理，让不同的editetext各自加上属于自己的addtextchangelistener
 * 这样每个editetext都有自己的出处理，避免再回调中处理太多界面中的判断逻辑。
 */

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
    private List<Map<String, Object>> mData;

    private Context context;

    /**
     * Same List object as mData. getItemCount, onBindViewHolder, addData and removeData all read
     * or change this list directly, so rows added or removed here also change the caller's list.
     */
    private List<Map<String, Object>> list;

    private String bind_position;

    private LayoutInflater mInflater;
    long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
    /**
     * Taken once, when the adapter is built. Every bind shows this moment as the default end date,
     * not the time of the bind.
     */
    long endTimestamp = System.currentTimeMillis();
    MyViewHolder holder;
    public Map<String, Object> editorValue = new HashMap<>();
    private int mposition;
    long lll;

    public RecycleAdapter(Context context, List<Map<String, Object>> list) {
        this.mData = list;
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_history, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Runs for new and recycled holders alike. Each call builds two new date pickers and replaces
     * the click listeners. Text watchers are added only when fresh is true, so a recycled holder
     * never collects a second set.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("第几个position",String.valueOf(position));
        // A recycled holder keeps the watchers of its first bind, which read the row from the
        // tags, so they are added only once; the date tags move to this row before the default
        // texts below fire those watchers.
        boolean fresh = holder.tv_start.getTag() == null;
        holder.tv_start.setTag(position);
        holder.tv_end.setTag(position);

        // Default dates are written before the map values. On a recycled holder the watchers
        // already exist, so these defaults are saved for this row first and then replaced below,
        // but only when the map holds the keys.
        holder.tv_end.setText(DateFormatUtils.long2Str(endTimestamp, false));

        // Both pickers allow dates from 2009-05-01 up to the moment of this bind.
        long str2Long = DateFormatUtils.str2Long("2009-05-01", false);
        long currentTimeMillis = System.currentTimeMillis();
        holder.tv_start.setText(DateFormatUtils.long2Str(currentTimeMillis, false));
        // Picking a start date sets tv_start's text, which runs its watcher. The pick therefore
        // reaches saveEditDataSartTime for the row in the tag.
        final CustomDatePicker mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                holder.tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, str2Long, currentTimeMillis);
        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(false);
        // 不显示时和分
        mTimerPicker.setCanShowPreciseTime(false);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(false);
        // 结束时间
        final CustomDatePicker mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                holder.tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
            }

        }, str2Long, currentTimeMillis);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
        // setOnClickListener replaces the earlier listener, so on a recycled holder a tap opens
        // the picker built in the latest bind. show receives the field's current text.
        holder.tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show(holder.tv_end.getText().toString());

            }
        });

        long l = System.currentTimeMillis();
        String today = DateFormatUtils.long2Str(l, false);

        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimerPicker.show(holder.tv_start.getText().toString());
            }
        });
        /***
         * 几个textwatcherlistener需要注意下公用的问题 各个控制变量却少
         */
        // The watcher reads the row from the view's tag when the text changes rather than
        // capturing position, so the setTag call above decides which row gets saved.
        if (fresh) holder.tv_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag holds the Integer set at the top of this bind. It is written before this
                // watcher is added, so the unboxing cast always finds a value.
                int bind_position = (int) holder.tv_start.getTag();
                ((WorkHistoryActivity) context).saveEditDataSartTime(bind_position, s.toString());
            }
        });

        // tv_start and tv_end carry the same position, so a date picked in either field is stored
        // for the same row.
        if (fresh) holder.tv_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) holder.tv_end.getTag();
                ((WorkHistoryActivity) context).saveEditDataEndTime(bind_position, s.toString());
            }
        });

        /**
         * 实现自定义的position 保存数据的层
         */
        holder.et_companey_name.setTag(position);
        // Each field keeps its own copy of the position tag, and its watcher reads only its own
        // view's tag. All five setTag calls must therefore run in every bind, or a recycled field
        // saves into its old row.
        if (fresh) holder.et_companey_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) holder.et_companey_name.getTag();
                ((WorkHistoryActivity) context).saveEditData(bind_position, s.toString());
            }
        });

        holder.et_position.setTag(position);
        // Job title edits go to savePositionEditData for the row in et_position's tag.
        if (fresh) holder.et_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) holder.et_position.getTag();
                ((WorkHistoryActivity) context).savePositionEditData(bind_position, s.toString());
            }
        });

        holder.et_put_content.setTag(position);
        // Content edits go to saveContentEditData for the row in et_put_content's tag.
        if (fresh) holder.et_put_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) holder.et_put_content.getTag();
                ((WorkHistoryActivity) context).saveContentEditData(bind_position, s.toString());
            }
        });
        // Setting these texts fires the watchers added above, so the loaded values are saved
        // straight back to the activity. A missing key makes get return null and toString throw;
        // the catch then skips the remaining fields. For example, a row made by addData(2) holds
        // only {"2": ""}, so the first lookup throws, the default dates stay and the text fields
        // stay cleared. The keys must match the map keys exactly as spelled here.
        holder.et_companey_name.setText("");
        holder.et_position.setText("");
        holder.et_put_content.setText("");
        try {
            // Example: if a map has both dates and comany_name but no job_name, the first three
            // fields are set and saved. The job_name lookup then throws, so the position and
            // content fields stay "".
            holder.tv_start.setText(list.get(position).get("job_start_time").toString());
            holder.tv_end.setText(list.get(position).get("job_end_time").toString());
            holder.et_companey_name.setText(list.get(position).get("comany_name").toString());
            holder.et_position.setText(list.get(position).get("job_name").toString());
            holder.et_put_content.setText(list.get(position).get("job_contents").toString());
        } catch (Exception e) {

        }

        // This second watcher on et_put_content only updates the counter; for example, 37
        // characters shows "37/500", and the length is not capped here. It is added after the
        // loaded text. On a holder's first bind the counter therefore changes only on the next
        // edit, while on later binds it runs during the load.
        if (fresh) holder.et_put_content.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // 这里不需要做任何事
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // 这里也暂时不需要做任何事
            }

            public void afterTextChanged(Editable s) {
                // 统计并显示已输入字数
                int number = s.length();
                holder.tv_stat_number.setText(number + "/500");
            }


        });

        // The position is captured at this bind. removeData's notifyDataSetChanged rebinds every
        // row, which refreshes both the captured index and the tags after each removal.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeData(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //增加数据
    public void addData(int postion) {
        // The new map holds only the index as text mapped to "". None of the keys onBindViewHolder
        // reads are present, so the row shows default dates and empty fields. list.add appends at
        // the end, so the notified index matches the new row only when postion equals the old
        // size; for example, with 3 rows, call addData(3).
        HashMap<String, Object> map = new HashMap<>();
        map.put(String.valueOf(postion), "");
        list.add(map);
        notifyItemInserted(postion);
    }

    //删除数据
    public void removeData(int postion) {
        // Removes by index, so an index outside 0 to size-1 throws IndexOutOfBoundsException. The
        // full notifyDataSetChanged that follows rebinds every row with its new position.
        list.remove(postion);
        notifyItemRemoved(postion);
        notifyDataSetChanged();
    }

    //定义内部类继承ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stat_number;
        TextView tv_end;
        TextView tv_start;
        ImageView iv_delete;
        EditText et_companey_name;
        EditText et_position;
        EditText et_put_content;

        /**
         * The views start with no tag, and onBindViewHolder relies on that to tell a holder's
         * first bind from a recycled one.
         */
        public MyViewHolder(View view) {
            super(view);

            tv_stat_number = (TextView) view.findViewById(R.id.tv_stat_number);
            tv_end = (TextView) view.findViewById(R.id.tv_end);
            tv_start = (TextView) view.findViewById(R.id.tv_start);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            et_companey_name = (EditText) view.findViewById(R.id.et_companey_name);
            et_position = (EditText) view.findViewById(R.id.et_position);
            et_put_content = (EditText) view.findViewById(R.id.et_put_content);


        }

        /**
         * Saves et_position's text for the row in that view's tag. Reading the tag when the text
         * changes keeps the row right after recycling. The tag must already hold an Integer, or
         * the unboxing cast fails.
         */
        class TextSwitcherPosition implements TextWatcher {
            private MyViewHolder mHolder;

            public TextSwitcherPosition(MyViewHolder holder) {
                mHolder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) mHolder.et_position.getTag();
                ((WorkHistoryActivity) context).savePositionEditData(bind_position, s.toString());
            }
        }

        /**
         * Saves et_put_content's text for the row in its tag and logs the saved text. It needs the
         * same Integer tag as the other watchers.
         */
        class TextSwitcherContent implements TextWatcher {
            private MyViewHolder mHolder;

            public TextSwitcherContent(MyViewHolder holder) {
                mHolder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bind_position = (int) mHolder.et_put_content.getTag();
                ((WorkHistoryActivity) context).saveContentEditData(bind_position, s.toString());
                Log.i("skjakjdadssad", s.toString());

            }
        }


    }

}
