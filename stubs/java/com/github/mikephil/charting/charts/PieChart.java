// Stand-in for MPAndroidChart's PieChart (JitPack only, not served): draws the slices, centre hole and values of its PieData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private PieData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mUsePercentValues = false;
    private float mExtraLeftOffset = 0f, mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private CharSequence mCenterText = "";
    private String mNoDataText = "No chart data available.";
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private boolean mHighLightPerTapEnabled = true;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(105);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextSize(13f * getResources().getDisplayMetrics().density);
    }

    /**
     * This stub stores the description but never draws it, whereas MPAndroidChart draws an enabled
     * description's text in the chart's bottom right corner.
     */
    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; invalidate(); }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = offset; invalidate(); }

    public float getExtraTopOffset() { return mExtraTopOffset; }

    public void setExtraTopOffset(float offset) { mExtraTopOffset = offset; invalidate(); }

    public float getExtraRightOffset() { return mExtraRightOffset; }

    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; invalidate(); }

    public float getExtraBottomOffset() { return mExtraBottomOffset; }

    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; invalidate(); }

    /**
     * These offsets are used here as raw pixels, while MPAndroidChart converts each extra offset
     * from dp to pixels when it is set.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        invalidate();
    }

    // Kept for callers; this stand-in does not rotate on drag, so nothing decelerates.
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public CharSequence getCenterText() { return mCenterText; }

    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; invalidate(); }

    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; invalidate(); }

    public void setHoleColor(int color) { holePaint.setColor(color); invalidate(); }

    public void setTransparentCircleColor(int color) {
        int alpha = transparentCirclePaint.getAlpha();
        transparentCirclePaint.setColor(color);
        transparentCirclePaint.setAlpha(alpha);
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) { transparentCirclePaint.setAlpha(alpha); invalidate(); }

    /** Percent of the chart radius, 50 by default. */
    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; invalidate(); }

    /** Percent of the chart radius, 55 by default. */
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; invalidate(); }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; invalidate(); }

    /** Where the first slice starts, in degrees clockwise from three o'clock; 270 by default. */
    public float getRotationAngle() { return mRotationAngle; }

    public void setRotationAngle(float angle) { mRotationAngle = angle; invalidate(); }

    public boolean isRotationEnabled() { return mRotateEnabled; }

    /**
     * This stub only stores the flag and handles no touches, so a drag never turns the pie; in
     * MPAndroidChart, enabling rotation lets the user spin it by dragging.
     */
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }

    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }

    /**
     * This stub only stores the flag; a tap never selects or shifts a slice, unlike
     * MPAndroidChart, where an enabled tap highlights the touched slice.
     */
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }

    public void setEntryLabelColor(int color) { entryLabelPaint.setColor(color); invalidate(); }

    /** Size in dp, as in MPAndroidChart. */
    public void setEntryLabelTextSize(float size) {
        entryLabelPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * Entry labels are never drawn by this stub, and its PieEntry carries no label at all;
     * MPAndroidChart draws each entry's label on its slice when this is enabled.
     */
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; invalidate(); }

    public PieData getData() { return mData; }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    // Slices are never selected in this stand-in, so there is no highlight to clear.
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /**
     * This does nothing here, whereas MPAndroidChart keeps these highlights as the last ones
     * selected.
     */
    public void setLastHighlighted(Highlight[] highs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, centerTextPaint);
            }
            return;
        }
        for (PieDataSet set : mData.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
            if (total <= 0f) continue;
            float left = mExtraLeftOffset, top = mExtraTopOffset;
            float width = getWidth() - mExtraLeftOffset - mExtraRightOffset;
            float height = getHeight() - mExtraTopOffset - mExtraBottomOffset;
            float cx = left + width / 2f, cy = top + height / 2f;
            float radius = Math.min(width, height) / 2f - set.getSelectionShift();
            if (radius <= 0f) continue;
            box.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
            float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
            float angle = mRotationAngle;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = 360f * Math.abs(set.getEntries().get(i).getValue()) / total;
                if (sweep > gap) {
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(box, angle + gap / 2f, sweep - gap, true, slicePaint);
                }
                angle += sweep;
            }
            if (mDrawHole) {
                float transparentRadius = radius * mTransparentCircleRadiusPercent / 100f;
                if (transparentRadius > holeRadius) {
                    canvas.drawCircle(cx, cy, transparentRadius, transparentCirclePaint);
                }
                canvas.drawCircle(cx, cy, holeRadius, holePaint);
                if (mDrawCenterText && mCenterText.length() > 0) {
                    canvas.drawText(mCenterText.toString(), cx,
                            cy - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f, centerTextPaint);
                }
            }
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(set.getValueTextSize());
            float labelRadius = (radius + holeRadius) / 2f;
            angle = mRotationAngle;
            for (PieEntry e : set.getEntries()) {
                float sweep = 360f * Math.abs(e.getValue()) / total;
                if (sweep > 0f) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                    String text = set.getValueFormatter() == null ? String.valueOf(value)
                            : set.getValueFormatter().getPieLabel(value, e);
                    canvas.drawText(text, cx + labelRadius * (float) Math.cos(mid),
                            cy + labelRadius * (float) Math.sin(mid) - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
                }
                angle += sweep;
            }
        }
    }
}
