// Host stand-in for the Google Maps map object: it draws nothing and only keeps the map type,
// markers, marker-click listener and camera that the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;

    private int mapType = 1;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private CameraPosition cameraPosition;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Not in the real API: lets tests read back the markers added.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Not in the real API: lets tests simulate a marker tap.
     */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    /**
     * Moves the camera at once; there is no animation to run.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition();
    }

    /**
     * Null until the camera has been moved.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
