// Stand-in for Huawei's OnMapReadyCallback: told when a MapView's map can be used.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
