/*
 * Carries one final flag, moreAvailable, set once at construction.
 */
package com.jallalix.messaging;

public class MoreResultsAvailableEvent {

    public final boolean moreAvailable;

    public MoreResultsAvailableEvent(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

}
