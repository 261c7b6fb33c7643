/*
 * Stand-in for Answers (Fabric analytics), which is not served and has no service to report to
 * here: it keeps every logged event in memory, in order.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent> mEvents = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSearch(SearchEvent event) {
        mEvents.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        mEvents.add(event);
    }

    public void logPurchase(PurchaseEvent event) {
        mEvents.add(event);
    }

    public List<AnswersEvent> getEvents() {
        return mEvents;
    }
}
