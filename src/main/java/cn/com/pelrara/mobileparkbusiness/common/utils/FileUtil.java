/*
 * Resolves the app's storage folder, writes an input stream to a file, and queues downloads into
 * the public Downloads folder through the system DownloadManager. Folder paths are cached in
 * static fields after the first call, and the folder is created only then. initPath_pic builds on
 * initPath, so both share the same base folder.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	private static String storagePath = "";
	private static String storagePicPath = "";

	private static final String TAG = "[FileUtil]";

	/** 初始化文件夹 */
	public static String initPath() {
		// Only the first call sets the path and creates the folder. If the folder is deleted
		// later, it is not created again.
		if (storagePath.equals("")) {
			storagePath = Constant.FILE_PATH;
			File f = new File(storagePath);
			if (!f.exists())
				f.mkdirs();
		}
		// The returned path always ends with "/".
		return storagePath + "/";
	}

	/** 初始化图片文件路径 */
	public static String initPath_pic() {
		if (storagePicPath.equals("")) {
			// Built from initPath's result, which already ends with a separator.
			storagePicPath = initPath() + "";
			File f = new File(storagePicPath);
			if (!f.exists())
				f.mkdirs();
		}
		return storagePicPath + "/";
	}

	public static long downloadFile(Context context, String uri, String title) {
		// -1 is returned whenever the enqueue does not happen.
		long downloadReference = -1L;
		try {
			DownloadManager downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri resource = Uri.parse(uri);
			Request request = new Request(resource);
			try {
				// Download the file to a specific local directory.
				File SDCardRoot = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				if (!SDCardRoot.exists()) {
					SDCardRoot.mkdirs();
				}
				request.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS, StringUtil.isNull(title)?resource.getLastPathSegment():title);
				// Enqueue a new download and save the referenceId
				downloadReference = downloadManager.enqueue(request);
			} catch (Exception ex) {
				LogUtil.e(TAG, "[downloadFile]" + ex.getMessage());
				Toast.makeText(context,
						"", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "[downloadFile]" + e.getMessage());
			Toast.makeText(context, uri + "", Toast.LENGTH_SHORT)
					.show();
		}
		return downloadReference;
	}

	/**
	 * 将输入流写到文件中
	 *
	 * @param input 输入流
	 * @param path  文件路径
	 * @return 写入成功时为true
	 */
	public static boolean save2File(InputStream input, String path) {
		boolean rtn = false;
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			// Missing parent folders and the file itself are created first.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// An existing file is truncated and overwritten.
			fos = new FileOutputStream(file);
			byte[] buff = new byte[1024];
			int len = 0;
			// The stream is copied in 1024-byte chunks until read returns -1. input is never
			// closed here, so the caller must close it.
			while ((len = input.read(buff)) > -1) {
				fos.write(buff, 0, len);
			}
			// Closing before setting rtn means a failed flush on close still returns false. The
			// finally block repeats the close for error paths.
			fos.close();
			rtn = true;
		} catch (IOException e) {
			Log.e(TAG, "" + path + ""  + e.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return rtn;
	}
}
