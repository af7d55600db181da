/*
 * Gives each caller a fresh RxJava observer that discards values and completion and only logs
 * errors through Logger, so a request can be subscribed without handling its reply.
 */
package common.net;

import app.logging.Logger;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class CallbackFactory {

    /**
     * An observer for fire-and-forget requests: it ignores the result (which may be null, as for a
     * Void body) and logs a failure.
     */
    public static <T> Observer<T> createObserver() {
        return new Observer<T>() {
            // The disposable is not kept, so the subscription cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn("CallbackFactory", "request failed: " + e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
