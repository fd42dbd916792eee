// Stand-in for MPAndroidChart's PieChart (JitPack only, not served): draws the slices, centre hole and values of its PieData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private PieData mData;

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
    }

    public PieData getData() { return mData; }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    // Slices are never selected in this stand-in, so there is no highlight to clear.
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void setLastHighlighted(Highlight[] highs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        for (PieDataSet set : mData.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
            if (total <= 0f) continue;
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f - set.getSelectionShift();
            if (radius <= 0f) continue;
            box.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
            float holeRadius = radius * 0.5f;
            float angle = 270f;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = 360f * Math.abs(set.getEntries().get(i).getValue()) / total;
                if (sweep > gap) {
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(box, angle + gap / 2f, sweep - gap, true, slicePaint);
                }
                angle += sweep;
            }
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(set.getValueTextSize());
            float labelRadius = (radius + holeRadius) / 2f;
            angle = 270f;
            for (PieEntry e : set.getEntries()) {
                float sweep = 360f * Math.abs(e.getValue()) / total;
                if (sweep > 0f) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    String text = set.getValueFormatter() == null ? String.valueOf(e.getValue())
                            : set.getValueFormatter().getPieLabel(e.getValue(), e);
                    canvas.drawText(text, cx + labelRadius * (float) Math.cos(mid),
                            cy + labelRadius * (float) Math.sin(mid) - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
                }
                angle += sweep;
            }
        }
    }
}
