// Stand-in for play-services-maps' Marker: a marker GoogleMap.addMarker placed.
package com.google.android.gms.maps.model;

/**
 * Immutable here; the real Marker has setPosition and setTitle.
 */
public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
