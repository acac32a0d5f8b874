// Stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this
// app: only the members the app calls. A ViewGroup that lays its chips out left to right,
// wrapping onto new rows. Each chip is inflated from the adapter's layout (or the one set here),
// its @android:id/text1 shows Chip.getText(), and a click reports the chip to the listener.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChipView extends ViewGroup {

    private ChipViewAdapter adapter;
    private int chipLayoutRes;
    private int chipBackgroundColor;
    private int chipBackgroundColorSelected;
    private OnChipClickListener listener;
    private final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ChipViewAdapter adapter) {
        this.adapter = adapter;
    }

    /** Used when the adapter gives no layout (0) for a chip. */
    public void setChipLayoutRes(int layoutRes) {
        chipLayoutRes = layoutRes;
    }

    /** Used when the adapter gives no background colour (0) for a chip. */
    public void setChipBackgroundColor(int color) {
        chipBackgroundColor = color;
    }

    /** Used when the adapter gives no pressed colour (0) for a chip. */
    public void setChipBackgroundColorSelected(int color) {
        chipBackgroundColorSelected = color;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the chips shown with one view per chip, built with the adapter set before. */
    public void setChipList(List<Chip> chips) {
        List<Chip> list = chips != null ? new ArrayList<>(chips) : new ArrayList<Chip>();
        if (adapter != null) {
            adapter.setChips(list);
        }
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(buildChip(list.get(i), i));
        }
    }

    private View buildChip(final Chip chip, int position) {
        int layoutRes = adapter != null && adapter.getLayoutRes(position) != 0
                ? adapter.getLayoutRes(position) : chipLayoutRes;
        View view;
        if (layoutRes != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        } else {
            TextView text = new TextView(getContext());
            text.setId(android.R.id.text1);
            text.setPadding(3 * spacing, spacing, 3 * spacing, spacing);
            view = text;
        }
        TextView text = view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(chip.getText());
        }

        int backgroundRes = adapter != null ? adapter.getBackgroundRes(position) : 0;
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        int color = adapter != null && adapter.getBackgroundColor(position) != 0
                ? adapter.getBackgroundColor(position) : chipBackgroundColor;
        int pressed = adapter != null && adapter.getBackgroundColorSelected(position) != 0
                ? adapter.getBackgroundColorSelected(position) : chipBackgroundColorSelected;
        if (color != 0) {
            ColorStateList colors = pressed != 0
                    ? new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
                            new int[] {pressed, color})
                    : ColorStateList.valueOf(color);
            if (view.getBackground() != null) {
                view.setBackgroundTintList(colors);
            } else {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(4 * spacing);
                background.setColor(colors);
                view.setBackground(background);
            }
        }

        if (adapter != null) {
            adapter.onLayout(view, position);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChipClick(chip);
                }
            }
        });
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > available) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY
                ? maxWidth : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
