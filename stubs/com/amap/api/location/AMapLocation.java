// Stand-in for the AMap location SDK (not served on Maven Central): a location result. Without a geocoder the
// address fields are empty.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    private int mErrorCode;
    private String mErrorInfo = "success";

    /** A fix read from the device. */
    AMapLocation(Location fix) {
        super(fix);
    }

    /** A failure with its code and reason. */
    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getLocationDetail() {
        return mErrorInfo;
    }

    /** 1 for a GPS fix, 5 for a network one. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getPoiName() {
        return "";
    }
}
