/*
 * Custom view that draws a circular arc track, a filled part of it in proportion to percent, and a
 * centred line of text. Nothing is drawn until all three paints are supplied through their
 * setters. onSizeChanged stores the content size minus padding. onDraw derives the radius and
 * centre from that size and the sweep angle degrees, then draws the background arc, the progress
 * arc and desc.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义圆形进度条控件
 */
public class ProgressBarView extends View {

    /**
     * 绘制进度的画笔
     */
    private Paint barPaint;

    /**
     * 绘制进度的画笔背景
     */
    private Paint barPaintBg;

    /**
     * 绘制文字的画笔
     */
    private Paint textPaint;

    /**
     * 弧的角度
     */
    private float degrees = 270;

    /**
     * 控件宽度
     */
    private int width;

    /**
     * 控件高度
     */
    private int height;

    /**
     * 圆弧半径
     */
    private int radius;

    /**
     * 控件中间显示的文字
     */
    private String desc = "";

    public ProgressBarView(Context context) {
        super(context);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stored sizes exclude padding and are read only by onDraw to size and place the arc.
        width = w - getPaddingLeft() - getPaddingRight();
        width = width * 1;
        height = h - getPaddingTop() - getPaddingBottom();
        height = height * 1;
    }

    RectF rectF;
    private float percent = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns until setBarPaint, setBarPaintBg and setTextPaint have all been called, because
        // the view has no default paints.
        if (barPaint == null || barPaintBg == null || textPaint == null) {
            return;
        }
        // 绘制圆环
        int translateY;
        // An arc under 180 degrees fits in the upper half, so the centre sits on the bottom edge
        // and twice the height bounds the diameter.
        if (degrees < 180) {
            radius = (Math.min(width, height * 2) / 2) - (int) barPaint.getStrokeWidth();
            translateY = height;
        } else {
            // For larger arcs the arc reaches about cos(180 - degrees/2) of the radius below the
            // centre, so the centre height h solves h(1 + cos) = height. At the default 270, cos
            // 45° ≈ 0.707, so height 300 gives h = 175 and radius = min(width, 350)/2 minus the
            // stroke width.
            double tan = Math.cos(Math.toRadians(180 - degrees / 2));
            int h = (int) (height / (1 + tan));
            radius = (Math.min(width, h * 2) / 2) - (int) barPaint.getStrokeWidth();
            translateY = h;
        }

        radius = radius;

        canvas.translate(width / 2, translateY);//圆心移动
        // The bounds are built from the radius of the first draw and reused on later draws, even
        // if size or degrees change.
        if (rectF == null) {
            rectF = new RectF(-radius, -radius, radius, radius);// 绘制圆弧的边界范围
        }

        // Both arcs start at degrees/2, measured clockwise from the positive x axis; at 270 that
        // is 135°, so the 90° gap is centred at the bottom.
        canvas.drawArc(rectF, degrees / 2, degrees, false, barPaintBg);// 画出背景
        // The sweep is percent times degrees, so 0.5 at 270 fills 135°.
        canvas.drawArc(rectF, degrees / 2, percent * degrees, false, barPaint);

        // 中心点，绘制文字
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's ascent and descent are centred on the arc centre; with
        // ascent -30 and descent 8 the baseline lands at 11.
        float textCy = (-fm.ascent - fm.descent) / 2;
        canvas.drawText(desc, 0, textCy, textPaint);
    }

    public void setBarPaint(Paint barPaint) {
        this.barPaint = barPaint;
        // The setters change the passed Paint object itself.
        this.barPaint.setAntiAlias(true);
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
    }

    public void setBarPaintBg(Paint barPaintBg) {
        this.barPaintBg = barPaintBg;
        this.barPaintBg.setAntiAlias(true);
        this.barPaintBg.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDegrees(float degrees) {
        // Degrees outside 0 to 360 are rejected with an IllegalStateException.
        if (degrees < 0 || degrees > 360) {
            throw new IllegalStateException(
                    "itemCount may not be more than 360 or less than 0");
        }
        this.degrees = degrees;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPercent(float percent) {
        // Values above 1 become 1; negative values are not clamped.
        this.percent = percent > 1 ? 1 : percent;
        // Only setPercent calls invalidate, so changes to degrees, desc or the paints appear on
        // the next redraw.
        invalidate();
    }
}
