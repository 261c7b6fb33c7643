/*
 * Event carrying one Offender in a final field set at construction.
 */
package com.jallalix.messaging;

import com.jallalix.api.data.Offender;

public class ViewEvent {

    public final Offender item;

    public ViewEvent(Offender item) {
        this.item = item;
    }

}
