package org.jy.driving.base.util;

import android.os.Environment;

import java.io.File;

import org.lanlenex.driving.BuildConfig;

public class FileUtils {
    /**
     * Folder for the app's temporary pictures (photos prepared for upload); created when this
     * class loads, so files can be written straight into it.
     */
    public static final String TEMP_FOLDER_PATH = tempFolder();

    private static String tempFolder() {
        File dir = new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_ID + "/temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
