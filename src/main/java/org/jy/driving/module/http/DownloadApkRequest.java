/*
 * Describes downloading a file from a given URL into a given directory, with resume turned on, for
 * the library's download machinery.
 */
package org.jy.driving.module.http;

import com.talrator.network.http.request.DownloadRequest;

public class DownloadApkRequest extends DownloadRequest {
    private String mURL;
    private String mFileSavePath;

    public DownloadApkRequest(String url, String fileSavePath) {
        mURL = url;
        mFileSavePath = fileSavePath;
    }


    @Override
    public String getUrl() {
        return mURL;
    }

    @Override
    public boolean isAutoResume() {
        // Fixed to true for every download made with this class.
        return true;
    }

    @Override
    public String getFileSaveDirPath() {
        return mFileSavePath;
    }
}
