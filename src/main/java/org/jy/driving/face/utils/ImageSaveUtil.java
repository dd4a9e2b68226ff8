package org.jy.driving.face.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Where the face photos are kept: files by name in the app's own files folder.
 */
public class ImageSaveUtil {

    /** The path of the camera photo saved under this name. */
    public static String loadCameraBitmapPath(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    /** The picture at this path, or null when there is none. */
    public static Bitmap loadBitmapFromPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
