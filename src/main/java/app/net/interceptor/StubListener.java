/*
 * Implements Call; its constructor ignores the OkHttp call it receives, and it declares no members
 * of its own.
 */
package app.net.interceptor;

import app.net.core.Call;

public class StubListener implements Call {

    public StubListener(okhttp3.Call okHttpListener) {
    }


}
