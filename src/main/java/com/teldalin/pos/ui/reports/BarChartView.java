/*
 * Renders a list of ChartBars as a scaled bar chart with tap selection and a currency bubble
 * for the chosen bar. setBars stores the data, rounds its largest value up to a round ceiling in
 * niceMax, picks selectedIndex and requests a redraw. onDraw reads only these fields. onTouchEvent
 * changes selectedIndex from a tap. barPosition is the one mapping from bar index to screen slot
 * used for drawing, and touch handling undoes the same RTL mirroring.
 */
package com.teldalin.pos.ui.reports;

import androidx.core.content.ContextCompat;

import app.format.CurrencyFormat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.ranges.IntRange;

import app.chart.ChartBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldalin.pos.R;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ranges.RangesKt;

import kotlin.Pair;


/**
 * Bar chart: the value of the selected bar is shown above the plot, the bars
 * stand on horizontal grid lines, and the bar labels sit below the plot.
 */
public final class BarChartView extends View {

    public final Paint barPaint;
    public final Paint highlightPaint;
    public final Paint gridPaint;
    public final TextPaint labelPaint;
    public final TextPaint valuePaint;
    public final RectF barRect = new RectF();

    /**
     * Replaced only by setBars; while it is empty, onDraw draws nothing and onTouchEvent returns
     * false.
     */
    public List bars = CollectionsKt.emptyList();
    /**
     * -1 means no selection; onDraw then paints every bar with barPaint and draws no value bubble.
     */
    public int selectedIndex = -1;
    /**
     * Divisor for bar heights; setBars keeps it positive and never below the largest value.
     */
    public double niceMax = 1.0;
    public final float density = getResources().getDisplayMetrics().density;

