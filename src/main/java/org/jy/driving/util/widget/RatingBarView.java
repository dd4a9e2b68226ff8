/*
 * The constructor adds five ImageViews, each with its own StarDrawable. setStar turns a score into
 * a fill fraction for each star, onMeasure resizes the stars to the row's height, and setClickable
 * attaches or removes a click listener on each star. The stars are the only children, which the
 * casts in setStar and onMeasure rely on.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five star ImageViews showing a score (half stars included). When the view is
 * clickable (android:clickable="true" or setClickable(true)) tapping the n-th star sets the score
 * to n and tells the OnRatingChangeListener. The stars are drawn, not taken from resources; with
 * a fixed layout height they take that height, otherwise 18dp.
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener mOnRatingChangeListener;
    /**
     * 18 dp in pixels; the star size when the height is not fixed.
     */
    private final int mDefaultStarSize;
    /**
     * 4 dp gap before every star but the first.
     */
    private final int mSpacing;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultStarSize = Math.round(18 * density);
        mSpacing = Math.round(4 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageDrawable(new StarDrawable(mDefaultStarSize));
            LayoutParams params = new LayoutParams(mDefaultStarSize, mDefaultStarSize);
            if (i > 0) {
                params.leftMargin = mSpacing;
            }
            addView(star, params);
        }
        // The stars did not exist while the super constructor read the XML attributes, so this
        // call wires them for the clickable state it left.
        setClickable(isClickable());
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /**
     * Shows {@code star} stars, 0 to 5; the fraction is shown to the nearest half star.
     */
    public void setStar(float star) {
        // Clamped to 0..5, then rounded to halves. 3.3 doubles to 6.6, rounds to 7 and shows 3.5,
        // while 7 becomes 5.
        float shown = Math.round(Math.max(0f, Math.min(STAR_COUNT, star)) * 2) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            ((StarDrawable) child.getDrawable()).setFill(Math.max(0f, Math.min(1f, shown - i)));
            child.invalidate();
        }
    }

    /** Star clicks are handled only while the view is clickable. */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        for (int i = 0; i < getChildCount(); i++) {
            // Copied per star so that each listener keeps its own value from 1 to 5.
            final int rating = i + 1;
            View child = getChildAt(i);
            if (clickable) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the score shown and the score reported are the whole star tapped.
                        setStar(rating);
                        if (mOnRatingChangeListener != null) {
                            mOnRatingChangeListener.onRatingChange(rating);
                        }
                    }
                });
            } else {
                child.setOnClickListener(null);
                // setOnClickListener(null) leaves a view clickable, so the flag is reset by hand.
                child.setClickable(false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mDefaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // A fixed height sets the star size minus the vertical padding. For example 40 px with
            // 4 px padding on each side gives 32 px. The width is not considered.
            size = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        }
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = size;
            params.height = size;
        }
        // The sizes are written before LinearLayout measures, so it lays out the stars at the new
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A five-pointed star, the left {@code fill} part in the "on" colour, the rest grey. */
    private static class StarDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;
        private float mFill;

        StarDrawable(int size) {
            mSize = size;
            mPaint.setStyle(Paint.Style.FILL);
        }

        void setFill(float fill) {
            mFill = fill;
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            mPath.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            // The inner radius as a fraction of the outer one sets how deep the star's notches
            // are.
            float inner = outer * 0.382f;
            // Ten corners 36 degrees apart, starting at the top (-90 degrees) and alternating
            // between outer tip and inner notch.
            for (int i = 0; i < 10; i++) {
                double angle = Math.toRadians(-90 + i * 36);
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mPath, mPaint);
            if (mFill > 0f) {
                int save = canvas.save();
                // Clips to the left fill part of the width, so width 40 and fill 0.5 keep x up to
                // 20.
                canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * mFill, bounds.bottom);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mPath, mPaint);
                // Restoring the saved count drops the clip, so later drawing on the canvas is not
                // cut off.
                canvas.restoreToCount(save);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            // Reported to the ImageView, which scales the star to its own size with FIT_CENTER.
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because everything around the star stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
