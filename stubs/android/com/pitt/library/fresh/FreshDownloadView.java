// Stand-in for com.pitt.library.fresh (FreshDownloadView library): only the members this app calls.
package com.pitt.library.fresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round download indicator: a ring filled clockwise to the progress with the percentage inside,
 * a tick at 100, and a red ring with a cross after showDownloadError.
 */
public class FreshDownloadView extends View {
    private static final int PROGRESS_COLOR = Color.rgb(0x3F, 0x9F, 0xFF);
    private static final int ERROR_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private boolean mError;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setColor(PROGRESS_COLOR);
    }

    /** Progress in percent, held to 0..100; a new value clears an error shown before. */
    public void upDateProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        mError = false;
        invalidate();
    }

    public void showDownloadError() {
        mError = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float mark = radius / 2f;
        if (mError) {
            mRingPaint.setColor(ERROR_COLOR);
            canvas.drawOval(mOval, mRingPaint);
            canvas.drawLine(cx - mark, cy - mark, cx + mark, cy + mark, mRingPaint);
            canvas.drawLine(cx + mark, cy - mark, cx - mark, cy + mark, mRingPaint);
            return;
        }
        mRingPaint.setColor(Color.LTGRAY);
        canvas.drawOval(mOval, mRingPaint);
        mRingPaint.setColor(PROGRESS_COLOR);
        canvas.drawArc(mOval, -90, 360f * mProgress / 100f, false, mRingPaint);
        if (mProgress == 100) {
            canvas.drawLine(cx - mark, cy, cx - mark / 4f, cy + mark * 0.75f, mRingPaint);
            canvas.drawLine(cx - mark / 4f, cy + mark * 0.75f, cx + mark, cy - mark / 2f, mRingPaint);
        } else {
            canvas.drawText(mProgress + "%", cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }
}
