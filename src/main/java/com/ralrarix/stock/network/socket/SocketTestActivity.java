/*
 * Screen that runs the socket test while it is alive. It inflates its layout and starts the shared
 * test manager in onCreate, then stops that same singleton in onDestroy, so each start is paired
 * with a stop over the activity's lifecycle.
 */
package com.ralrarix.stock.network.socket;

import android.os.Bundle;

import app.base.ui.BaseActivity;
import app.socket.R;
import app.socket.client.SocketTestManager;

public class SocketTestActivity extends BaseActivity {

    public final void startSocketTest(){
        SocketTestManager.getInstance().start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_test);
        startSocketTest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SocketTestManager.getInstance().stop();
    }
}
