package app.net.interceptor;

import p.e_2;

import app.net.core.Call;

public class StubListener implements Call {

    /**
     * The argument is ignored and nothing is stored.
     */
    public StubListener(e_2 okHttpListener) {
    }


}
