/*
 * Robolectric tests of the profile screens reached from the new-park main screen: the profile's
 * fields, the avatar change through gallery pick and crop, binding a phone number with an SMS
 * code, and the nickname change. They also cover the reset-password hand-off, feedback sent to
 * Bugtags, the about screen and the update check. Results from the gallery and crop apps are faked
 * with receiveResult, and the SMS code is read back from the server that sent it. Where the change
 * is saved on the server, a test logs in again to check it.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.FeedbackActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel.BindTelNumActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname.ModifyNickNameActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm.PasswordConfirmActivity;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.login.password.SetPasswordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import com.bugtags.library.Bugtags;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends BusinessCommonAppTest {

    /**
     * Opens the profile from the main screen's user-info row.
     */
    private PersonInfoActivity openProfile(NewMainActivity main) {
        click(main.findViewById(R.id.rl_user_info));
        return follow(main);
    }

    /** Asks for a bind code, types number and code and presses OK */
    private void bind(BindTelNumActivity bind, String phone) {
        type(bind, R.id.et_tel_num, phone);
        click(bind.findViewById(R.id.btn_getCode));
        // The code is sent by the server, so the test waits until the server has one for this
        // number and types exactly that; the caller waits for the bind's outcome.
        idleUntil(() -> server.lastSmsCode(phone, 2) != null);
        type(bind, R.id.et_code, server.lastSmsCode(phone, 2));
        click(bind.findViewById(R.id.btn_ok));
    }

    @Test
    public void theProfileShowsNumberPasswordRowBusinessAndVersion() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        PersonInfoActivity profile = openProfile(main);
        assertEquals("个人资料", text(profile, R.id.tv_page_title));
        // A password account shows its bound number, the reset-password row and its business name.
        assertEquals(NEW_PARK_USER, text(profile, R.id.tv_cur_bind_tel));
        assertTrue(shown(profile, R.id.rl_reset_pwd));
        assertEquals("重置密码", text(profile, R.id.tv_set_password));
        assertEquals("星河咖啡", text(profile, R.id.tv_business_name));
        assertEquals("版本" + SysConfig.getVersionName(), text(profile, R.id.tv_version));
    }

    /** Chooses a picture from the gallery and crops it: the crop app writes these bytes */
    private static void changeAvatar(PersonInfoActivity profile, int colour) throws Exception {
        // The avatar row opens a list dialog; its first item chooses from the gallery, and
        // performItemClick needs an item view, which getView makes.
        click(profile.findViewById(R.id.rl_head_info));
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) latestDialog();
        ListView items = choice.getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // The first screen started for a result is the gallery pick; answering it with an image
        // Uri makes the profile start the crop screen next.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/internal/images/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names the output file; the test writes a 40×40 JPEG of the given colour
        // there, as a crop app would, and returns RESULT_OK with an empty intent so the profile
        // reads that file.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new Intent());
    }

    /**
     * Fetches an uploaded file from the server under /bs/ plus its relative path; a 10000-byte
     * file is read as 4096, 4096 and 1808 bytes.
     */
    private byte[] served(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/bs/" + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static byte[] read(String path) throws Exception {
        return java.nio.file.Files.readAllBytes(new File(path).toPath());
    }

    @Test
    public void aCroppedGalleryPictureIsUploadedAsTheAvatarEachTime() throws Exception {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        PersonInfoActivity profile = openProfile(main);
        // The cropped picture is kept as headPic.jpg in a folder named by the user ID under the
        // app's root path.
        String dir = PelraraApplication.getRootPath() + "/" + UserConfig.getUserID() + "/";

        changeAvatar(profile, 0xff3366cc);
        awaitToast("更改头像成功");
        String first = UserConfig.getUser().getHeadImagePath();
        // The stored avatar path is relative, under upload/head/, and the server serves exactly
        // the bytes of the local file.
        assertTrue(first.startsWith("upload/head/"));
        assertArrayEquals(read(dir + "headPic.jpg"), served(first));

        // Earlier toasts are cleared so the earlier success toast is not counted again for the
        // second change.
        ShadowToast.reset();
        changeAvatar(profile, 0xffcc3333);
        awaitToast("更改头像成功");
        String second = UserConfig.getUser().getHeadImagePath();
        // Each change is stored under a new path, and the first picture stays served with its own
        // different bytes.
        assertFalse(first.equals(second));
        assertArrayEquals(read(dir + "headPic.jpg"), served(second));
        assertFalse(Arrays.equals(served(first), served(second)));
    }

    @Test
    public void anAccountWithoutPasswordBindsANewNumberWithAnSmsCode() {
        NewMainActivity main = loginWithWeibo("wb-1001");
        PersonInfoActivity profile = openProfile(main);
        // A Weibo account without a number shows it as unbound and has no reset-password row.
        assertEquals("未绑定", text(profile, R.id.tv_cur_bind_tel));
        assertFalse(shown(profile, R.id.rl_reset_pwd));

        click(profile.findViewById(R.id.rl_bind_tel_num));
        BindTelNumActivity bind = follow(profile);
        // A seven-digit number is refused before any request, so no progress dialog is left
        // showing.
        type(bind, R.id.et_tel_num, "1390000");
        click(bind.findViewById(R.id.btn_getCode));
        assertEquals("电话号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        bind(bind, "13900000021");
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("13900000021", text(profile, R.id.tv_cur_bind_tel));
        // Once a number is bound, the reset-password row appears.
        assertTrue(shown(profile, R.id.rl_reset_pwd));

        // Logging in with the same Weibo account shows the number again, so the bind was saved on
        // the server.
        PersonInfoActivity again = openProfile(loginWithWeibo("wb-1001"));
        assertEquals("13900000021", text(again, R.id.tv_cur_bind_tel));
    }

    @Test
    public void bindingANumberThatHasAnAccountAsksFirstAndThenMergesIntoIt() {
        NewMainActivity main = loginWithWeibo("wb-1002");
        PersonInfoActivity profile = openProfile(main);
        click(profile.findViewById(R.id.rl_bind_tel_num));
        BindTelNumActivity bind = follow(profile);

        bind(bind, PENDING_USER);
        // A ProgressDialog is also an AlertDialog, so the wait skips it until the merge question
        // itself is the latest dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此手机号对应的帐号已经存在，是否进行帐号合并?", shadowOf(ask).getMessage().toString());
        // Declining the merge keeps the bind screen open and leaves the user without a number.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(bind.isFinishing());
        assertNull(UserConfig.getUser().getTelNo());

        // Clearing the dialog record makes the next wait find only the question that pressing OK
        // raises again.
        ShadowAlertDialog.reset();
        click(bind.findViewById(R.id.btn_ok));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Accepting merges into the existing account: the user takes its number and name, and its
        // certification for 星河书店 now lists under my certifications.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("绑定成功");
        assertEquals(PENDING_USER, UserConfig.getUser().getTelNo());
        assertEquals("王五", UserConfig.getUser().getUserName());
        assertEquals(PENDING_USER, text(profile, R.id.tv_cur_bind_tel));

        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        awaitRow((ListView) mine.findViewById(R.id.xlv_certify), "星河书店");
    }

    @Test
    public void anAccountWithPasswordConfirmsItBeforeBindingAndKeepsItForTheNewNumber() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        PersonInfoActivity profile = openProfile(main);
        click(profile.findViewById(R.id.rl_bind_tel_num));
        // An account with a password must confirm it before the bind screen opens.
        PasswordConfirmActivity confirm = follow(profile);
        assertEquals("确认密码", text(confirm, R.id.tv_page_title));

        click(confirm.findViewById(R.id.btn_confirm));
        // An empty password is refused at once; a wrong one is refused by the server, so that
        // toast is awaited.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_psd, "654321");
        click(confirm.findViewById(R.id.btn_confirm));
        awaitToast("密码错误");
        assertFalse(confirm.isFinishing());

        type(confirm, R.id.et_psd, PASSWORD);
        click(confirm.findViewById(R.id.btn_confirm));
        BindTelNumActivity bind = follow(confirm);
        // The confirm screen finishes when the bind screen opens, so back does not return to it.
        assertTrue(confirm.isFinishing());
        bind(bind, "13900000031");
        awaitToast("绑定成功");
        assertEquals("13900000031", text(profile, R.id.tv_cur_bind_tel));

        forgetStarted();
        // Logging in with the new number and the old password reaches the new-park main screen, so
        // the password moved with the number.
        assertTrue(loginWithPassword("13900000031", PASSWORD) instanceof NewMainActivity);
    }

    @Test
    public void theNicknameRowChangesTheNameOnTheServer() {
        PersonInfoActivity profile = openProfile(loginWithPassword(NEW_PARK_USER, PASSWORD));
        click(profile.findViewById(R.id.rl_nick_name));
        ModifyNickNameActivity nick = follow(profile);
        assertEquals("张店长", text(nick, R.id.tv_old_nickname));

        type(nick, R.id.et_new_nickname, "星河小张");
        click(nick.findViewById(R.id.btn_ok));
        awaitToast("修改昵称成功");
        assertTrue(nick.isFinishing());
        // The new nickname is kept on the user at once, and logging in again shows the server
        // saved it too.
        assertEquals("星河小张", UserConfig.getUser().getUserName());

        forgetStarted();
        loginWithPassword(NEW_PARK_USER, PASSWORD);
        assertEquals("星河小张", UserConfig.getUser().getUserName());
    }

    @Test
    public void theResetPasswordRowHandsOnToSetPasswordInResetMode() {
        PersonInfoActivity profile = openProfile(loginWithPassword(NEW_PARK_USER, PASSWORD));
        click(profile.findViewById(R.id.rl_reset_pwd));
        Intent intent = nextStarted(profile);
        assertEquals(SetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // Reset mode and the current number travel to the set-password screen as extras.
        assertTrue(intent.getBooleanExtra("isReset", false));
        assertEquals(NEW_PARK_USER, intent.getStringExtra("telephone"));
        SetPasswordActivity reset = launch(intent);
        assertEquals("重置密码", text(reset, R.id.tv_page_title));
    }

    @Test
    public void feedbackNeedsATextAndGoesToBugtagsWithTheUser() {
        PersonInfoActivity profile = openProfile(loginWithPassword(NEW_PARK_USER, PASSWORD));
        click(profile.findViewById(R.id.rl_feedback));
        FeedbackActivity feedback = follow(profile);
        // The count before is kept to prove a blank text sends nothing.
        int before = Bugtags.getFeedbacks().size();

        // Text of only spaces counts as empty.
        type(feedback, R.id.etContent, "   ");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请填写意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Bugtags.getFeedbacks().size());

        type(feedback, R.id.etContent, "发券页面希望能记住上次的数量");
        // The counter shows the characters typed out of 500: the text here has 14.
        assertEquals("14/500", text(feedback, R.id.tvContentCount));
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("意见反馈成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        List<String> sent = Bugtags.getFeedbacks();
        assertEquals("发券页面希望能记住上次的数量", sent.get(sent.size() - 1));
        // The feedback carries the user's number in Bugtags user data.
        assertEquals(NEW_PARK_USER, Bugtags.getUserData().get("telNo"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_about_us));
        AboutActivity about = follow(main);
        assertEquals("关于我们", text(about, R.id.tv_page_title));
        assertEquals("版本" + PelraraApplication.getVersionName(about), text(about, R.id.tvVersion));
        assertFalse(PelraraApplication.getVersionName(about).isEmpty());
        // The about screen shows the app version and no operate icon.
        assertFalse(shown(about, R.id.img_operate));
    }

    @Test
    public void checkingForAnUpdateTellsThatTheInstalledVersionIsTheNewest() {
        PersonInfoActivity profile = openProfile(loginWithPassword(NEW_PARK_USER, PASSWORD));
        click(profile.findViewById(R.id.rl_checkupdate));
        // The check answers over the network, so the test waits until the no-update dialog is
        // showing, then reads its title and message through the appcompat and platform view IDs.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无新版本", ((android.widget.TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("您已安装最新版本", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
