/*
 * Copies files bundled in the app's assets out to device storage, using a buffered loop that reads
 * 2 KB at a time. copyAssetsToDB writes an asset into the folder that holds the app's databases.
 * copyAssetsToMP4 lists the webp_v2 asset folder and hands each .mp4 entry to copyAssetsToFile,
 * which writes it under Train/Media on external storage. Existing target files are overwritten,
 * because FileOutputStream truncates them.
 */
package org.jy.driving.util.sqlite;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jy.driving.util.LogUtil;

public class AssetsManager {

	// 将程序中asset文件夹中的文件写入到手机中
	public static void copyAssetsToDB(Context context, String fileName)
			throws IOException {
		// Only the parent folder of this database path is used. The file itself is written under
		// the asset's own name, not as ydxc_v2.db.
		File dbPath = context.getDatabasePath("ydxc_v2.db");
		String parentPath = dbPath.getParent();
		File dir = new File(parentPath);
		if (!dir.exists()) {
			// mkdir creates only the last folder level, unlike the mkdirs call in
			// copyAssetsToFile.
			dir.mkdir();
		}
		InputStream in = context.getAssets().open(fileName);
		BufferedInputStream bis = new BufferedInputStream(in);

		FileOutputStream fos = new FileOutputStream(parentPath + File.separator
				+ fileName);
		BufferedOutputStream bos = new BufferedOutputStream(fos);

		int length = -1;
		byte[] buffer = new byte[1024 * 2]; // 2k的buffer
		while ((length = bis.read(buffer)) != -1) {
			bos.write(buffer, 0, length);
		}

		bos.flush();
		bis.close();
		bos.close();
	}

	// 将程序中asset文件夹中的文件写入到手机中
	public static void copyAssetsToFile(Context context, String fileName)
			throws IOException {
		String filePath = Environment.getExternalStorageDirectory().getPath()
				+ "/Train/Media/";
		// fileName is relative to the webp_v2 asset folder, and the copy keeps the same name.
		String assetPath = "webp_v2/" + fileName;
		LogUtil.d("Path4", filePath + fileName);
		LogUtil.d("Path6", context.getFilesDir().getPath());
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		InputStream in = context.getAssets().open(assetPath);
		BufferedInputStream bis = new BufferedInputStream(in);

		FileOutputStream fos = new FileOutputStream(filePath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(fos);

		int length = -1;
		byte[] buffer = new byte[1024 * 2]; // 2k的buffer
		while ((length = bis.read(buffer)) != -1) {
			bos.write(buffer, 0, length);
		}

		bos.flush();
		bis.close();
		bos.close();
	}

	public static void copyAssetsToMP4(Context context) throws IOException {
		String filePath = "webp_v2";
		String[] path = context.getAssets().list(filePath);
		for (String path_str : path) {
			LogUtil.d("path_list", path_str);
			// The File wrapper serves only to take the entry's name and extension.
			File file = new File(path_str);
			// lastIndex is -1 for names with no dot. Otherwise the suffix from the last dot is
			// compared case-sensitively, so "clip.mp4" (lastIndex 4) is copied and "clip.MP4" is
			// not.
			int lastIndex = file.getName().lastIndexOf(".");
			LogUtil.d("path_file", file.getName());
			// 跳过没有扩展名的条目
			if (lastIndex != -1 && file.getName().substring(lastIndex, file.getName().length())
					.equals(".mp4")) {
				LogUtil.d("path_file2", file.getName());
				copyAssetsToFile(context, file.getName());
			}
		}
	}
}
