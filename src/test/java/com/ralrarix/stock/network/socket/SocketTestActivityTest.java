/*
 * Drives the socket test screen against a real loopback server. The test points SocketTestManager
 * at a listening port, starts the activity, accepts its connection and writes one
 * newline-terminated line. It then polls the manager's received list until the line appears, tears
 * the activity down and polls until the manager reports it is disconnected.
 */
package com.ralrarix.stock.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.socket.client.SocketTestManager;

/**
 * The socket test screen connects to the set server when it opens, keeps each line the server
 * sends, and closes the connection when it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketTestActivityTest {

    @Test
    public void screenReadsTheServersLinesUntilItCloses() throws Exception {
        // Port 0 asks the system for any free port, and a backlog of 1 is enough for the single
        // client; try-with-resources closes the listening socket even when an assertion fails.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketTestManager.getInstance().setServer(server.getInetAddress().getHostAddress(), server.getLocalPort());
            ActivityController<SocketTestActivity> screen = Robolectric.buildActivity(SocketTestActivity.class).setup();
            // accept blocks until the activity has connected, so setServer must be called before
            // setup starts the screen.
            Socket client = server.accept();
            OutputStream out = client.getOutputStream();
            out.write("quote 600000\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            List<String> lines = SocketTestManager.getInstance().getReceived();
            // Polls every 50 ms, up to 100 times (about five seconds), because the line is not
            // required to be in the list the moment flush returns; the trailing newline is not
            // part of the stored line.
            for (int i = 0; i < 100 && lines.isEmpty(); i++) {
                Thread.sleep(50);
                lines = SocketTestManager.getInstance().getReceived();
            }
            assertEquals("quote 600000", lines.get(0));

            screen.pause().stop().destroy();
            for (int i = 0; i < 100 && SocketTestManager.getInstance().isConnected(); i++) {
                Thread.sleep(50);
            }
            assertFalse(SocketTestManager.getInstance().isConnected());
            client.close();
        }
    }
}
