/*
 * Runs Baidu location updates inside a started service and rebroadcasts each fix. onCreate builds
 * and starts the client only when a network is connected. onStartCommand reads intent extras to
 * set the scan interval, stop updates or request a fix, and creates the client first if onCreate
 * skipped it. initLocationClient wires a listener that copies each fix into a broadcast intent and
 * into UserConfig, and that stops the service after a fix when the latest start command carried
 * isFROMMAIN 1. onDestroy unregisters the listener, stops the client and clears the static isAlive
 * flag.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import cn.com.pelrara.mobileparkbusiness.BaseService;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.NetConnect;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务类
 */
public class LocationService extends BaseService {
    private static final String TAG = LocationService.class.getSimpleName();
    /**
     * Static flag that other code can read; it is true from onCreate until onDestroy.
     */
    public static boolean isAlive = false;
    @Nullable
    private LocationClient mLocClient;
    private LocationClientOption option;
    @Nullable
    private BDLocationListener listener;
    /**
     * Overwritten from the "isFROMMAIN" extra on each start command; the value 1 makes the
     * listener stop the service after delivering a fix.
     */
    private int isFromMain = 0;

    @Override
    public void onCreate() {
        Log.e(TAG, "定位服务onCreate");
        super.onCreate();
        isAlive = true;
        // Without a network the client is not created here; the next start command with an intent
        // creates it in onStartCommand instead.
        if (NetConnect.isNetworkConnected(getApplicationContext())) {
            initLocationClient();
            if (mLocClient != null) {
                mLocClient.start();
            }
        } else {
            Toast.makeText(getApplicationContext(), "网络连接未打开，请打开后重试！",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        if (mLocClient != null) {
            if (listener != null) {
                mLocClient.unRegisterLocationListener(listener);
            }
            mLocClient.stop();
            LogUtil.e(TAG, "关闭定位Client");
            mLocClient = null;
        }
        LogUtil.e(TAG, "定位服务关闭");
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // A null intent arrives when the system restarts this sticky service; it is answered
        // without touching the client.
        if (intent == null) {
            return START_STICKY;
        }
        // A positive scanSpan sets the repeat interval on the shared option, 0 stops a running
        // client, and an absent extra gives -1, which leaves the option as it is. For example,
        // 5000 sets the interval and then starts and requests, while 0 stops and skips the
        // request.
        int scanSpan = intent.getIntExtra("scanSpan", -1);
        isFromMain = intent.getIntExtra("isFROMMAIN", 0);
        boolean isRequestLocation = intent.getBooleanExtra("isRequestLocation", true);
        if (mLocClient == null) {
            initLocationClient();
        }
        if (scanSpan > 0) {
            option.setScanSpan(scanSpan);
        } else if (scanSpan == 0 && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        // A zero scanSpan skips the request even though isRequestLocation defaults to true, so a
        // stop command is not undone by starting the client again.
        if (isRequestLocation && scanSpan != 0) {
            //如果当前未开启定位请求，则开启定位请求
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
            //请求定位
            mLocClient.requestLocation();
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * 初始化实例
     */
    private void initLocationClient() {
        listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(@NonNull BDLocation location) {
                // Receivers must filter on this action string to get fixes; "accuracy" carries the
                // fix radius.
                Intent intentBroac = new Intent(
                        "cn.com.pelrara.mobileparkbusiness.loc.BROADCAST_LOCATION");
                intentBroac.putExtra("latitude", location.getLatitude());
                intentBroac.putExtra("longitude", location.getLongitude());
                intentBroac.putExtra("accuracy", location.getRadius());
                intentBroac.putExtra("direction", location.getDirection());
                intentBroac.putExtra("district", location.getDistrict());
                intentBroac.putExtra("city", location.getCity());
                intentBroac.putExtra("province", location.getProvince());
                // UserConfig keeps the latest position and province for code that reads it later
                // instead of listening for the broadcast.
                UserConfig.setLongtitude(location.getLongitude());
                UserConfig.setLatitude(location.getLatitude());
                UserConfig.setCurrentProvince(location.getProvince());
                LocationService.this.sendBroadcast(intentBroac);
                String prv = location.getProvince() == null ? "未获取到省份" : location.getProvince();
                LogUtil.d(TAG, prv);
                // With isFromMain 1 a single fix is enough: stopSelf leads to onDestroy, which
                // unregisters the listener and releases the client.
                if (LocationService.this.isFromMain == 1) {
                    stopSelf();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        };
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(listener); //注册监听函数
        option = new LocationClientOption();
        option.setOpenGps(true);
        // Address type "all" asks for address details, which fill the district, city and province
        // extras above.
        option.setAddrType("all");//设置返回地址信息
        option.setCoorType("bd09ll"); //设置为百度经纬度
        mLocClient.setLocOption(option);
    }
}
