/* Stand-in for Answers (Fabric analytics), which is not served. */
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {

    public ContentViewEvent putContentName(String contentName) {
        mAttributes.put("contentName", contentName);
        return this;
    }
}