    // Labels sit below the plot area; a small gap separates them from the base.
    private float getLabelsHeight() { return 20 * density; }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Translucent colour for the bars other than the selected one.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(0x590E9FCB);
        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(context, R.color.divider));
        gridPaint.setStrokeWidth(density);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.textSecondary));
        labelPaint.setTextSize(11 * density);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.textPrimary));
        valuePaint.setTextSize(12 * density);
        valuePaint.setFakeBoldText(true);
    }

    /**
     * Height reserved at the top of the view for the value bubble; the plot starts below it.
     */
    private float getBubbleHeight() { return 22 * density; }

    /**
     * The list is stored as given, not copied, and all later drawing and touch handling reads it
     * through bars.
     */
    public final void setBars(final List<ChartBar> data) {
        bars = data;
        Double rawMax = null;
        for (ChartBar b : data) {
            rawMax = rawMax == null ? b.value : Math.max(rawMax, b.value);
        }
        // An empty list, or one whose values are all at or below zero, leaves max at 1, so niceMax
        // becomes 1.
        double max = rawMax != null ? rawMax.doubleValue() : 0.0;
        if (max <= 0) {
            max = 1;
        }
        // "Nice" ceiling (1/2/5/10 × 10^n) so the bars scale against a round number.
        double magnitude = Math.pow(10, Math.floor(Math.log10(max)));
        double normalized = max / magnitude;
        normalized = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        niceMax = normalized * magnitude;

        // The first bar flagged highlighted with a positive value wins; a flagged bar whose value
        // is zero is passed over.
        Integer highlighted = null;
        Iterator hIt = data.iterator();
        int index = 0;
        while (true) {
            if (!hIt.hasNext()) break;
            Object e = hIt.next();
            if (((ChartBar) e).highlighted && ((ChartBar) e).value > 0) {
                highlighted = index;
                break;
            }
            index++;
        }
        if (highlighted != null) {
            selectedIndex = highlighted;
        } else {
            // Fall back to the first bar with the largest value.
            Integer max2 = null;
            // On ties the strict comparison keeps the earliest index, so values 3, 7, 7 select
            // index 1; an empty list leaves max2 null and selectedIndex -1.
            Iterator indices = new IntRange(0, data.size() - 1).iterator();
            if (indices.hasNext()) {
                max2 = ((Number) indices.next()).intValue();
                double maxVal = data.get(max2).value;
                while (indices.hasNext()) {
                    int i = ((Number) indices.next()).intValue();
                    double v = data.get(i).value;
                    if (Double.compare(maxVal, v) < 0) {
                        max2 = i;
                        maxVal = v;
                    }
                }
            }
            int fallback = max2 != null ? max2.intValue() : -1;
            selectedIndex = fallback;
        }
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (bars.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // Example: a width of 400 with 8 bars gives slots of 50, so a tap at x 130 hits
                // slot 2, which on RTL maps to bar 5, the inverse of barPosition.
                float slot = (float) getWidth() / bars.size();
                int i = RangesKt.coerceIn((int) (event.getX() / slot), 0, bars.size() - 1);
                // On RTL the screen is mirrored, so touch x must be mapped back to
                // the logical slot before it indexes bars.
                int touchedIndex = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? bars.size() - 1 - i : i;
                // The view redraws only when the selection changes, but performClick still runs on
                // every tap.
                if (touchedIndex != selectedIndex) {
                    selectedIndex = touchedIndex;
                    invalidate();
                }
                performClick();
                return true;
            default:
                return false;
        }
    }

    // Left edge and width of slot `index` on screen. On RTL the slots run
    // right to left, so slot 0 sits at the right edge.
    public final Pair barPosition(int index) {
        // Math.max guards the division when bars is empty; with 4 bars on RTL, index 0 gets left =
        // 3 × slot.
        float slot = (float) getWidth() / Math.max(1, bars.size());
        float left;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            left = (float) (bars.size() - 1 - index) * slot;
        } else {
            left = (float) index * slot;
        }
        return new Pair(left, slot);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) {
            return;
        }
        // The plot runs from 4dp below the bubble area down to the top of the label strip.
        float top = getBubbleHeight();
        float bottom = (float) getHeight() - getLabelsHeight();
        float plotHeight = (bottom - (top + 4 * density));

        // Horizontal grid lines at the 0 / half / max positions of the nice scale.
        for (int i = 0; i < 3; i++) {
            // An i of 0, 1 and 2 puts the lines at the base, at mid-height and at the plot top,
            // matching 0, half of niceMax and niceMax.
            float y = bottom - (float) i * plotHeight / 2.0f;
            canvas.drawLine(0.0f, y, (float) getWidth(), y, gridPaint);
        }

        float radius = 4 * density;
        // Keeps labels to about ten. Example: 23 bars give labelStep 3 and labels on bars 0, 3 …
        // 18 and 22; bar 21 is skipped because it is only one slot from the last.
        int labelStep = (int) Math.ceil((double) bars.size() / 10);
        if (labelStep < 1) {
            labelStep = 1;
        }

        int i2 = 0;
        for (Object item : bars) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChartBar bar = (ChartBar) item;

            Pair slot = barPosition(i2);
            float slotLeft = ((Number) slot.getFirst()).floatValue();
            float slotWidth = ((Number) slot.getSecond()).floatValue();
            // Bars take 60% of the slot, capped at 28dp, and are centred in it; a 50px slot at
            // density 1 gives a 28px bar that starts 11px into the slot.
            float barWidth = slotWidth * 0.6f;
            float maxWidth = 28 * density;
            if (barWidth > maxWidth) {
                barWidth = maxWidth;
            }
            float left = ((slotWidth - barWidth) / 2 + slotLeft);
            // Example: a value of 250 against niceMax 500 on a 200px plot gives a 100px bar.
            float barHeight = (float) ((bar.value / niceMax) * (double) plotHeight);
            // Positive values get a bar at least 2dp tall so small amounts stay
            // visible; zero values get no bar.
            if (bar.value > 0.0d) {
                RectF rect = barRect;
                rect.set(left, (bottom - Math.max(barHeight, 2 * density)), (left + barWidth), bottom);
                // Only the selected bar uses the solid paint, unless nothing is selected, in which
                // case every bar does.
                canvas.drawRoundRect(rect, radius, radius, i2 == selectedIndex || selectedIndex < 0
                    ? barPaint : highlightPaint);
            }
            // Label the last bar, plus every labelStep-th bar that is at least
            // labelStep slots away from the last one.
            int lastIndex = bars.size() - 1;
            if (i2 == lastIndex || (i2 % labelStep == 0 && lastIndex - i2 >= labelStep)) {
                float tx = ((slotWidth - labelPaint.measureText(bar.label)) / 2 + slotLeft);
                // Nudged down so the text never touches the base line.
                canvas.drawText(bar.label, tx, ((float) getHeight() - 6 * density), labelPaint);
            }
            i2 = i3;
        }

        // Value bubble for the selected bar, drawn above the plot.
        int itemCount = bars.size();
        int selectedIndex0 = selectedIndex;
        boolean hasSelected = selectedIndex0 >= 0 && selectedIndex0 < itemCount;
        if (hasSelected) {
            ChartBar selected = (ChartBar) bars.get(selectedIndex);
            Pair slot = barPosition(selectedIndex);
            float selLeft = ((Number) slot.getFirst()).floatValue();
            float selWidth = ((Number) slot.getSecond()).floatValue();
            // The bubble text wraps at 120dp; the width of its widest laid-out line is used to
            // centre it.
            CharSequence valueText = CurrencyFormat.format(selected.value);
            StaticLayout layout = StaticLayout.Builder.obtain(valueText, 0, valueText.length(),
                    valuePaint, (int) (120 * density)).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();

            // Widest line of the laid-out text.
            Iterator lineIt = RangesKt.until(0, layout.getLineCount()).iterator();
            if (!lineIt.hasNext()) {
                throw new NoSuchElementException();
            }
            IntIterator lines = (IntIterator) lineIt;
            float maxWidth = layout.getLineWidth(lines.nextInt());
            while (lineIt.hasNext()) {
                maxWidth = Math.max(maxWidth, layout.getLineWidth(lines.nextInt()));
            }

            // Centre over the bar, clamped horizontally onto the view.
            float bx = ((selWidth / 2) + selLeft - maxWidth / 2);
            float max = (float) getWidth() - maxWidth;
            if (0.0f > max) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                        + " is less than minimum 0.0.");
            }
            float coercedX = bx;
            if (coercedX < 0.0f) {
                coercedX = 0.0f;
            } else if (coercedX > max) {
                coercedX = max;
            }
            // The layout draws at its origin, so translating by coercedX places it at y 0, inside
            // the reserved bubble height.
            canvas.save();
            canvas.translate(coercedX, 0.0f);
            layout.draw(canvas);
            canvas.restore();
            return;
        }
    }
}
