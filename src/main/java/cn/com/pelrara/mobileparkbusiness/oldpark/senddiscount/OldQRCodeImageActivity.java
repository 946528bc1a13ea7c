/*
 * Shows a QR code for one discount coupon and keeps it fresh from the old server. onCreate binds
 * views, then initView builds the main-thread Handler, two Timers and a broadcast receiver, then
 * initData reads intent extras and makes the first request. Timer tasks post messages to the
 * Handler, and each message, a scan broadcast or a tap on the image calls getQRCodeRequest, which
 * renders the returned url as a bitmap. onDestroy cancels the timers and unregisters the receiver,
 * so both must exist by then.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.CouponQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CreateQRImage;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OldQRCodeImageActivity extends BaseActivity implements View.OnClickListener, OldQRCodeImageView {
  private static final String TAG = OldQRCodeImageActivity.class.getSimpleName();

  private int parkID;
  private int curOperatorID;          //商家业务员ID
  private int discountID;
  private int sendNum;
  private String couponName;          //优惠券名称

  private Timer timer;
  private Handler handler;
  private TimerTask m_timerTask;
  private TimerTask m_timerTask1m;

  /**
   * Guards the timer scheduling in initData so the tasks are scheduled at most once.
   */
  private boolean bPageRefrsh = false;

  /**
   * Holds the latest ticket returned with a QR code; a response without a ticket keeps the
   * previous value.
   */
  @NonNull
  private String curTicket = "";

  @BindView(R.id.img_close)
  ImageView imgClose;
  @BindView(R.id.img_qrcode)
  ImageView imgQrcode;
  @BindView(R.id.tv_send_num)
  TextView tvSendNum;
  @BindView(R.id.tv_coupon_type)
  TextView tvCouponType;
  @BindView(R.id.tv_coupon_desc)
  TextView tvCouponDesc;
  @BindView(R.id.ll_coupon_desc)
  LinearLayout llCouponDesc;
  @BindView(R.id.rl_is_auto_buy)
  RelativeLayout rlIsAutoBuy;
  @BindView(R.id.ll_qrcode)
  LinearLayout llQrcode;

  @Nullable
  private CouponQrCodeInfo couponInfo = null;
  @Nullable
  private AppDiscount discount = null;
  @NonNull
  private Gson gson = new Gson();
  @Nullable
  private BroadcastReceiver receiver = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.qrcode_image_activity);

    ButterKnife.bind(this);

    initView();
    initData();
  }

  @SuppressLint("HandlerLeak")
  private void initView() {
    imgClose.setOnClickListener(this);
    imgQrcode.setOnClickListener(this);
    tvSendNum.setVisibility(View.GONE);
    rlIsAutoBuy.setVisibility(View.GONE);

    // Created on the main thread, so messages sent from Timer threads are handled here on the UI
    // thread; both message types trigger the same refresh.
    handler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
        if ((msg.what == 0) || (msg.what == 1)) {
          if (discount != null) getQRCodeRequest(parkID, discount.getDiscountID(), curOperatorID);
        }
      }
    };

    // The timers and tasks are built here and scheduled in initData, so initView must run before
    // initData.
    timer = new Timer();
    timer1m = new Timer();
    // Type 0 goes on the five-minute schedule and type 1 on the one-minute schedule.
    m_timerTask = new OldQRCodeImageActivity.MyTask(0);
    m_timerTask1m = new OldQRCodeImageActivity.MyTask(1);

    registerReceivers();
    if (isSetStatusBar) steepStatusBar();
  }

  private void initData() {
    bPageRefrsh = false;

    // With no extras the method returns early: no request is made and neither timer is scheduled.
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) return;
    // The -1 defaults make getQRCodeRequest return at once when an id extra is missing.
    parkID = bundle.getInt("parkID", -1);
    discountID = bundle.getInt("discountID", -1);
    curOperatorID = bundle.getInt("parkOperatorID", -1);
    sendNum = bundle.getInt("sendNum", 1);
    discount = (AppDiscount) bundle.getSerializable("discount");
    // When a discount object is passed, its id takes precedence over the raw discountID extra.
    if (discount != null) this.discountID = discount.getDiscountID();
    couponInfo = (CouponQrCodeInfo) bundle.getSerializable("couponInfo");

    tvSendNum.setText(String.format(Locale.getDefault(), "%d张", sendNum));
    if (couponInfo != null) {
      tvCouponType.setText(String.format(Locale.getDefault(), "%s", couponInfo.getCouponName()));
    }
    tvCouponDesc.setText("");
    tvCouponDesc.setVisibility(View.GONE);

    if (discount != null) getQRCodeRequest(parkID, discount.getDiscountID(), curOperatorID);   //获取二维码

    if (!bPageRefrsh) {
      // Both tasks have a zero delay, so they fire at once as well as at their periods; at each
      // five-minute mark both tasks fire, giving two requests.
      timer.schedule(m_timerTask, 0, 5 * 60 * 1000);
      timer1m.schedule(m_timerTask1m, 0, 1 * 60 * 1000);
      bPageRefrsh = true;
    }
  }

  private void registerReceivers() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK");

    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, @NonNull Intent intent) {
        LogUtil.d(TAG, "onReceive" + intent.getAction());
        // The intent filter already limits this to one action; this check repeats it before
        // showing the message and refreshing the code.
        if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK")) {
          String msg = intent.getStringExtra("message");
          showToast(msg);
          if (discount != null) {
            getQRCodeRequest(parkID, discount.getDiscountID(), curOperatorID);   //获取二维码
          } else {
            showToast("请选择优惠券类型");
          }
        }
      }
    };
    // Registered in initView and unregistered in onDestroy, so the receiver lives for the whole
    // activity.
    registerReceiver(receiver, filter);
  }

  private void unregisterReceivers() {
    unregisterReceiver(receiver);
  }

  @Override
  protected void onDestroy() {
    // Cancelling the tasks and timers stops further messages to the handler after the activity is
    // gone.
    m_timerTask.cancel();
    m_timerTask1m.cancel();
    timer.cancel();
    timer1m.cancel();
    unregisterReceivers();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
    MobclickAgent.onResume(this);
  }

  @Override
  public void onClick(@NonNull View v) {
    switch (v.getId()) {
      case R.id.img_close:
        finish();
        break;
      // A tap on the code requests a fresh one, which is also how the user recovers after a failed
      // response.
      case R.id.img_qrcode:
        if (discount != null) {
          getQRCodeRequest(parkID, discount.getDiscountID(), curOperatorID);   //获取二维码
        } else {
          showToast("请选择优惠券类型");
        }
        break;
    }
  }

  /**
   * 获取生成的优惠券信息
   */
  private void getQRCodeRequest(int parkId, int discountId, int curOperatorID) {
    // Does nothing unless all three ids are positive; for example, parkID -1 from a missing extra
    // sends no request.
    if (parkId <= 0 || discountId <= 0 || curOperatorID <= 0) return;

    // The userID parameter comes from the stored user.
    final UserBO user = UserConfig.getUser();

    Map<String, String> params = new HashMap<>();
    params.put("userID", "" + user.getAppUserID());
    params.put("parkID", "" + parkId);
    params.put("discountID", "" + discountId);
    params.put("parkOperatorID", "" + curOperatorID);
    params.put("useOld", "1");
    String url = SysConfig.getOldServerURL() + "/home/createDiscountQRCode";
    NetUtil.requestGet(url, params, new NetUtil.NetListener() {
      @Override
      public void onResponse(String response) throws ParseException {
        ResultInfo result = JsonParse.parseQrCodeInfo(response);

        if (result.isSuccess() && (result.getData() != null)) {
          String qrcodeRequest = "";

          // The ticket and url are read separately; without a url key the image is built from the
          // initial default value.
          if (result.getData().containsKey("ticket"))
            curTicket = (String) result.getData().get("ticket");

          if (result.getData().containsKey("url"))
            qrcodeRequest = (String) result.getData().get("url");

          // The response can arrive after the views are gone, so the image view is checked before
          // the bitmap is set.
          if (imgQrcode != null)
            imgQrcode.setImageBitmap(CreateQRImage.createQRCode(qrcodeRequest));   //显示二维码
        } else {
          Toast.makeText(OldQRCodeImageActivity.this, "请点击空白处重新获取二维码", Toast.LENGTH_LONG).show();
        }
      }
    }, new NetUtil.NetListenerError() {
      @Override
      public void onErrorResponse(String error) {
        showToast("网络请求异常!");
      }

      @Override
      public void onReLogin() {
        UserConfig.setLogin(false);
        Intent i = new Intent(OldQRCodeImageActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TOP starts login as a fresh task and clears activities above an
        // existing login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
      }
    });
  }

  @NonNull
  private String createUnique(AppDiscount appDiscount) {
    Date curDate = DateUtil.getCurDate();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
    String date = simpleDateFormat.format(curDate);

    int r = new Random().nextInt(100); //得到一个0到100以内的随机整数
    String randNumStr = r + "";
    if (randNumStr.length() == 1) randNumStr = "0" + randNumStr;

    String str = date + randNumStr + "pelrara";
    String md5Str = MD5.encryptStr(str);

    md5Str = md5Str.substring(md5Str.length() - 4, md5Str.length());
    return date + randNumStr + md5Str;
  }

  private Timer timer1m;

  @Override
  public void changQRCodeImage(String qrCode) {
    imgQrcode.setImageBitmap(CreateQRImage.createQRCode(qrCode));
  }

  @Override
  public int getParkID() {
    return parkID;
  }

  @Override
  public int getDiscountID() {
    return discountID;
  }

  @Override
  public int getOperatorID() {
    return curOperatorID;
  }

  @Override
  public void setDiscountName(String discountName) {
    tvCouponType.setText(discountName);
  }

  @Override
  public void setCount(int count) {
    // Uses the same format as initData, so a count set later replaces the initial sendNum text.
    tvSendNum.setText(String.format(Locale.getDefault(), "%d张", count));
  }

  @Override
  public int getCount() {
    return sendNum;
  }

  @Override
  public String getDiscountName() {
    return couponName;
  }

  @Override
  public void showToast(String msg) {
    // Null or empty messages are skipped, so a broadcast without a message extra shows no toast.
    if (!StringUtil.isNull(msg))
      Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void reLogin() {
    // Hands off to the base activity's login helper.
    startActivityToLogin(this);
  }

  @Override
  public void showPd() {

  }

  @Override
  public void hidePd() {

  }

  /**
   * Timer task that only posts its type to the handler, because a Timer runs tasks on its own
   * thread and views must be touched on the UI thread.
   */
  private class MyTask extends TimerTask {
    private int msgType;

    MyTask(int msgType) {
      this.msgType = msgType;
    }

    @Override
    public void run() {
      // A new Message is made on each run because a queued Message cannot be sent again.
      Message message = new Message();
      message.what = msgType;
      handler.sendMessage(message);
    }
  }
}
