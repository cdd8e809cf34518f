// Stand-in for the AMap location SDK (not served on Maven Central): a device stand-in. It reads the device's last
// known location (GPS, then network) from Android's LocationManager and reports it on the main thread with error
// code 0, at once and then every interval until stopped, or once when the option's once flag is set by then.
// Without a fix it reports error code 4; without the location permission, error code 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private final Runnable mTick = this::tick;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mTick);
    }

    public void onDestroy() {
        stopLocation();
    }

    private void tick() {
        mListener.onLocationChanged(locate());
        if (!mOption.onceLocation) {
            mHandler.postDelayed(mTick, mOption.interval);
        }
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return fix != null ? new AMapLocation(fix) : new AMapLocation(4, "定位失败，没有可用的位置");
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
    }
}
