/*
 * Draws a tree-connector line for a list row: a vertical stroke from the top edge bends through a
 * rounded corner into a horizontal stroke that runs to the far edge. The drawing is mirrored for
 * right-to-left layouts. All measures are dp values scaled by display density, and one Path object
 * is reused on every draw. setLast decides whether the vertical stroke also continues to the
 * bottom edge.
 */
package com.teldalin.pos.ui.customers;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.teldalin.pos.R;

public final class TreeLineView extends View {

    public final Paint linePaint;
    public final Path path;
    public final float density;
    public boolean isLast;

    public TreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        this.density = getResources().getDisplayMetrics().density;

        this.path = new Path();

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the stroke width is 2 dp.
        Paint paint = new Paint(1);
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint = paint;
    }

    private final float getRadius() {
        return 10 * this.density;
    }

    private final float getTopGap() {
        return 8 * this.density;
    }

    private final float getLineX() {
        return 32 * this.density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        boolean isRtl = getLayoutDirection() == 1;
        float width = getWidth();

        float topGap = getTopGap();
        // The bend sits halfway down the area below the top gap; for example, density 2 and height
        // 100 give topGap 16, halfH 42 and y 58.
        float halfH = (getHeight() - getTopGap()) / 2.0f;
        float y = topGap + halfH;

        Path path = this.path;
        path.reset();

        float lineX = getLineX();
        // In right-to-left layouts each x is mirrored as width minus x; for example, lineX 64 on a
        // 300 px wide view becomes 236.
        float x1 = isRtl ? width - lineX : lineX;

        path.moveTo(x1, 0.0f);
        float lineX2 = getLineX();
        float x2 = isRtl ? width - lineX2 : lineX2;

        path.lineTo(x2, y - getRadius());

        float lineX3 = getLineX();
        float x3 = isRtl ? width - lineX3 : lineX3;
        float lineX4 = getLineX();
        float x4 = getRadius() + lineX4;

        float x5 = isRtl ? width - x4 : x4;

        // With the control point at the corner, this draws a quarter curve from (lineX, y -
        // radius) to (lineX + radius, y); at density 2 that is (64, 38) to (84, 58).
        path.quadTo(x3, y, x5, y);
        // width - width is 0, so in right-to-left layouts the horizontal stroke ends at the left
        // edge.
        path.lineTo(isRtl ? width - width : width, y);

        Paint paint = this.linePaint;
        canvas.drawPath(path, paint);

        // For a row that is not last, the vertical line goes on from the start of the bend down to
        // the bottom edge, joining the next row.
        if (!this.isLast) {
            float lineX5 = getLineX();
            float xStart = isRtl ? width - lineX5 : lineX5;

            canvas.drawLine(xStart, y - getRadius(), isRtl ? width - getLineX() : getLineX(), getHeight(), paint);
        }
    }

    public final void setLast(boolean last) {
        this.isLast = last;
        // invalidate schedules onDraw, so the changed flag appears without a relayout.
        invalidate();
    }
}
