/*
 * Measures the vertical space a font line reserves beyond the tight pixel bounds of one string, as
 * an int.
 */
package org.jy.driving.util

import android.graphics.Paint
import android.graphics.Rect

object TextBoundsUtil {

    fun txHeight(paint: Paint, tx: String): Int {
        val rect = Rect()
        paint.getTextBounds(tx, 0, tx.length, rect)
        val fontMetrics = paint.fontMetrics
        val textAllHeight = fontMetrics.bottom - fontMetrics.ascent
        // Full height runs from ascent to bottom of the font, minus the string's actual glyph
        // height; toInt drops the fraction.
        val h = textAllHeight - rect.height()
        LogUtil.d("TAG", rect.height().toString() + ":" + textAllHeight)
        return h.toInt()
    }
}
