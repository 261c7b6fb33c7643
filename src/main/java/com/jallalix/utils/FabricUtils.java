/*
 * Static wrappers that route each kind of analytics event to the matching Answers logging call on
 * its shared instance; the overload is picked by the event's type at compile time.
 */
package com.jallalix.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;

/**
 * Hands analytics events to Answers.
 */
public final class FabricUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private FabricUtils() { }

    public static void logEvent(SearchEvent event) {
        Answers.getInstance().logSearch(event);
    }

    public static void logEvent(ContentViewEvent event) {
        Answers.getInstance().logContentView(event);
    }

    public static void logEvent(PurchaseEvent event) {
        Answers.getInstance().logPurchase(event);
    }
}
