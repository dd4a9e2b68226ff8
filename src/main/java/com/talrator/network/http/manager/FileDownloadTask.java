/*
 * Downloads one URL in the background into a temp file in the save folder, named from the MD5 of
 * the URL plus ".tmp". If the temp file exists and auto-resume is on, it sends a Range request
 * from the file's length and appends the new bytes. It publishes progress to the UI thread,
 * renames the file to its final name when the byte count matches, and reports success or error
 * from onPostExecute. Cancelling through Cancelable stops the task.
 */
package com.talrator.network.http.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrator.network.http.callback.DownloadFileCallback;
import com.talrator.network.http.request.Cancelable;
import com.talrator.network.http.request.DownloadRequest;
import com.talrator.network.util.FileUtil;
import com.talrator.network.util.LogUtil;
import com.talrator.network.util.MD5Util;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载任务类
 */
class FileDownloadTask extends AsyncTask<Void, Long, Boolean> implements Cancelable {
	/**
	 * Connect timeout in milliseconds, which is 30 s.
	 */
	public static final int TIMEOUT = 30000;

	private DownloadRequest mRequest;
	private String url;
	// 文件保存位置, 下载过程中临时文件名为md5.tmp
	private File target;
	private OkHttpClient mOkHttpClient;
	private DownloadFileCallback callback;

	private long previousTime;// 开始下载时间戳,用于计算下载速度

	/**
	 * Stays -1 unless the server answers with a non-success status, so exceptions report -1.
	 */
	private int mErrorCode = -1;
	/**
	 * Number of bytes already in the temp file when a resumed download starts.
	 */
	private long mOffset = 0L;

