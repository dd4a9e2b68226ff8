package com.talrator.network.util;

import java.io.File;

public class FileUtil {

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public static boolean mkdirs(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Renames {@code from} to {@code to}, replacing a file already at {@code to}.
     */
    public static boolean renameFile(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (to.exists() && !to.delete()) {
            return false;
        }
        return from.renameTo(to);
    }
}
