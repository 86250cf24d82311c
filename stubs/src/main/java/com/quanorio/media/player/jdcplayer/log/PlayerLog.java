// Stand-in for the QuanoRio (ijkplayer-based) player engine (com.quanorio.media.player.jdcplayer.log), which
// can't be had: the engine's log, written to Android's log.
package com.quanorio.media.player.jdcplayer.log;

import android.util.Log;

public class PlayerLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
