// Stand-in for blankj's RxBus (com.blankj.rxbus): an event bus on RxJava2 that delivers on the
// Android main thread, keyed by the event class a Callback is typed with.
package com.blankj.rxbus;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /** The last sticky event of each class. */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Also kept for subscribeSticky callers that come later. */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    /** Events of the Callback's type posted from now on, until unregister(subscriber). */
    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        add(subscriber, callback, false);
    }

    /** As subscribe, first receiving the last postSticky event of the type, if any. */
    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        add(subscriber, callback, true);
    }

    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private <T> void add(Object subscriber, Callback<T> callback, boolean sticky) {
        Class<T> type = eventType(callback);
        Observable<T> events = bus.ofType(type);
        Object last = sticky ? stickyEvents.get(type) : null;
        if (last != null) {
            events = events.startWith(type.cast(last));
        }
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(subscriber, disposables);
            }
        }
        disposables.add(events.observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onEvent, e -> Log.e("RxBus", "event callback failed", e)));
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }

    public abstract static class Callback<T> {

        public abstract void onEvent(T t);
    }
}
