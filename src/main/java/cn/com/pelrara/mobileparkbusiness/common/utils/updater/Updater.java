/*
 * Downloads an APK through the system DownloadManager into the public Downloads directory and
 * shows a notification while it runs and when it finishes. The Builder collects the URL, file name
 * and notification title, build() fixes them in an Updater, and onPermissionsGranted is called
 * once storage permission is granted. The id returned by enqueue is saved in
 * ApkDownloadComplete.APK_DOWNLOAD_ID, where the class that handles the finished download reads
 * it.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils.updater;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.com.pelrara.mobileparkbusiness.receiver.ApkDownloadComplete;

/**
 * 应用更新：用系统 DownloadManager 下载新版本 APK，下载完成后由 ApkDownloadComplete 打开安装
 */
public class Updater {

    private final Activity mActivity;
    private final String mDownloadUrl;
    private final String mApkFileName;
    private final String mNotificationTitle;

    /**
     * Copies the builder's values at build time, so changing the builder afterwards does not
     * affect this Updater.
     */
    private Updater(Builder builder) {
        mActivity = builder.activity;
        mDownloadUrl = builder.downloadUrl;
        mApkFileName = builder.apkFileName;
        mNotificationTitle = builder.notificationTitle;
    }

    /**
     * 已获得存储权限，开始下载
     */
    public void onPermissionsGranted() {
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
        request.setTitle(mNotificationTitle);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while the download runs and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Adds ".apk" only when it is missing, so "app" becomes "app.apk" and "app.apk" stays as
        // it is.
        String fileName = mApkFileName.endsWith(".apk") ? mApkFileName : mApkFileName + ".apk";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The id goes into a static field, so a second download overwrites it and only the most
        // recent id is kept.
        ApkDownloadComplete.APK_DOWNLOAD_ID = downloadManager.enqueue(request);
    }

    /**
     * Setters return the builder so calls can be chained, and any value not set stays null.
     */
    public static class Builder {
        private final Activity activity;
        private String downloadUrl;
        private String apkFileName;
        private String notificationTitle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** 下载地址 */
        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        /** 保存的文件名 */
        public Builder setApkFileName(String apkFileName) {
            this.apkFileName = apkFileName;
            return this;
        }

        /** 通知栏标题 */
        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public Updater build() {
            return new Updater(this);
        }
    }
}
