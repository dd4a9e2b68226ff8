/*
 * Draws a picture captcha: a random 4-character code that can be read back with getCode. The code
 * is picked when the view is built and again on every clearBitmap. It is painted once into a
 * cached bitmap of the view's size, and onDraw only copies that bitmap to the screen. The cached
 * picture is drawn again only when the bitmap is missing or the view's size has changed.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.security.SecureRandom;

/**
 * A picture captcha: a random 4-character code (digits and capitals, none of the look-alikes 0/O, 1/I/L)
 * drawn turned and coloured, with noise lines. getCode is the code shown; clearBitmap picks a new code,
 * drawn at the next draw.
 */
public class VerifyCodeView extends View {
    /**
     * 31 symbols, so there are 31^4 = 923,521 possible codes.
     */
    private static final String CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private static final int NOISE_LINES = 4;

    /**
     * One generator supplies the code letters, the angles, the colours and the line ends.
     */
    private final SecureRandom mRandom = new SecureRandom();
    /**
     * Shared by the text and the noise lines, so drawCode sets the text size before drawing
     * letters and sets the stroke width only after them.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    private Bitmap mBitmap;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCode = newCode();
    }

    /** The code shown. */
    public String getCode() {
        return mCode;
    }

    /** Drops the drawn picture and picks a new code; the caller invalidates to have it drawn. */
    public void clearBitmap() {
        // After recycling, the field must be nulled: onDraw's null check is what makes it draw a
        // new picture for the new code.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mCode = newCode();
    }

    private String newCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // Each letter is drawn on its own with a uniform index 0..30, so repeats such as
            // "AAB7" can occur.
            code.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        return code.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the width or height is 0, and Bitmap.createBitmap would throw, so nothing
        // is drawn yet.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // A resize keeps the same code but redraws it, with new random angles and colours.
        if (mBitmap == null || mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight()) {
            mBitmap = drawCode(getWidth(), getHeight());
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    private Bitmap drawCode(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xF0, 0xF0, 0xF0));
        // Each letter gets an equal slot; for example a width of 200 gives 50 px slots.
        float cell = width / (float) LENGTH;
        mPaint.setTextSize(height * 0.6f);
        mPaint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setColor(darkColor());
            String c = String.valueOf(mCode.charAt(i));
            // Centres the glyph in its slot: in a 50 px slot, a 30 px wide glyph at i=1 gives x =
            // 50 + (50 - 30) / 2 = 60.
            float x = i * cell + (cell - mPaint.measureText(c)) / 2;
            // The baseline sits at 70% of the height, and the text size is 60% of it, so the
            // glyphs stay roughly inside the view.
            float y = height * 0.7f;
            canvas.save();
            // nextInt(31) - 15 gives a tilt from -15 to +15 degrees around the glyph's baseline
            // start. The save/restore pair keeps each rotation from carrying over to the next
            // letter.
            canvas.rotate(mRandom.nextInt(31) - 15, x, y);
            canvas.drawText(c, x, y, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < NOISE_LINES; i++) {
            mPaint.setColor(darkColor());
            // Both ends of each line are random points inside the bitmap, so lines may cross any
            // letter.
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height),
                    mRandom.nextInt(width), mRandom.nextInt(height), mPaint);
        }
        return bitmap;
    }

    private int darkColor() {
        // Each channel is at most 149, which keeps letters and lines dark against the light grey
        // background.
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }
}
