package org.jy.driving.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import org.jy.driving.app.BaseApplication;

/**
 * Loads images into an ImageView through Glide, bound to the application rather than a screen
 * lifecycle. Both loaders first show a thumbnail at 30% size.
 */
public class ImageAssetsUtil {
    public static final String PIC_DIR = "webp_v2/";
    public static final String PIC_DIR_OLD = "webp/";

    public static void loadAssetsImg(ImageView imageView, String assetPath) {
        Glide.with(BaseApplication.getInstance()).load(Uri.parse("file:///android_asset/" + assetPath)).thumbnail(0.3F).into(imageView);
    }

    /**
     * Despite the name, reads from the external storage Pictures folder rather than from assets.
     */
    public static void loadAssetsMP4(Context context, ImageView imageView, String fileName) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + fileName;
        LogUtil.d("path_mp4", path);
        Glide.with(BaseApplication.getInstance()).load(Uri.fromFile(new File(path))).thumbnail(0.3F).into(imageView);
    }
}
