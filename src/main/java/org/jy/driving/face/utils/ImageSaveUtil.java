/*
 * Stores and finds photos by file name inside the app's private files directory. A name saved by
 * saveCameraBitmap is the name loadCameraBitmapPath later looks up.
 */
package org.jy.driving.face.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The face photos a detection screen took, kept under the app's files folder by name (the screens
 * use "head_tmp.jpg") for the screen that asked for them.
 */
public class ImageSaveUtil {

    private static File cameraFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** Stores bitmap as JPEG under name, replacing the photo before; false when it cannot be written. */
    public static boolean saveCameraBitmap(Context context, Bitmap bitmap, String name) {
        // Opening the stream truncates any existing file. compress writes at quality 90 out of 100
        // and reports false when encoding fails.
        try (FileOutputStream out = new FileOutputStream(cameraFile(context, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The path of the photo stored under name, or null when there is none. */
    public static String loadCameraBitmapPath(Context context, String name) {
        File file = cameraFile(context, name);
        // isFile is false both for a missing file and for a directory of that name.
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** The picture at path, or null for no path or a file that is not a picture. */
    public static Bitmap loadBitmapFromPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // decodeFile returns null when the file is missing or is not a decodable image.
        return BitmapFactory.decodeFile(path);
    }
}
