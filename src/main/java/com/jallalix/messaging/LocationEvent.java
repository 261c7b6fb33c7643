/*
 * Wraps an Android Location so it can be posted as an event; the field stays mutable.
 */
package com.jallalix.messaging;

import android.location.Location;

public class LocationEvent {

    public Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }

}