	public FileDownloadTask(DownloadRequest request, DownloadFileCallback callback) {
		this.mRequest = request;
		this.url = request.getUrl();
		// The field is always null here, so each task builds its own client.
		if (mOkHttpClient == null) {
			mOkHttpClient = new OkHttpClient.Builder()
					.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
					.build();
		}
		this.callback = callback;

		// If hashing throws, the name stays empty and falls back below to one fixed temp name
		// shared by all such downloads.
		String tempName = "";
		try {
			tempName = MD5Util.md5Digest(request.getUrl());
			tempName += ".tmp";
		} catch (IOException e) {
			e.printStackTrace();
		}

		File dirPath = new File(request.getFileSaveDirPath());
		// The folder is made before the task runs, so that the temp file can be created.
		FileUtil.mkdirs(dirPath);

		if (TextUtils.isEmpty(tempName)) {
			tempName = "未知.tmp";
		}
		File target = new File(dirPath.getAbsolutePath(), tempName);
		this.target = target;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread just before doInBackground and sets the start time for the speed
		// figure.
		previousTime = System.currentTimeMillis();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String offSetHeader = "";
		boolean hasTemp = target.exists();
		if (hasTemp) {
			if (mRequest.isAutoResume()) {
				// For example, a 5000-byte temp file gives "bytes=5000-" and sets mOffset to 5000.
				offSetHeader = getOffsetHeader(target);
			} else {
				boolean tempDelete = target.delete();
				if (!tempDelete) {
					LogUtil.d("FileDownloadTask", "###temp file delete fail");
				}
			}
		}
		
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		if (!TextUtils.isEmpty(offSetHeader)) {
			builder.addHeader("Range", offSetHeader);
		}
		Request request;
		if (!(builder instanceof Request.Builder)) {
			request = builder.build();
		} else {
			request = OkHttp3Instrumentation.build((Request.Builder) builder);
		}
		boolean suc = false;
		try {
			Call call = !(mOkHttpClient instanceof OkHttpClient) ? mOkHttpClient.newCall(request) : OkHttp3Instrumentation.newCall((OkHttpClient) mOkHttpClient, request);
			Response response = call.execute();
			// A non-2xx status is stored as the error code, and nothing is written.
			if (!response.isSuccessful()) {
				mErrorCode = response.code();
				return false;
			}
			// A plain success (not 206) to a range request carries the whole file, so start over.
			if (mOffset > 0 && response.code() != 206) {
				mOffset = 0L;
				// Opening without append empties the file, so saveFile's appending writes starts
				// again from byte 0.
				new FileOutputStream(target, false).close();
			}

			// With mOffset 5000 and a body of 3000 bytes, the file must reach 8000 bytes; an
			// unknown length (-1) never matches.
			long contentSize = response.body().contentLength();
			saveFile(response);
			// On a mismatch the temp file stays, so a later auto-resume run can continue it.
			if (mOffset + contentSize == target.length()) {
				suc = true;
				File newFile = new File(target.getParentFile(), getFileName());
				// A failed rename still counts as success, but the callback then gets the .tmp
				// file.
				boolean result = FileUtil.renameFile(target, newFile);
				if (result) {
					target = newFile;
				} else {
					LogUtil.e("FileDownloadTask", "###download success, but rename fail");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			suc = false;
		}

		return suc;
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		super.onProgressUpdate(values);
		if (!isCancelled() && callback != null) {
			if (values == null || values.length < 2) {
				return;
			}
			// Both values include the resumed offset. After 2.7 s with 300000 bytes, the
			// whole-second count is 2 and the speed is 150000 b/s; under 1 s it divides by 1.
			long sum = values[0];
			long total = values[1];
			int currentPercent = (int) (sum * 100f / total);
			long totalTime = (System.currentTimeMillis() - previousTime) / 1000;
			if (totalTime == 0) {
				totalTime += 1;
			}
			long networkSpeed = sum / totalTime;
			callback.onProgress(total, sum, networkSpeed);
		}
	}

	@Override
	protected void onPostExecute(Boolean suc) {
		super.onPostExecute(suc);
		// onPostExecute does not run after cancel, so a cancelled task calls neither onError nor
		// onFinished.
		if (suc) {
			if (callback != null) {
				callback.onSuccess(target, "success");
				callback.onFinished();
			}
		} else {
			// failed
			if (callback != null) {
				callback.onError(mErrorCode, "download fail");
				callback.onFinished();
			}
		}
	}

	public String saveFile(Response response) throws IOException {
		InputStream is = null;
		byte[] buf = new byte[2048];
		int len = 0;
		FileOutputStream fos = null;
		try {
			is = response.body().byteStream();
			// The total covers the whole file, so progress on a resumed download starts at the
			// offset and not at zero.
			final long total = response.body().contentLength() + mOffset;
			long sum = 0;
			FileUtil.mkdirs(target.getParentFile()); //just in case file dir isn't existed, which may cause cannot create new file exception
			// Append mode puts the new bytes after those already in the temp file.
			fos = new FileOutputStream(target, true);
			while ((len = is.read(buf)) != -1) {
				sum += len;
				fos.write(buf, 0, len);
				if (callback != null) {
					// One update is published per read, each of at most 2048 bytes.
					publishProgress(mOffset + sum, total);
				}
			}
			fos.flush();
			return target.getAbsolutePath();
		} finally {
			// Close errors are swallowed so that they cannot replace an exception thrown while
			// writing.
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				/* do nothing */
			}
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public void doCancel() {
		cancel(true);
	}

	@Override
	public boolean isMyCanceled() {
		return isCancelled();
	}

	private String getOffsetHeader(File tempFile) {
		// Also sets mOffset, which the progress, length check and truncate step all depend on.
		mOffset = tempFile.length();
		return "bytes=" + mOffset + "-";
	}

	private String getFileName(){
		String fileName = "";
		if(TextUtils.isEmpty(mRequest.getFileName())){
			String url = mRequest.getUrl();
			int i = url.lastIndexOf("/");
			fileName = url.substring(i);
		}else {
			fileName = mRequest.getFileName();
		}
		return fileName;
	}
}
