/*
 * Encodes a file as Base64 one piece at a time. setInputFile opens the stream, and each encode
 * call reads up to 24 KiB and returns that piece encoded. At end of file or on a read error the
 * stream is closed and null is returned, so callers loop until they get null.
 */
package org.jy.driving.face.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Encoder {
    private InputStream inputStream;

    private byte[] buffer = new byte[24 * 1024];

    public FileBase64Encoder() {
    }

    private void closeInputStream() {
        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] encode() {
        int count;
        try {
            count = inputStream.read(buffer);
            if (count == -1) {
                closeInputStream();
                return null;
            }
        } catch (IOException e) {
            closeInputStream();
            e.printStackTrace();
            return null;
        }

        // Only the count bytes just read are encoded, so a short final read adds no stale buffer
        // data.
        return Base64.encode(buffer, 0, count, 0);
    }

    public void setInputFile(File in) throws FileNotFoundException {
        inputStream = new FileInputStream(in);
    }
}
