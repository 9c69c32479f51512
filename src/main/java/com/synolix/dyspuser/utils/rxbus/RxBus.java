package com.synolix.dyspuser.utils.rxbus;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus on RxJava 1. An event is an int code with an object; subscribers pick one
 * code and receive its objects of the type they ask for, on the main thread.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Sends an event from any thread to the current subscribers of {@code code}. */
    public void post(int code, Object o) {
        bus.onNext(new Event(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> type) {
        return bus.ofType(Event.class)
                .filter(e -> e.code == code && type.isInstance(e.object))
                .map(e -> type.cast(e.object))
                .observeOn(MAIN);
    }

    private static class Event {
        final int code;
        final Object object;

        Event(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
