/*
 * Receives Action events; DEFAULT ignores every event it is given.
 */
package app.executor;

import app.Action;

public interface ActionListener {
    ActionListener DEFAULT = new ActionListener() {
        @Override
        public void onEvent(Action action) {
        }
    };

    void onEvent(Action action);
}
