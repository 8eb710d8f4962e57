package com.dalnevo.smart.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** A delayed or repeating task on Rx; cancel() stops the one running. */
public class RxTimer {
    private Disposable disposable;

    public interface RxAction {
        void action(long number);
    }

    /** Runs action on the main thread after initialDelay ms, then every period ms, until cancel(). */
    public void interval(long initialDelay, long period, RxAction action) {
        cancel();
        disposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
