// Stand-in for the AMap 3D map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A marker image: a bitmap, a drawable resource, or the standard pin in a colour (hue). */
public final class BitmapDescriptor {
    private Bitmap mBitmap;
    private final int mResId;
    private final float mHue;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        mBitmap = bitmap;
        mResId = resId;
        mHue = hue;
    }

    /** The image, decoded from the resource on first use; null for the standard pin. */
    public Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResId != 0) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
        }
        return mBitmap;
    }

    /** The standard pin's hue (0..360). */
    public float getHue() {
        return mHue;
    }
}
