/* Stand-in for Answers (Fabric analytics), which is not served. */
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent {
}
