// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this app:
// only the members the app calls, plus getData(). A plain View that draws the data set's entries
// as pie slices, with an optional centre hole and the formatted values on the slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    /** Slices start at the top and run clockwise. */
    private static final float START_ANGLE = 270f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();

    private PieData data;
    private String description = "";
    private boolean drawHole = true;
    /** Both radii are percentages of the pie's radius. */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private OnChartValueSelectedListener listener;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Drawn at the bottom right unless empty. */
    public void setDescription(String description) {
        this.description = description != null ? description : "";
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** A translucent ring around the hole, visible only where it is wider than the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** No animation: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f);
    }

    private List<Entry> entries() {
        PieDataSet set = data != null ? data.getDataSet() : null;
        return set != null ? set.getEntries() : null;
    }

    /** Sum of the positive values; entries of zero or less get no slice. */
    private static float total(List<Entry> entries) {
        float total = 0f;
        for (Entry e : entries) {
            if (e.getVal() > 0f) {
                total += e.getVal();
            }
        }
        return total;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> entries = entries();
        float r = radius();
        // When setData has not been called, this stub draws no slices and no message, whereas
        // MPAndroidChart's charts draw their no-data text when they have no data.
        if (entries != null && r > 0f && total(entries) > 0f) {
            drawSlices(canvas, entries, r);
        }
        if (!description.isEmpty()) {
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), textPaint);
        }
    }

    private void drawSlices(Canvas canvas, List<Entry> entries, float r) {
        PieDataSet set = data.getDataSet();
        float cx = centerX();
        float cy = centerY();
        float total = total(entries);
        oval.set(cx - r, cy - r, cx + r, cy + r);

        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getVal();
            if (value <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                holePaint.setColor(0x66FFFFFF);
                canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, holePaint);
        }

        // Each slice gets its label and formatted value, half way across its visible ring.
        textPaint.setTextSize(dp(data.getValueTextSize()));
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = drawHole ? r * (1f + holeRadius / 100f) / 2f : r * 0.6f;
        List<String> labels = data.getXVals();
        angle = START_ANGLE;
        for (Entry e : entries) {
            float value = e.getVal();
            if (value <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            int xIndex = e.getXIndex();
            if (xIndex >= 0 && xIndex < labels.size() && labels.get(xIndex) != null) {
                canvas.drawText(labels.get(xIndex), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            canvas.drawText(data.getValueFormatter().format(value), x, y, textPaint);
            angle += sweep;
        }
    }

    /** The entry whose slice contains the point, or null outside the slices or inside the hole. */
    private Entry entryAt(float x, float y) {
        List<Entry> entries = entries();
        float r = radius();
        if (entries == null || r <= 0f) {
            return null;
        }
        float total = total(entries);
        double distance = Math.hypot(x - centerX(), y - centerY());
        if (total <= 0f || distance > r || (drawHole && distance < r * holeRadius / 100f)) {
            return null;
        }
        // Screen y grows downwards, so atan2 gives clockwise degrees from 3 o'clock, as drawArc.
        float degrees = (float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        float fromStart = ((degrees - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0f;
        Entry last = null;
        for (Entry e : entries) {
            if (e.getVal() <= 0f) {
                continue;
            }
            last = e;
            end += e.getVal() / total * 360f;
            if (fromStart < end) {
                return e;
            }
        }
        return last; // rounding can leave the very end of the last slice just past the sum
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled here: it reports the slice under it to the listener.
        // Unlike MPAndroidChart's PieChart, this stub neither rotates the pie on drag nor draws
        // the touched slice highlighted.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (listener != null) {
                Entry e = entryAt(event.getX(), event.getY());
                if (e != null) {
                    listener.onValueSelected(e, 0, new Highlight(e.getXIndex(), 0));
                } else {
                    listener.onNothingSelected();
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
