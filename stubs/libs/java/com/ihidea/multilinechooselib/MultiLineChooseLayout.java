// Stand-in for the com.ihidea multilinechooselib library: only the members this app calls.
package com.ihidea.multilinechooselib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text chips laid out in rows that wrap. A tap selects a chip: with app:item_multiChooseable="false"
 * it becomes the only selected one, otherwise (the default) it toggles. Then the listener is told.
 */
public class MultiLineChooseLayout extends ViewGroup {
    public interface onItemClickListener {
        void onItemClick(int position, String name);
    }

    private static final int GAP = 16;
    private final boolean multiChooseable;
    private onItemClickListener listener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineChooseLayout);
        multiChooseable = a.getBoolean(R.styleable.MultiLineChooseLayout_item_multiChooseable, true);
        a.recycle();
    }

    public void setList(List<String> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView chip = new TextView(getContext());
            chip.setText(list.get(i));
            chip.setPadding(30, 12, 30, 12);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiChooseable) select(position, !v.isSelected());
                    else setIndexItemSelected(position);
                    if (listener != null) listener.onItemClick(position, ((TextView) v).getText().toString());
                }
            });
            addView(chip);
            select(i, false);
        }
    }

    private void select(int position, boolean selected) {
        TextView chip = (TextView) getChildAt(position);
        chip.setSelected(selected);
        // Chip colours are fixed here, whatever the layout sets; the library reads its item text
        // and background colours, selected and unselected, from app: attributes.
        chip.setBackgroundColor(selected ? Color.parseColor("#3F8EF7") : Color.parseColor("#EEEEEE"));
        chip.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
    }

    public void setIndexItemSelected(int position) {
        if (!multiChooseable) {
            for (int i = 0; i < getChildCount(); i++) select(i, false);
        }
        select(position, true);
    }

    /** The first selected position, or -1 when none is selected. */
    public int getSelectedIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) return i;
        }
        return -1;
    }

    public ArrayList<String> getAllItemSelectedTextWithListArray() {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) texts.add(((TextView) getChildAt(i)).getText().toString());
        }
        return texts;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int[] size = flow(maxWidth, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Places the chips left to right, starting a new row when one would pass maxWidth; returns {width, height}. */
    private int[] flow(int maxWidth, boolean layout) {
        int x = GAP, y = GAP, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            int w = chip.getMeasuredWidth(), h = chip.getMeasuredHeight();
            if (x > GAP && x + w + GAP > maxWidth) {
                x = GAP;
                y += rowHeight + GAP;
                rowHeight = 0;
            }
            if (layout) chip.layout(x, y, x + w, y + h);
            x += w + GAP;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x);
        }
        return new int[]{width, y + rowHeight + GAP};
    }
}
