/*
 * Draws a full ring in the divider color and, over it, an arc in the checked color whose length
 * follows the progress value. setProgress stores the value and invalidates the view so that it is
 * redrawn.
 */
package com.mivinex.qv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivinex.qv.R;
import com.mivinex.qv.util.Tool;

/**
 * A ring whose arc shows setProgress(int) of 100, starting at the top.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings share a 10 dp stroke, converted to pixels for the screen density.
        int strokeWidth = Tool.dp2px(context, 10);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(getResources().getColor(R.color.divideLine));
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeWidth(strokeWidth);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(getResources().getColor(R.color.menu_navi_check));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on its path, so insetting by half the width keeps the ring inside
        // the view's bounds.
        float inset = mBackPaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // Starting at -90 degrees puts the arc's start at the top, and 360f keeps the math in
        // floats, so progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgPaint);
    }
}
