/* Stand-in for Answers (Fabric analytics), which is not served. */
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent {

    public SearchEvent putCustomAttribute(String key, String value) {
        mAttributes.put(key, value);
        return this;
    }
}
