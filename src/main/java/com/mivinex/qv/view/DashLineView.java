/*
 * Draws one dashed horizontal line across the full width of the view at its vertical middle. The
 * paint is set up once in the constructor, and the path is rebuilt on every draw.
 */
package com.mivinex.qv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivinex.qv.R;

public class DashLineView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(getResources().getColor(R.color.divideLine));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // Dashes are 15 px long with 5 px gaps, starting with no phase offset.
        mPaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0, y);
        mPath.lineTo(getWidth(), y);
        canvas.drawPath(mPath, mPaint);
    }
}
