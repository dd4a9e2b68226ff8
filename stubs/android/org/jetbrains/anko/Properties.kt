// Stand-in for org.jetbrains.anko (Anko commons): only the three extension properties this app sets.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Write-only: a view does not keep the resource id its background came from. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource can only be set")
    set(value) = setBackgroundResource(value)

/** Write-only: an image view does not keep the resource id its image came from. */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource can only be set")
    set(value) = setImageResource(value)

/**
 * Reading gives currentTextColor in this stub, while Anko's textColor getter is deprecated at
 * error level and throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
