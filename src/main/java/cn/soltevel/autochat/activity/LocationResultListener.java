/*
 * Receives location fixes from the AMap location SDK. On a successful fix it saves latitude,
 * longitude and address as strings in UserPreference and sends the coordinates to the server
 * through AutoChatApi.location. On every non-null result it also builds a multi-line readable
 * text: the full fix details on success, or the error code, info and detail on failure. The
 * WelcomeActivity given at construction is held in a field.
 */
package cn.soltevel.autochat.activity;

import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Built with the WelcomeActivity that owns it and registered with the AMap client as its location
 * callback.
 */
class LocationResultListener implements AMapLocationListener {
    final WelcomeActivity activity;

    LocationResultListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored entirely: nothing is stored, sent or built.
        if (amapLocation != null) {
            StringBuffer sb = new StringBuffer();
            // AMap reports success with error code 0. Any other code takes the failure branch,
            // which writes no preferences and makes no server call, so earlier saved coordinates
            // stay as they were.
            if (amapLocation.getErrorCode() == 0) {
                // The doubles are saved through String.valueOf, so a latitude of 39.9 is stored as
                // "39.9". A null address is stored as the text "null".
                UserPreference.putString("latitude", String.valueOf(amapLocation.getLatitude()));
                UserPreference.putString("longitude", String.valueOf(amapLocation.getLongitude()));
                UserPreference.putString("address", String.valueOf(amapLocation.getAddress()));
                // The server receives the same string forms that were just saved, so the stored
                // and reported coordinates match.
                AutoChatApi.getInstance().location(String.valueOf(amapLocation.getLatitude()),
                        String.valueOf(amapLocation.getLongitude()));
                // 定位成功回调信息，设置相关消息
                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                sb.append("省            : " + amapLocation.getProvince() + "\n");
                sb.append("市            : " + amapLocation.getCity() + "\n");
                sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                sb.append("区            : " + amapLocation.getDistrict() + "\n");
                sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                //定位完成的时间
                sb.append("定位时间: " + amapLocation.getTime() + "\n");
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                // The failure text carries the SDK's error code, its error info and its location
                // detail, one per line.
                sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
            }
            //解析定位结果
            String result = sb.toString();
        }
    }
}
