// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** The picture of a post. */
public class ImageObject {
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
