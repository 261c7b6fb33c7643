/* Stand-in for Answers (Fabric analytics), which is not served: an event keeps its attributes. */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {

    final Map<String, String> mAttributes = new LinkedHashMap<>();

    @Override public String toString() {
        return getClass().getSimpleName() + mAttributes;
    }
}
