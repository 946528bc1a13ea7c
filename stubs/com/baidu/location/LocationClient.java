// Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
// the locating client. There is no positioning hardware behind it: it reports the position given
// through the test hook setTestLocation, and no fix while none is given. Fixes arrive on the main
// looper: one when the client starts, one per requestLocation(), and then one every scanSpan ms
// while started when the option's scanSpan is 1000 or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable periodicFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliverFix();
            scheduleNext();
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Test hook: the position the device is at; null means the device gets no fix.
     */
    public static synchronized void setTestLocation(BDLocation location) {
        testLocation = location == null ? null : new BDLocation(location);
    }

    private static synchronized BDLocation currentLocation() {
        return testLocation == null ? null : new BDLocation(testLocation);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The client keeps the option object, so later changes to it (setScanSpan) take effect.
     */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(periodicFix);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(periodicFix);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 请求一次定位；客户端未启动时不定位
     */
    public void requestLocation() {
        if (!started) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliverFix();
                }
            }
        });
    }

    private void scheduleNext() {
        mainHandler.removeCallbacks(periodicFix);
        if (started && option.getScanSpan() >= 1000) {
            mainHandler.postDelayed(periodicFix, option.getScanSpan());
        }
    }

    private void deliverFix() {
        BDLocation location = currentLocation();
        if (location == null) {
            return;
        }
        // Address parts are given only when the option asks for them (addrType "all").
        if (!"all".equals(option.getAddrType())) {
            location.setProvince(null);
            location.setCity(null);
            location.setDistrict(null);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
