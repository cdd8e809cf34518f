// Stand-in for the AMap location SDK (not served on Maven Central): receives the location results.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
