/*
 * Draws a square view with a clockwise arc that grows from twelve o'clock as progress rises from 0
 * to 100. Each setProgress call invalidates the view, so onDraw repaints from the radius found
 * while measuring.
 */
package com.lanvelor.fnsdk.tool.recordfloatingball.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 录屏计时框
 */

public class ProcessView extends ImageView {

    private int mProgress;
    private RectF mOval;
    private Paint mPaint;
    private int mRadius;

    public ProcessView(Context context) {
        super(context);
        startProgress();
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squares the view on its smaller side, e.g. 120x80 becomes 80x80 with radius 40.
        int square = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mRadius = square / 2;
        setMeasuredDimension(square, square);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        if (mOval == null) {
            // Inset by 32 percent of the radius and built once on first draw: radius 50 gives gap
            // 16 and bounds 16 to 84.
            int gap = (int) (mRadius * 0.32);
            mOval = new RectF(gap, gap, mRadius * 2 - gap, mRadius * 2 - gap);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth((float) (mRadius * 0.1));
        mPaint.setColor(0xFFD7AF64);
        // Integer math turns progress 25 into a 90 degree sweep.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100, false, mPaint);
    }

    public void startProgress() {
        setProgress(0);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
