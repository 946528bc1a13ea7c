/*
 * Handles download-complete broadcasts, and acts only on the download whose id equals
 * APK_DOWNLOAD_ID. It asks DownloadManager for that download's status and local file, and launches
 * the package installer only when the status is successful. APK_DOWNLOAD_ID is public static state
 * that must hold the id of the download to install; while it is -1, nothing is installed.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 新版本 APK 下载完成后打开安装
 */
public class ApkDownloadComplete extends BroadcastReceiver {

    /** 正在下载的 APK 的下载编号 */
    public static long APK_DOWNLOAD_ID = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 is also the fallback when the broadcast carries no id.
        if (id == -1 || id != APK_DOWNLOAD_ID) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return;
        }
        String localUri = null;
        // The finally block closes the cursor even when reading a column throws.
        try {
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            cursor.close();
        }
        if (localUri == null) {
            return;
        }
        File apk = new File(Uri.parse(localUri).getPath());
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.interlife.carshop", apk)
                : Uri.fromFile(apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // A receiver's context is not an activity, so a new task is needed; the read grant lets
        // the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
