/*
 * Draws a half-circle gauge: a gradient arc over the upper half of a circle, with 31 ticks running
 * from left to right, every fifth one longer and labelled with its index plus M. onMeasure derives
 * the radius and the arc rectangle that onDraw relies on. drawArc moves the canvas origin to the
 * circle centre without restoring it, and drawPointerLine draws relative to that origin, so the
 * two must run in that order.
 */
package com.mivinex.qv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mivinex.qv.R;
import com.mivinex.qv.util.LogUtil;
import com.mivinex.qv.util.Tool;

public class PanelView extends View {

  //圆弧空间大小
  private int radiusDial;
  //圆弧所在矩形
  private RectF mRect;
  //圆弧画笔
  private Paint mFirstCirclePaint;
  //外圆环画笔
  private Paint mSecondCirclePaint;
  private Paint mLinePaint;
  private Paint mLineDefaultPaint;
  private Paint mTextPaint;
  private Paint.FontMetrics fontMetrics;
  int mWidth;
  int mHeight;

  //圆弧开始角度
  private float startAngle = 180;
  //圆弧持续角度
  private float sweepAngle = 180;
  //圆弧画笔宽度
  private int strokeWidthDial;
  private boolean useCenter = false;

  //画笔底下实际大小
  private int mRealRadius;
  private float	currentValue;
  private Context mContext;

