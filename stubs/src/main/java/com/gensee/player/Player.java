// Stand-in for the Gensee live-room SDK (com.gensee.player.Player), which can't be had. The room needs
// Gensee's servers, so joining answers as a server that can't be reached would: the listener hears
// onJoin(JOIN_CONNECT_FAILED) and nothing is ever played, sent or asked. Local state (listeners,
// views, audio switch) is kept.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;

public class Player {
    /** Join state: the connection to the room failed. */
    public static final int JOIN_CONNECT_FAILED = 8;
    /** Leave reason: the user left. */
    public static final int LEAVE_NORMAL = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private GSDocViewGx docView;
    private View videoView;
    private boolean joined;
    private boolean audioOn = true;

    public void join(Context context, InitParam initParam, final OnPlayListener listener) {
        playListener = listener;
        joined = false;
        mainHandler.post(() -> listener.onJoin(JOIN_CONNECT_FAILED));
    }

    public void leave() {
        joined = false;
    }

    public void release(Context context) {
        joined = false;
        playListener = null;
        chatListener = null;
        qaListener = null;
        docView = null;
        videoView = null;
    }

    public void audioSet(boolean on) {
        audioOn = on;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        qaListener = listener;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setGSVideoView(View view) {
        videoView = view;
    }

    /** Nothing reaches the room without a joined session: the task fails. */
    public void chatToPublic(ChatMsg chatMsg, final OnTaskRet ret) {
        final boolean sent = joined;
        mainHandler.post(() -> ret.onTaskRet(sent, 0, sent ? "" : "not joined"));
    }

    /** @return whether the question went to the room (never without a joined session) */
    public boolean question(String id, String content) {
        return joined;
    }
}
