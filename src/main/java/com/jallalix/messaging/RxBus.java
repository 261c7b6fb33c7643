/*
 * A process-wide event channel: send() pushes onto one serialized PublishSubject and
 * toObserverable() exposes it, so a subscriber sees only events sent after it subscribes.
 */
package com.jallalix.messaging;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Hands every event sent to all current subscribers.
 */
public class RxBus {

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObserverable() {
        return mBus;
    }
}
