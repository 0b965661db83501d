// Host stand-in for a Google Maps marker: it keeps the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
