// Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
// the listener that receives position fixes.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
