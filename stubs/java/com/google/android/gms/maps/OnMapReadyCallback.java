// Host stand-in for the Google Maps callback (the map renderer needs Google Play services, absent
// here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
