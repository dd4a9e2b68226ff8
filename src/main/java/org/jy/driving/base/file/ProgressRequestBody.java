/*
 * Streams a file into an OkHttp request body in fixed-size chunks and reports upload percentage to
 * a BaseView on the Android main thread. writeTo reads the file chunk by chunk. Before writing
 * each chunk, it posts a ProgressUpdater to a main-looper Handler carrying the bytes sent so far
 * and the file length. contentType parses the stored media type string.
 */
package org.jy.driving.base.file;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.jy.driving.base.mvp.BaseView;

/**
 * 带进度的RequestBody
 */
public class ProgressRequestBody extends RequestBody {
    private File mFile;
    //包含数据类型的contentType
    private String mMediaType;
    //每次写入1024字节
    private int mEachBufferSize = 1024;
    private BaseView mListener;
    private String mPath;

    /**
     * 带进度的上传
     */
    public ProgressRequestBody(File file, String mediaType, int eachBufferSize, BaseView listener) {
        this.mFile = file;
        this.mMediaType = mediaType;
        // eachBufferSize becomes the length of the byte array that writeTo allocates on each call,
        // so it sets both the chunk size and how often progress is posted.
        this.mEachBufferSize = eachBufferSize;
        this.mListener = listener;
    }

    /**
     * 默认带进度的上传
     *
     * @param file     文件
     * @param listener listener
     */
    public ProgressRequestBody(File file, String mediaType, BaseView listener) {
        // This constructor keeps the default chunk size of 1024 bytes.
        this.mFile = file;
        this.mMediaType = mediaType;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mMediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                //在非主线程，回调进度到主线程
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }

    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            this.mUploaded = uploaded;
            this.mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying in long before dividing keeps the precision, as in 2048 * 100 / 3000 =
            // 68. An empty file posts no updater, so mTotal is never zero here.
            mListener.onProgress((int) (mUploaded * 100L / mTotal));

        }
    }

}