  /**
   * initData must run before initPaint because the arc and text paints take their stroke width
   * from strokeWidthDial.
   */
  public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initData(context);
    initPaint();
  }

  public PanelView(Context context) {
    this(context, null);
  }

  public PanelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initData(Context context) {
    //进度条条宽度
    strokeWidthDial = Tool.dp2px(context, 15);
  }

  private void initPaint() {

    //绘制圆弧
    mFirstCirclePaint = new Paint();
    mFirstCirclePaint.setAntiAlias(true);//去处锯齿;
    mFirstCirclePaint.setColor(Color.BLUE);
    mFirstCirclePaint.setStrokeWidth(strokeWidthDial);
    mFirstCirclePaint.setStyle(Paint.Style.STROKE);
    //渐变
    LinearGradient lin = new LinearGradient(100, 100, 500, 500, getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color), Shader.TileMode.CLAMP);
    mFirstCirclePaint.setShader(lin);
    //绘制外圆环
    mSecondCirclePaint = new Paint();
    mSecondCirclePaint.setColor(Color.RED);
    mSecondCirclePaint.setStrokeWidth(5);
    mSecondCirclePaint.setStyle(Paint.Style.STROKE);
    mSecondCirclePaint.setAntiAlias(true);
    //绘制刻度线
    mLinePaint = new Paint();
    mLinePaint.setColor(getResources().getColor(R.color.line_color));
    mLinePaint.setStrokeWidth(7);
    mLinePaint.setStyle(Paint.Style.STROKE);
    mLinePaint.setAntiAlias(true);
    //小刻度线
    mLineDefaultPaint = new Paint();
    mLineDefaultPaint.setColor(getResources().getColor(R.color.line_color));
    mLineDefaultPaint.setStrokeWidth(5);
    mLineDefaultPaint.setStyle(Paint.Style.STROKE);
    mLineDefaultPaint.setAntiAlias(true);
    //绘制刻度文字
    mTextPaint = new Paint();
    mTextPaint.setColor(getResources().getColor(R.color.line_color));
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setTextSize(30);
    mTextPaint.setStrokeWidth(strokeWidthDial);
    mTextPaint.setAntiAlias(true);
    fontMetrics = mTextPaint.getFontMetrics();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

    if (modeWidth == MeasureSpec.EXACTLY) {
      mWidth = sizeWidth;
      LogUtil.showLogcat("未指定子元素大小 = mWidth" + mWidth);
    } else {
      // Outside EXACTLY mode the wanted size comes from the radiusDial of the previous measure
      // pass. That value is 0 on the first pass, so the content part starts at zero.
      mWidth = getPaddingLeft() + radiusDial * 2 + getPaddingRight();
      if (modeWidth == MeasureSpec.AT_MOST) {
        mWidth = Math.min(mWidth, sizeWidth);
        LogUtil.showLogcat("子元素至多可达到的大小 = mWidth" + mWidth);
      } else {
        LogUtil.showLogcat("父元素决定子元素的确切大小 = mWidth" + mWidth);
      }
    }

    if (modeHeight == MeasureSpec.EXACTLY) {
      mHeight = sizeHeight;
      LogUtil.showLogcat("未指定子元素大小 = mHeight" + mHeight);
    } else {
      mHeight = getPaddingTop() + radiusDial * 2 + getPaddingBottom();

      if (modeHeight == MeasureSpec.AT_MOST) {
        mHeight = Math.min(mHeight, sizeHeight);
        LogUtil.showLogcat("未指定子元素大小 = mHeight" + mHeight);
      } else {
        LogUtil.showLogcat("未指定子元素大小 = mHeight" + mHeight);
      }
    }
    //最终的大小
    setMeasuredDimension(mWidth, mHeight);
    LogUtil.showLogcat("getMeasuredWidth() = " + getMeasuredWidth());
    LogUtil.showLogcat("getPaddingLeft() = " + getPaddingLeft());
    LogUtil.showLogcat("getPaddingRight() = " + getPaddingRight());
    LogUtil.showLogcat("getMeasuredHeight() " + getMeasuredHeight());
    LogUtil.showLogcat("getPaddingTop() " + getPaddingTop());
    LogUtil.showLogcat("getPaddingBottom() " + getPaddingBottom());
    // The radius is half the smaller content side, so a 600x400 view with no padding gives 200;
    // with a 30 px stroke, mRealRadius becomes 185, which keeps the stroke inside that circle.
    radiusDial = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    mRealRadius = radiusDial - (strokeWidthDial / 2);
    LogUtil.showLogcat("mRealRadius = " + mRealRadius);
    // The rectangle is centred on the origin because drawArc has already translated the canvas to
    // the circle centre. It is inset by 100 px, so the drawn arc radius is mRealRadius minus 100
    // (85 in the example above).
    mRect = new RectF(-mRealRadius + 100, -mRealRadius + 100, mRealRadius - 100, mRealRadius - 100);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    drawArc(canvas);
    drawPointerLine(canvas);
  }

  private void drawPointerLine(Canvas canvas) {
    canvas.save();
    // Turning 90 degrees points local +y to the left, where the arc starts; each 6 degree step
    // then walks the ticks clockwise over the top until the last one points right.
    canvas.rotate(90);
    float rotate = sweepAngle / 30;//每个小刻度之间角度
    for (int i = 0; i <= 30; i++) {//每5格为一个大刻度
      //绘制刻度线和刻度文字
      if (i % 5 ==  0) {
        // Major and minor ticks share their inner end at radiusDial minus 90; major ticks reach 10
        // px further out.
        canvas.drawLine(0, radiusDial - 45, 0, radiusDial - 90, mLinePaint);
        drawPointText(canvas, i);
      } else {
        canvas.drawLine(0, radiusDial - 55, 0, radiusDial - 90, mLineDefaultPaint);
      }
      canvas.rotate(rotate);
    }
    canvas.restore();
  }


  /**
   * 绘制刻度线上的文字
   * @param canvas
   * @param text
   */
  private void drawPointText(Canvas canvas, int text) {
    canvas.save();
    int dy = (int) (radiusDial - strokeWidthDial - Tool.dp2px(mContext, 21)
        - (mTextPaint.measureText(String.valueOf(text))/2));
    canvas.translate(0, dy - 40 - 20);
    // This cancels the tick rotation so labels stand upright: at tick 10 the canvas is turned 90 +
    // 60 degrees, and adding 270 - 60 gives 360. The fixed 6 matches sweepAngle / 30 only while
    // the sweep is 180.
    canvas.rotate(270 - (text * 6.0F));
    // Offsetting the baseline by half the text height minus its descent centres the glyphs
    // vertically on the translated point.
    float baseY = (fontMetrics.bottom - fontMetrics.top) / 2 + 0 - (fontMetrics.bottom);
    canvas.drawText(String.valueOf(text) + "M", 0, (int)baseY, mTextPaint);
    canvas.restore();
  }


  /**
   * 绘制圆弧
   *
   * @param canvas
   */
  private void drawArc(Canvas canvas) {
    //画布平移
    canvas.translate(getPaddingLeft() + radiusDial, getPaddingTop() + radiusDial);
    // Starting at 180 and sweeping 180 degrees clockwise draws the top half of the circle.
    canvas.drawArc(mRect, startAngle, sweepAngle, useCenter, mFirstCirclePaint);
  }
}
