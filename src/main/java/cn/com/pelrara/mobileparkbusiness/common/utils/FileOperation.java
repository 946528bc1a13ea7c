/*
 * Deletes folders recursively, totals folder sizes, formats byte counts and reads file dates.
 * delFolder empties a folder through delAllFile and then removes it. delAllFile calls back into
 * delFolder for each subfolder, so the two recurse together. getFileSize chooses getFolderSize for
 * folders or File.length for files and passes the result to getFormatSize.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileOperation {
	private static final String TAG = "[FileOperation]";

	public static void delFolder(@NonNull String folderPath) {
		// Any exception is logged and swallowed, so callers get no failure signal.
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			File myFilePath = new File(folderPath);
			// delete fails on a non-empty folder, which is why the emptying step has to run first.
			if (myFilePath.delete()) {
				LogUtil.i(TAG,""+ folderPath + "");
			}
		} catch (Exception e) {
			LogUtil.e(TAG,""+ folderPath +""+ e.getMessage());
		}
	}

	private static void delAllFile(@NonNull String path) {
		File f = new File(path);
		// A missing path or a plain file leaves nothing to do here.
		if (!f.exists() || !f.isDirectory())
			return;
		String[] tempList = f.list();
		File temp;
		for (String aTempList : tempList) {
			// Both branches produce exactly one separator between the folder and the child name.
			if (path.endsWith(File.separator)) {
				temp = new File(path + aTempList);
			} else {
				temp = new File(path + File.separator + aTempList);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + aTempList); // 先删除文件夹里面的文件
				delFolder(path + "/" + aTempList); // 再删除空文件夹
			}
		}
	}

	private static long getFolderSize(@NonNull File file) throws Exception {
		long size = 0;
		// An exception stops the walk, and the partial sum gathered so far is returned.
		try {
			File[] fileList = file.listFiles();
			for (File aFileList : fileList) {
				// 如果下面还有文件
				if (aFileList.isDirectory()) {
					// Subfolders are summed recursively; files add their length in bytes.
					size = size + getFolderSize(aFileList);
				} else {
					size = size + aFileList.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	@NonNull
	public static String getFormatSize(double size) {
		// Each step divides by 1024. Only the byte case carries a unit suffix: 500 gives
		// "500.0Byte", while 1536 gives "1.50".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return size + "Byte";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Going through Double.toString means HALF_UP rounding to two places acts on the
			// printed decimal value.
			return new BigDecimal(Double.toString(kiloByte)).setScale(2, RoundingMode.HALF_UP).toPlainString()
			+ "";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(Double.toString(megaByte)).setScale(2, RoundingMode.HALF_UP).toPlainString()
			+ "";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			return new BigDecimal(Double.toString(gigaByte)).setScale(2, RoundingMode.HALF_UP).toPlainString()
			+ "";
		}
		// Sizes of 1024 TB or more are also reported in TB.
		return new BigDecimal(teraBytes).setScale(2, RoundingMode.HALF_UP).toPlainString() + "";
	}

	public static String getFileCreateTime(String path) {
		File f = new File(path);
		// Returns null for a missing path.
		if (!f.exists()) {
			return null;
		}
		// The date comes from lastModified and is formatted as yyyy-MM-dd in the default time
		// zone.
		long lastModified = f.lastModified();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(lastModified);
		Log.i(TAG, path + "" + sdf.format(date));
		return sdf.format(date);
	}

	 public static String getFileSize(File f) throws Exception {
		 // Unlike the String overload, there is no existence check here.
		 return getFormatSize(f.isDirectory() ? getFolderSize(f) : f.length());
	 }
	 public static String getFileSize(String path) throws Exception {
		File f = new File(path);
		// A missing path gives an empty string rather than a formatted size.
		if (!f.exists()) {
			return "";
		}
		return getFormatSize(f.isDirectory() ? getFolderSize(f) : f.length());
	 }
}
