/*
 * Lazily created shared holder for one Callback; callers assign the public callback field directly
 * and read it back through getCallback.
 */
package app.holder;

public class CallbackHolder {

    public static CallbackHolder instance;

    public Callback callback;

    public static CallbackHolder getInstance() {
        if (null == instance) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onCallback();
    }

}
