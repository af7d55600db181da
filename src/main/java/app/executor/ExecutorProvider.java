/*
 * Supplies a background Executor and a main-thread Handler. DEFAULT creates a cached thread pool
 * and a main-looper Handler the first time each one is requested, then returns the same instance
 * on every later call.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public interface ExecutorProvider {
    ExecutorProvider DEFAULT = new ExecutorProvider() {
        public Executor executor;
        public Handler handler;

        @Override
        public Executor getExecutor() {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            return executor;
        }

        @Override
        public Handler getHandler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    };

    Executor getExecutor();

    Handler getHandler();
}
