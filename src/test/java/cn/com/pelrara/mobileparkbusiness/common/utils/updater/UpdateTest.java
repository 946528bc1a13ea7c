/*
 * Drives the app's version check against a test backend that can publish a newer version. On the
 * new main screen, granting the requested permissions triggers the check, the update dialog queues
 * a DownloadManager request, and the completion broadcast opens the installer through a
 * FileProvider content URI. The profile screen checks only on tap, and the old main screen checks
 * when it starts. The dialog helpers scan every shown dialog, because progress dialogs appear and
 * close around the one a test waits for.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils.updater;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;
import cn.com.pelrara.mobileparkbusiness.receiver.ApkDownloadComplete;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check: the update dialog, the download through DownloadManager and the install once
 * it is complete.
 */
public class UpdateTest extends AppTest {

    /**
     * These four permissions match the four grant results passed to onRequestPermissionsResult
     * below, in the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The shadow exposes the requests the app queued, so their URI and destination can be read by
     * id.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void theMainScreenOffersANewVersionDownloadsAndInstallsIt() throws Exception {
        // shared storage as on a phone: the public Download folder lies under its root
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pointing the public directory at the storage root puts the Download folder under the
        // root, which is the folder the destination and content URI below end with.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The cache is also cleared before the test, because another test class may have filled it
        // with roots that no longer exist.
        forgetFileProviderRoots();
        // This publishes version code 2, named 1.1, with its notes; the dialog text below repeats
        // the name and the notes.
        server.releaseAppVersion(2, "1.1", "修复已知问题");
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // Clearing the started list here means the next activity the application starts is the
        // installer, not the screens opened during login.
        forgetStarted();

        // the user grants what the main screen asks for; then it checks the version
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // Calling the callback with request code 1 and every result granted stands in for the
        // user's answer, and the version check follows from it.
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = alert("应用更新");
        assertEquals("\n最新版本：1.1\n\n更新内容\n修复已知问题", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The app keeps the id of its download in this static field, and the completion receiver
        // matches the broadcast's id against it.
        long id = ApkDownloadComplete.APK_DOWNLOAD_ID;
        DownloadManager.Request request = downloads().getRequest(id);
        assertNotNull(request);
        assertEquals(server.baseUrl() + "/bs/download/mobileparkbusiness-1.1.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/tongtongshangjia.apk"));

        // the download completes: the installer opens the file
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is served through the FileProvider authority under the download root, not as a
        // file path.
        assertEquals("content://com.interlife.carshop/download/tongtongshangjia.apk", install[0].getData().toString());
    }

    @Test
    public void theProfileSaysLatestUntilANewVersionAndTheOldMainChecksOnStart() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        forgetStarted();
        click(main.findViewById(R.id.iv_person_center));
        click(main.findViewById(R.id.rl_user_info));
        PersonInfoActivity info = follow(main);

        // no newer version: the empty list reads as "latest installed"
        click(info.findViewById(R.id.rl_checkupdate));
        // The backend has no newer version yet, so the empty version list reads as "latest
        // installed".
        showing("您已安装最新版本");

        server.releaseAppVersion(2, "1.1", "修复已知问题");
        click(info.findViewById(R.id.rl_checkupdate));
        showing("\n最新版本：1.1\n\n更新内容\n修复已知问题");

        // the old main screen checks by itself when it starts and downloads with DownloadManager
        forgetStarted();
        // The old-park user lands on the old main screen, which checks for a new version by itself
        // on start.
        assertTrue(loginWithPassword(OLD_PARK_USER, PASSWORD) instanceof MainActivity);
        // The old screen's dialog has its own title and message format: version number and notes
        // on two lines.
        AlertDialog dialog = alert("有新版本");
        assertEquals("版本号：1.1\n修复已知问题", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The old screen downloads from the same /bs download path as the new one.
        assertEquals(server.baseUrl() + "/bs/download/mobileparkbusiness-1.1.apk",
                shadowOf(downloads().getRequest(ApkDownloadComplete.APK_DOWNLOAD_ID)).getUri().toString());
    }

    /**
     * FileProvider keeps the roots it read in a static cache, which outlives the test (and the
     * storage folders) that filled it.
     */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so reflection is the only way to reach it and clear it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Waits for a dialog showing this message */
    private static void showing(String message) {
        idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only dialogs that are still showing count; shown dialogs that have since closed
                // are skipped.
                TextView view = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
                if (view != null && message.equals(view.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits for the dialog with this title (the screens' progress dialogs come and go around it) */
    private static AlertDialog alert(String title) {
        AlertDialog[] found = new AlertDialog[1];
        idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The loop does not break, so if several showing dialogs share the title, the last
                // one in the list is kept.
                if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
