/*
 * Shows a multi-select list of BookChiled items, each row with a name and a checkbox whose
 * visibility is fixed at construction. Checked state is kept both on each item (isChecked) and in
 * a map keyed by row position. getView copies item state into the map and then sets the checkbox
 * from the map. Tapping a row toggles both, posts a changDataEvent carrying the whole list on the
 * default EventBus, and redraws the list so every row is rebound.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.bean.BookChiled;
import com.android.dbxd.building.bean.changDataEvent;
import com.android.dbxd.building.shared.SharedPreferanceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreSelectAdapter extends BaseAdapter {
    /**
     * Holder of the most recent bind, replaced on each getView call.
     */
    Holder hold;
    private Context context;
    private List<BookChiled.DataBean.ItemsBean> text_list;

    private boolean isVisitily;
    /**
     * Positions whose row is checked; a key being present means checked, and every value put is
     * true.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private SharedPreferanceUtils sharedPreferanceUtils;

    /**
     * The list is kept by reference, so toggles change the caller's items.
     */
    public MoreSelectAdapter(Context context, List<BookChiled.DataBean.ItemsBean> text_list, boolean isVisitily) {
        this.context = context;
        sharedPreferanceUtils = new SharedPreferanceUtils(context);
        this.isVisitily = isVisitily;
        this.text_list = text_list;
    }

    @Override
    public int getCount() {
        return text_list.size();
    }

    @Override
    public Object getItem(int i) {
        return text_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = View.inflate(context, R.layout.item_classify_type_morelist, null);
            hold = new Holder(view);
            view.setTag(hold);
        } else {
            hold = (Holder) view.getTag();
        }
        hold.txt.setText(text_list.get(position).getCh_name());
        // Set on every bind so each recycled view gets the same text color.
        hold.txt.setTextColor(0xff666666);
        if (isVisitily) {
            hold.cb_collect.setVisibility(View.VISIBLE);
        } else {
            hold.cb_collect.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it acts on the row currently shown. For
        // example, tapping unchecked row 2 marks item 2 checked and adds key 2; the redraw then
        // ticks its checkbox.
        hold.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!text_list.get(position).isChecked()) {
                    text_list.get(position).setChecked(true);
                    map.put(position, true);
                } else {
                    map.remove(position);
                    text_list.get(position).setChecked(false);
                }
                // Subscribers get the same list object, not a snapshot, already holding the new
                // state before the redraw.
                EventBus.getDefault().post(new changDataEvent(text_list));
                notifyDataSetChanged();
            }
        });
        // Picks up items checked elsewhere, such as before the adapter was built; this only adds
        // keys, and removal happens in the click handler.
        if (text_list.get(position).isChecked()) {
            map.put(position, true);
        }

        // The checkbox is set in both branches on every bind so a recycled view does not keep the
        // previous row's tick.
        if (map == null || !map.containsKey(position)) {
            hold.cb_collect.setChecked(false);
        } else {
            hold.cb_collect.setChecked(true);
        }


        return view;
    }

    private static class Holder {
        TextView txt;
        ImageView moreitem_iv_duigou;
        LinearLayout line_chexk;
        LinearLayout line_collect;

        RelativeLayout relativeLayout;

        /**
         * Each child view is looked up once here; getView reads these fields through the tag
         * afterward.
         */
        public Holder(View v) {
            txt = (TextView) v.findViewById(R.id.moreitem_txt);
            moreitem_iv_duigou = (ImageView) v.findViewById(R.id.moreitem_iv_duigou);
            line_chexk = (LinearLayout) v.findViewById(R.id.line_chexk);
            line_collect = (LinearLayout) v.findViewById(R.id.line_collect);
            cb_collect = (CheckBox) v.findViewById(R.id.cb_collect);
            relativeLayout = (RelativeLayout) v.findViewById(R.id.mainitem_layout);
        }

        CheckBox cb_collect;
    }
}
