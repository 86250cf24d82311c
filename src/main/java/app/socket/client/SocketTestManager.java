/*
 * Runs one background thread that opens a TCP connection to host and port with a three-second
 * connect timeout, then reads UTF-8 lines and appends each one to a shared list. It keeps reading
 * until the stream ends, an IOException occurs, or stop closes the socket. The worker field marks
 * which thread is current: start leaves a live worker alone and stop clears the field. A thread
 * that finds it is no longer current skips its updates to socket, connected and the error record.
 */
package app.socket.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 长连接测试：在后台线程连上行情推送服务器，把收到的每一行记下来，直到 stop。
 * 服务器地址由 setServer 设定，默认连本机。
 */
public class SocketTestManager {
    private static final int CONNECT_TIMEOUT = 3000;
    private static SocketTestManager instance;

    private String host = "localhost";
    private int port = 8001;
    private Socket socket;
    private Thread worker;
    /**
     * Volatile because the worker thread writes it while isConnected reads it without taking the
     * lock.
     */
    private volatile boolean connected;
    /**
     * A synchronized list, because the worker appends to it while callers copy it through
     * getReceived. Start clears it so each run begins empty.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized SocketTestManager getInstance() {
        if (instance == null) {
            instance = new SocketTestManager();
        }
        return instance;
    }

    public void setServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public synchronized void start() {
        // A second start while a thread runs does nothing. After stop, worker is null, so a new
        // thread starts even if the old one is still closing.
        if (worker != null && worker.isAlive()) {
            return;
        }
        received.clear();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    synchronized (SocketTestManager.this) {
                        // If stop ran before this thread got the lock, worker is no longer this
                        // thread, so it returns without connecting; the finally block still closes
                        // the unused socket.
                        if (worker != Thread.currentThread()) {
                            return;
                        }
                        // The socket is published before connect so that stop can close it, which
                        // ends a pending connect or readLine with an IOException.
                        socket = s;
                    }
                    s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                    synchronized (SocketTestManager.this) {
                        if (worker == Thread.currentThread()) {
                            connected = true;
                        }
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        received.add(line);
                    }
                } catch (IOException e) {
                    synchronized (SocketTestManager.this) {
                        // An IOException that follows stop comes from the close itself, and this
                        // check keeps it out of the list.
                        if (worker == Thread.currentThread()) {
                            received.add("error: " + e.getMessage());
                        }
                    }
                } finally {
                    synchronized (SocketTestManager.this) {
                        if (worker == Thread.currentThread()) {
                            connected = false;
                        }
                    }
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "socket-test");
        worker.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        // Clearing worker marks the running thread as no longer current, so its later error and
        // connected updates are dropped.
        worker = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** 收到的各行（连接失败时为一条 error 记录） */
    public List<String> getReceived() {
        // Returns a copy, so callers can iterate over it while the worker keeps appending.
        return new ArrayList<>(received);
    }
}
