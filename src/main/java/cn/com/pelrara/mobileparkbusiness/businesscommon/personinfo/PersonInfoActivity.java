/*
 * Shows the signed-in user's profile page and lets the user replace the avatar through a
 * pick-or-shoot, crop and upload flow. initData fills the phone, avatar and business-name views
 * from UserConfig and BusinessConfig, and it runs on every resume and on each user-change
 * broadcast. The avatar flow is tracked in the state field: 0 idle, 1 camera, 2 gallery, 3 crop
 * launched. That field and headImagePath survive recreation through onSaveInstanceState, so
 * onCreate can resume a camera flow or onActivityResult can still accept a crop result. When
 * headPic.jpg already exists, the new image goes into headPic_new.jpg; the upload outcome then
 * either moves it over the old file or deletes it and shows the old avatar again. The rest of the
 * page opens child screens and checks the server for a newer APK, asking for storage permission
 * before download.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppVersion;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel.BindTelNumActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname.ModifyNickNameActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm.PasswordConfirmActivity;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.ImageLoaderUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.updater.Updater;
import cn.com.pelrara.mobileparkbusiness.common.view.RoundImageView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.password.SetPasswordActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.blur.StackBlur;

/**
 * @desc 个人中心/商户信息/我的
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title-bar action icon; initView hides it, so this page shows no title action.
     */
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    // views used to init data
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Shows the bound phone number, or the unbound text when UserConfig's number fails
     * RegularExpression.isTeleNo; refreshed by initData.
     */
    @BindView(R.id.tv_cur_bind_tel)
    TextView tvCurBindTel;
    /**
     * Filled by initData from either the operator name or the business name, depending on the park
     * auth type.
     */
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    /**
     * Label for the password row, chosen once in initView from the web password length; it is not
     * refreshed on resume.
     */
    @BindView(R.id.tv_set_password)
    TextView tvSetPassword;

    /**
     * Header background that holds a blurred copy of the avatar, set by Glide in initData or from
     * the local file after a crop.
     */
    @BindView(R.id.iv_head_bg)
    ImageView mIvHeadBg;
    /**
     * Avatar overlay that is made visible when a custom avatar is shown and hidden when the
     * default drawable is restored.
     */
    @BindView(R.id.iv_outedge)
    ImageView mIvOutedge;
    /**
     * Round avatar image that is loaded from the server URL or from the local headImagePath file.
     */
    @BindView(R.id.iv_head)
    RoundImageView mIvHead;
    /**
     * Second overlay that is toggled together with mIvOutedge in every place where the avatar is
     * set or reset.
     */
    @BindView(R.id.iv_mengcheng)
    ImageView mIvMengcheng;
    /**
     * Frame that holds the avatar and its overlays.
     */
    @BindView(R.id.fl_head_image)
    FrameLayout mFlHeadImage;
    /**
     * Header row and one of the three click targets that open the photo source chooser in
     * onViewClicked.
     */
    @BindView(R.id.rl_head_info)
    RelativeLayout mRlHeadInfo;

    // 版本更新
    private Updater mUpdater;

    /**
     * Serves as the analytics page name in onResume and onPause, and it is also sent as the "TAG"
     * query value in the version check.
     */
    private static final String TAG = PersonInfoActivity.class.getSimpleName();
    /**
     * Storage permissions requested together before an APK download; request code 1 brings the
     * answer back to onRequestPermissionsResult.
     */
    private String[] parms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request codes for the gallery pick, camera capture and crop activities; onActivityResult
     * uses them to tell the three results apart.
     */
    private static final int SELECT_PICTURE = 2;
    private static final int TAKE_BIG_PICTURE = 1;
    private static final int CROP_PICTURE = 3;
    /**
     * Request code for the camera permission; a grant continues straight into takeCamera.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;

    /**
     * Assigned in registerReceivers during onCreate and released in onDestroy, so it is non-null
     * for the activity's whole visible life.
     */
    @Nullable
    private BroadcastReceiver receiver = null;

    /**
     * 记录从哪里进入下一个界面
     */
    private int state = 0;

    private Uri imageUri = null;
    /**
     * Local file that the camera or crop writes the new avatar to, either headPic.jpg or
     * headPic_new.jpg; an empty value means no avatar flow has started, and then nothing is saved
     * on recreation.
     */
    private String headImagePath = "";

    // click views
    @BindView(R.id.rl_bind_tel_num)
    RelativeLayout rlBindTelNum;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_checkupdate)
    RelativeLayout rlCheckupdate;
    /**
     * Reset-password row, shown only while a valid phone number is bound, because resetPwd passes
     * that number on.
     */
    @BindView(R.id.rl_reset_pwd)
    RelativeLayout rlResetPwd;

    /**
     * Divider under the reset row, shown and hidden together with it.
     */
    @BindView(R.id.view_reset_pwd)
    View viewResetPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.person_info_activity);
        // Views must be bound before initView touches them; otherwise every @BindView field is
        // still null.
        ButterKnife.bind(this);

        initView();

        // A saved bundle carries "headImage" only when onSaveInstanceState had a non-empty path,
        // so a plain rotation with no avatar flow skips this block.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("headImage") != null) {
                state = savedInstanceState.getInt("state");
                headImagePath = savedInstanceState.getString("headImage");
                // When the target file exists, the flow resumes by state: 0 only refreshes, 1
                // means the camera already wrote the photo so crop starts again, and 2 waits for
                // the gallery result; state 3 matches no branch, but the restored value still lets
                // onActivityResult accept the crop result.
                if (new File(headImagePath).exists()) {
                    if (state == 0) {
                        initData();
                    } else if (state == 1) {
                        if (imageUri == null) {
                            // imageUri is not saved, so on a recreated instance it starts null and
                            // is rebuilt from the restored path before the crop.
                            imageUri = Uri.fromFile(new File(headImagePath));
                        }
                        cropPhoto(PersonInfoActivity.this, imageUri);
                    } else if (state == 2) {
                    }
                } else {
                    initData();
                }
            }
        }

        // Registered after the views are bound, because the receiver calls initData, which writes
        // to them.
        registerReceivers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads UserConfig and BusinessConfig again each time the page returns to the front, so
        // values changed while other screens were open are shown.
        initData();

        // Page-start and session calls pair with the page-end and pause calls in onPause; leaving
        // one out would skew the page timing.
        MobclickAgent.onPageStart(TAG);//统计页面
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    protected void onDestroy() {
        if (pd != null) {
            pd.dismiss();
        }

        // Unregistered before super.onDestroy so the receiver no longer calls initData on views
        // that are being torn down.
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * 在Activity将要销毁的时候，保存headImagePath和state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The two keys are written together, and onCreate restores state only when "headImage" is
        // present.
        if (headImagePath != null && !headImagePath.isEmpty()) {
            outState.putString("headImage", headImagePath);
            outState.putInt("state", state);
        }

        super.onSaveInstanceState(outState);
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }

        tvPageTitle.setText("个人资料");
        imgOperate.setVisibility(View.GONE);

        // Inserts the app's version name after the "版本" prefix.
        tvVersion.setText(String.format("版本%s", SysConfig.getVersionName()));

        // A web password length of 0 means no password has been set yet, so the row offers "设置密码";
        // any other length offers "重置密码".
        tvSetPassword.setText(UserConfig.getUser().getWebPwdLength() == 0 ? "设置密码" : "重置密码");

        rlBindTelNum.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlCheckupdate.setOnClickListener(this);
        rlResetPwd.setOnClickListener(this);
        // The nickname row has no bound field, so it is looked up by id here to get the same click
        // listener.
        findViewById(R.id.rl_nick_name).setOnClickListener(this);
    }


    private void initData() {
        UserBO currentUser = UserConfig.getUser();
        if (currentUser != null) {
            // A number that passes isTeleNo counts as bound and reveals the reset-password row and
            // its divider; anything else shows "未绑定" and hides both.
            if (RegularExpression.isTeleNo(currentUser.getTelNo())) {
                tvCurBindTel.setText(String.format("%s", currentUser.getTelNo()));

                rlResetPwd.setVisibility(View.VISIBLE);
                viewResetPwd.setVisibility(View.VISIBLE);
            } else {
                tvCurBindTel.setText("未绑定");

                rlResetPwd.setVisibility(View.GONE);
                viewResetPwd.setVisibility(View.GONE);
            }

            // This local shadows the field of the same name: it holds the server-relative image
            // path, not the local file used by the crop flow.
            String headImagePath = currentUser.getHeadImagePath();
            if (!StringUtil.isNull2(headImagePath)) {
                // The server base and the relative path are joined with one slash, so base S and
                // path p give S/p.
                String headUrl = SysConfig.getServerURL() + "/" + headImagePath;

                // thumbnail(0.1f) shows a one-tenth-size preview first, while the full image loads
                // into the round avatar.
                Glide.with(this)
                        .load(headUrl)
                        .thumbnail(0.1f)
                        .into(mIvHead);

                // A second load of the same URL as a raw Bitmap, so the header can show a blurred
                // copy with radius 20 in onResourceReady.
                Glide.with(this)
                        .asBitmap()
                        .load(headUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                /**
                                 * 这个方法也是在主线程中被调用的
                                 * */
                                Bitmap blurBmp = StackBlur.blur(resource, 20, false);
                                mIvHeadBg.setImageBitmap(blurBmp);
                            }
                        });
            }
        }

        // Old-style park auth shows the operator name and new-style shows the business name; an
        // empty value shows "未知", and any other auth type leaves the label as it was.
        if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_OLD) {
            if (!StringUtil.isNull(BusinessConfig.getOperatorName())) {
                tvBusinessName.setText(String.format("%s", BusinessConfig.getOperatorName()));
            } else {
                tvBusinessName.setText("未知");
            }
        } else if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW) {
            if (!StringUtil.isNull(BusinessConfig.getBusinessName())) {
                tvBusinessName.setText(String.format("%s", BusinessConfig.getBusinessName()));
            } else {
                tvBusinessName.setText("未知");
            }
        }
    }


    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // The only action listened for; its arrival means the signed-in user changed, so the page
        // data is read again.
        filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_CHANGE_USER");//更换用户

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context content, Intent intent) {
                // The action is compared case-insensitively against the same string that the
                // filter registered.
                if (intent.getAction().equalsIgnoreCase("cn.com.pelrara.mobileparkbusiness.BROADCAST_CHANGE_USER")) {
                    initData();
                }
            }
        };
        this.registerReceiver(receiver, filter);
    }

    private void unregisterReceivers() {
        // Paired with the registration in onCreate; that pairing keeps the receiver registered
        // when this call runs in onDestroy.
        this.unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_tel_num:
                // With no web password set, the user goes straight to phone binding; otherwise
                // PasswordConfirmActivity asks for the password first.
                if (UserConfig.getUser().getWebPwdLength() == 0) {
                    bindTelNum();
                } else {
                    PasswordConfirmActivity.actionActivity(this);
                }

                break;

            case R.id.rl_reset_pwd:
                resetPwd();

                break;

            case R.id.rl_feedback:
                feedBack();
                break;

            case R.id.rl_checkupdate:
                updateApk(v);
                break;

            // Nickname changes are handled by ModifyNickNameActivity, which is started without a
            // transition animation.
            case R.id.rl_nick_name:
                startActivity(new Intent(this, ModifyNickNameActivity.class));
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // The flag is true when a web password exists and false when its length is 0, and the
        // bound phone number goes with it.
        SetPasswordActivity.startAction(this, UserConfig.getUser().getWebPwdLength() == 0 ? false : true, UserConfig.getUser().getTelNo());
    }

    /**
     * 绑定电话
     */
    private void bindTelNum() {
        startActivity(new Intent(this, BindTelNumActivity.class));
        // Slide-in-from-right transition; it must follow startActivity to apply to that launch.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);  //执行动画
    }

    /**
     * 我要反馈
     */
    private void feedBack() {
        startActivity(new Intent(this, FeedbackActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);  //执行动画
    }

    /**
     * APK版本检查
     */
    public void updateApk(View v) {
        final Map<String, String> param = new HashMap<String, String>();
        // The installed version code is sent, so the server decides whether a newer build exists.
        param.put("versionCode", String.valueOf(SysConfig.getVersionCode()));
        param.put("TAG", TAG);

        // The version check is a GET; success, failure and re-login each arrive through a separate
        // callback.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/common/checkversion",
                param,
                new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String response) {
                        ResultInfo info = JsonParse.parseAppVersionInfo(response);
                        // There are three outcomes. A success with the "AppVersionList" key saves
                        // and offers the first entry, a success without it shows the
                        // already-latest dialog, and a null or failed result shows a toast. A list
                        // that is present but empty shows nothing.
                        if (info != null && info.isSuccess()) {
                            if (info.getData().containsKey("AppVersionList")) {
                                List<AppVersion> list = ((List<AppVersion>) info.getData().get("AppVersionList"));
                                if (list != null && list.size() > 0) {
                                    AppVersion ver = list.get(0);
                                    // The offered version is cached in shared preferences under
                                    // "SP_APK" / "clientVersion" before the dialog appears.
                                    SharedPrefTool.setValue("SP_APK", "clientVersion", ver);// 保存
                                    processVerion(ver);// 显示新版本更新提示
                                }
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(PersonInfoActivity.this)
                                        .setTitle("无新版本")
                                        .setMessage("您已安装最新版本")
                                        .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            Toast.makeText(PersonInfoActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String error) {
                        Toast.makeText(PersonInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        // A session the server rejects sends the user back to the login screen.
                        startActivityToLogin(PersonInfoActivity.this);
                    }
                });
    }

    protected void processVerion(final AppVersion ver) {
        // Message layout: a blank line, the version name, a blank line, the "更新内容" heading, then
        // the server's remark text.
        String message = String.format("\n最新版本：%1$s\n\n更新内容\n%2$s", ver.getVersionName(), ver.getRemark());
        // Pixel sizes come from dp times density; at density 2.0 the 250 dp height cap becomes 500
        // px, and the 25/15 dp padding becomes 50/30 px.
        float density = mContext.getResources().getDisplayMetrics().density;// 屏幕密度
        TextView tv = new TextView(mContext);
        tv.setMovementMethod(new ScrollingMovementMethod());// 移动
        tv.setVerticalScrollBarEnabled(true);// 滚动条
        tv.setTextSize(14);// 直接写死
        tv.setMaxHeight((int) (250 * density));
        // 实现为间距
        int px1 = (int) (25 * density);
        int px2 = (int) (15 * density);
        tv.setPadding(px1, px2, px1, 0);
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("应用更新")
                .setMessage(message)
                .setView(tv)
                .setPositiveButton("下载",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                //执行下载
                                mUpdater = new Updater.Builder(PersonInfoActivity.this)
                                        .setDownloadUrl(ver.getDownloadUrl())
                                        .setApkFileName("tongtongshangjia")
                                        .setNotificationTitle(getResources().getString(R.string.mobileparkbusiness_name))
                                        .build();
                                startDownload();
                            }
                        })
                .setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0,
                                                int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
    }

    private void startDownload() {
        // Runtime permissions exist from API 23 on; on older systems storage access is granted at
        // install, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否有存储权限
            if (ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                /**
                 * 请求存储权限，授权后再下载
                 * */
                ActivityCompat.requestPermissions(PersonInfoActivity.this, parms, 1);
            } else {
                // Permission is already held, so the updater is told to proceed right away.
                mUpdater.onPermissionsGranted();
            }
        } else {
            mUpdater.onPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Code 1 is the storage request from startDownload and continues the download; the camera
        // code continues into takeCamera. A denial or empty result does nothing, and other codes
        // go to the base class.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mUpdater.onPermissionsGranted();
                }
                break;

            case MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeCamera(TAKE_BIG_PICTURE);
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @OnClick({R.id.rl_head_info, R.id.iv_head, R.id.iv_head_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_info:
            case R.id.iv_head:
            case R.id.iv_head_bg:
                showPopWindowDialog();

                break;
        }
    }

    private void showPopWindowDialog() {
        // Items come from R.array.choose_photo: position 0 opens the gallery, 1 the camera, and 2
        // only closes the dialog. The dialog cannot be cancelled, so one item must be chosen.
        new android.support.v7.app.AlertDialog.Builder(this).setItems(R.array.choose_photo, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Clearing imageUri makes cropPhoto rebuild it from the headImagePath
                        // chosen below. That path is set before the gallery result comes back,
                        // because the result arrives asynchronously.
                        state = 2;
                        imageUri = null;
                        gallery(PersonInfoActivity.this);
                        // If headPic.jpg already exists, the crop writes to headPic_new.jpg
                        // instead, so the current avatar survives until the upload result decides
                        // which file to keep.
                        headImagePath = getHeadPicPath(UserConfig.getUserID());
                        if (new File(headImagePath).exists()) {
                            headImagePath = getNewHeadPicPath(UserConfig.getUserID());
                        }

                        dialog.dismiss();

                        break;

                    case 1:
                        // state is set before the permission check, so a grant that arrives later
                        // through onRequestPermissionsResult still finds the camera flow in
                        // progress.
                        state = 1;

                        if (ContextCompat.checkSelfPermission(PersonInfoActivity.this, android.Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PersonInfoActivity.this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);

                            if (ActivityCompat.shouldShowRequestPermissionRationale(PersonInfoActivity.this, android.Manifest.permission.READ_CONTACTS)) {

                            }
                        } else {
                            takeCamera(TAKE_BIG_PICTURE);
                        }

                        dialog.dismiss();

                        break;

                    case 2:
                        dialog.dismiss();

                        break;
                }
            }
        }).setCancelable(false).show();
    }

    private void cropPhoto(Activity activity, Uri uri) {
        if (imageUri == null) {
            imageUri = Uri.fromFile(new File(headImagePath));
        }

        Uri headImageContentUri = FileProvider.getUriForFile(this, "com.interlife.carshop", new File(headImagePath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //兼容7.0及以上的写法
        if (state == 1) {
            intent.setDataAndType(headImageContentUri, "image/*");

            //针对7.0及以上的写法时需要增加下面的语句，将uri替换成content://格式
            List<ResolveInfo> resInfoList = PersonInfoActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                PersonInfoActivity.this.grantUriPermission(packageName, headImageContentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            //声明输出uri是headImagePath
            intent.putExtra(MediaStore.EXTRA_OUTPUT, headImageContentUri);
        } else if (state == 2) {
            // In the gallery case the picked image's Uri is the input and the file Uri of
            // headImagePath is the output.
            intent.setDataAndType(uri, "image/*");
            //声明输出uri是headImagePath
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        // The extras ask for a square crop. With aspect 1:1 and an output of 100 dp per side,
        // density 3.0 gives a 300×300 image. return-data false means the result is written to the
        // output file and is not returned as a bitmap.
        intent.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        intent.putExtra("aspectX", 1);// 放大缩小比例的X
        intent.putExtra("aspectY", 1);// 放大缩小比例的Y
        intent.putExtra("outputX", PelraraApplication.dip2px(100));// 这个是限制输出图片大小
        intent.putExtra("outputY", PelraraApplication.dip2px(100));
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        activity.startActivityForResult(intent, CROP_PICTURE);
        // state is set after launching, so onActivityResult accepts a crop result only from this
        // call.
        state = 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 拍照后将拍照的照片切图*/
        if ((requestCode == TAKE_BIG_PICTURE) && (resultCode == Activity.RESULT_OK)) {
            // The state checks drop results that do not belong to the flow now in progress, such
            // as a camera result after the user switched to the gallery.
            if (state == 1)
                cropPhoto(this, imageUri);
        } else if ((requestCode == SELECT_PICTURE) && (resultCode == Activity.RESULT_OK)) {
            if (state == 2)
                cropPhoto(this, data.getData());
        } else if (requestCode == CROP_PICTURE && state == 3) {
            state = 0;
            if (data != null) {
                // With return-data false the "data" extra is normally absent, so the blurred
                // header is rebuilt from the saved file.
                Bitmap photo = data.getParcelableExtra("data");
                if (new File(headImagePath).exists()) {
                    if (photo == null) {
                        // 背景虚化
                        Bitmap photoblur = ImageLoaderUtil.getInstance().getLoacalBitmap(headImagePath, 100, 100);
                        Bitmap blurBmp = StackBlur.blur(photoblur, 20, false);
                        mIvHeadBg.setImageBitmap(blurBmp);
                        mIvMengcheng.setVisibility(View.VISIBLE);
                        mIvOutedge.setVisibility(View.VISIBLE);
                    }

                    // 先将图片设为空
                    mIvHead.setImageDrawable(null);
                    mIvHead.requestLayout();

                    // 上传到服务器
                    Map<String, String> paramsMap = new HashMap<>();
                    // The file path travels under "headPic", which is the key changePicToServer
                    // reads back.
                    paramsMap.put("headPic", headImagePath);

                    changePicToServer(paramsMap);

                    // Posting defers the decode and display until after the current main-thread
                    // work, including the layout just requested.
                    handle.post(new Runnable() {
                        @Override
                        public void run() {
                            //拍照后把新头像展示出去
                            mIvHead.setImageBitmap(ImageLoaderUtil.getInstance().getLoacalBitmap(headImagePath, PelraraApplication.dip2px(100), PelraraApplication.dip2px(100)));
                            Bitmap photoblur = ImageLoaderUtil.getInstance().getLoacalBitmap(headImagePath, 100, 100);
                            Bitmap blurBmp = StackBlur.blur(photoblur, 20, false);
                            mIvHeadBg.setImageBitmap(blurBmp);
                        }
                    });
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it binds to the
     * main thread's Looper, and posted runnables may touch views.
     */
    private Handler handle = new Handler();

    /**
     * 将图片数据设置服务器端
     */
    protected void changePicToServer(Map<String, String> paramsMap) {
        Map<String, String> map = new HashMap<>();
        // The user id goes as a form field next to the uploaded file.
        map.put("appUserID", Integer.toString(UserConfig.getUserID()));

        String sourcePhoto = paramsMap.get("headPic");

        NetUtil.uploadFile(SysConfig.getServerURL() + "/app/appuser/changeHeadPic",
                map,
                new File(sourcePhoto),
                new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String response) throws ParseException {
                        // The parser is keyed by the endpoint path, and the same string is later
                        // used to look up the returned data.
                        ResultInfo info = JsonParse.parseJson(response, "/app/appuser/changeHeadPic", JsonParse.type(Object.class));
                        if (info.isSuccess()) {
                            showToast("更改头像成功");

                            //修改数据
                            if (info.getData() != null && info.getData().containsKey("/app/appuser/changeHeadPic")) {
                                String path = info.getData().get("/app/appuser/changeHeadPic").toString();
                                if (path != null && !path.isEmpty()) {
                                    // The returned value is cleaned by keeping the text after the
                                    // first '=', dropping '}' and trimming, so
                                    // "{headImagePath=upload/a.jpg}" becomes "upload/a.jpg".
                                    // Without any '=' the whole string is kept.
                                    path = path.substring(path.indexOf("=") + 1).replace("}", "").trim();

                                    //覆盖更新用户资料
                                    UserBO user = UserConfig.getUser();
                                    user.setHeadImagePath(path);
                                    // The server-relative path is stored on the user, so the next
                                    // initData loads the new avatar from the server.
                                    UserConfig.setUser(user);

                                    // 覆盖已经存在的老头像
                                    String newPath = getNewHeadPicPath(UserConfig.getUserID());
                                    if (new File(newPath).exists()) {
                                        String oldPath = getHeadPicPath(UserConfig.getUserID());
                                        if (new File(oldPath).exists()) {
                                            new File(oldPath).delete();
                                        }
                                        new File(newPath).renameTo(new File(oldPath));
                                    }
                                }
                            }
                        } else {
                            // The server's message is shown when it has one; otherwise a generic
                            // failure text appears.
                            showToast(info.getMessage() == null || info.getMessage().isEmpty() ? "更改头像失败" : info.getMessage());

                            // 如果新头像已经存在将新头像删掉，将老头像设上去
                            String newPath = getNewHeadPicPath(UserConfig.getUserID());
                            if (new File(newPath).exists()) {
                                final String oldPath = getHeadPicPath(UserConfig.getUserID());
                                if (new File(oldPath).exists()) {
                                    // 背景虚化
                                    Bitmap photoblur = ImageLoaderUtil.getInstance().getLoacalBitmap(oldPath, 100, 100);
                                    Bitmap blurBmp = StackBlur.blur(photoblur, 20, false);
                                    mIvHeadBg.setImageBitmap(blurBmp);
                                    mIvMengcheng.setVisibility(View.VISIBLE);
                                    mIvOutedge.setVisibility(View.VISIBLE);
                                    mIvHead.setImageDrawable(null);
                                    mIvHead.requestLayout();


                                    handle.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //把老头像展示出去
                                            mIvHead.setImageBitmap(ImageLoaderUtil.getInstance().getLoacalBitmap(oldPath, PelraraApplication.dip2px(100), PelraraApplication.dip2px(100)));
                                        }
                                    });
                                    new File(newPath).delete();
                                    headImagePath = oldPath;
                                }
                            } else {

                                // 恢复默认头像并删除本地头像
                                String oldPath = getHeadPicPath(UserConfig.getUserID());
                                if (new File(oldPath).exists()) {
                                    mIvHead.setImageResource(R.drawable.business_img);
                                    mIvHeadBg.setBackgroundColor(getResources().getColor(R.color.title_color));
                                    mIvMengcheng.setVisibility(View.GONE);
                                    mIvOutedge.setVisibility(View.GONE);
                                    new File(oldPath).delete();
                                }
                            }
                        }
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String error) {
                        // A network error gets the same rollback as a server-side failure: restore
                        // the old avatar if a new one was pending, or else fall back to the
                        // default.
                        showToast("更改头像失败");

                        // 如果新头像已经存在将新头像删掉，将老头像设上去
                        String newPath = getNewHeadPicPath(UserConfig.getUserID());
                        if (new File(newPath).exists()) {
                            final String oldPath = getHeadPicPath(UserConfig.getUserID());
                            if (new File(oldPath).exists()) {
                                // 背景虚化
                                Bitmap photoblur = ImageLoaderUtil.getInstance().getLoacalBitmap(oldPath, 100, 100);
                                Bitmap blurBmp = StackBlur.blur(photoblur, 20, false);
                                mIvHeadBg.setImageBitmap(blurBmp);
                                mIvMengcheng.setVisibility(View.VISIBLE);
                                mIvOutedge.setVisibility(View.VISIBLE);

                                mIvHead.setImageDrawable(null);
                                mIvHead.requestLayout();

                                handle.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //把老头像展示出去
                                        mIvHead.setImageBitmap(ImageLoaderUtil.getInstance().getLoacalBitmap(oldPath, PelraraApplication.dip2px(100), PelraraApplication.dip2px(100)));
                                    }
                                });
                                new File(newPath).delete();
                                headImagePath = oldPath;
                            }
                        } else {
                            // 恢复默认头像并删除本地头像
                            String oldPath = getHeadPicPath(UserConfig.getUserID());
                            if (new File(oldPath).exists()) {
                                mIvHead.setImageResource(R.drawable.business_img);
                                mIvHeadBg.setBackgroundColor(getResources().getColor(R.color.title_color));
                                mIvMengcheng.setVisibility(View.GONE);
                                mIvOutedge.setVisibility(View.GONE);
                                new File(oldPath).delete();
                            }
                        }
                    }

                    @Override
                    public void onReLogin() {
                    }
                });
    }

    private void showToast(String str) {
        // Short toast with the activity as its context.
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 获取头像存放路径
     */
    public String getHeadPicPath(int userID) {
        // The path is the app root, then the user id, then headPic.jpg; user 42 gives
        // root/42/headPic.jpg. The user's directory is created as a side effect.
        String filePath = PelraraApplication.getRootPath() + "/" + userID + "/";
        if (!new File(filePath).exists()) {
            new File(filePath).mkdirs();
        }
        return filePath + "headPic.jpg";
    }

    /**
     * 获取新头像存放路径
     */
    public String getNewHeadPicPath(int userID) {
        // Same per-user directory as getHeadPicPath, but the file name is headPic_new.jpg, the
        // staging file for an avatar that is not yet uploaded.
        String filePath = PelraraApplication.getRootPath() + "/" + userID + "/";
        if (!new File(filePath).exists()) {
            new File(filePath).mkdirs();
        }
        return filePath + "headPic_new.jpg";
    }


    private void takeCamera(int takePicture) {
        // The same choice as the gallery path: headPic.jpg is used unless it exists, and then
        // headPic_new.jpg is used.
        headImagePath = getHeadPicPath(UserConfig.getUserID());

        if (new File(headImagePath).exists()) {
            headImagePath = getNewHeadPicPath(UserConfig.getUserID());
        }

        // The file Uri is built only when none is held yet; cropPhoto later takes this value as
        // the camera-case input argument.
        if (imageUri == null) {
            imageUri = Uri.fromFile(new File(headImagePath));
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a FileProvider content Uri through EXTRA_OUTPUT, so it writes
        // the full-size photo into headImagePath.
        Uri uri = FileProvider.getUriForFile(this, "com.interlife.carshop", new File(headImagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, takePicture);
    }


    private File createImageFile() {
        // The temporary file goes in the public DCIM directory.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        // Create an image file name
        String imageFileName = generateFileName(); //产生一个带时间戳的文件名前缀
        File image = null;
        try {
            // createTempFile puts a unique number between the timestamp prefix and ".jpg". On
            // IOException the trace is printed and null is returned.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * 为求统一，请使用此方法生成一个图片文件名
     *
     * @return 文件名
     */
    public static String generateFileName() {
        // The name is "JPEG_", then the current time as yyyyMMdd_HHmmss, then a trailing
        // underscore that separates the temp-file suffix.
        String timeStamp = DateUtil.dateToFormatStr(new Date(), "yyyyMMdd_HHmmss");
        return "JPEG_" + timeStamp + "_";
    }


    private void gallery(Activity activity) {
        // Asks for an image pick; the result arrives in onActivityResult under SELECT_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

}
