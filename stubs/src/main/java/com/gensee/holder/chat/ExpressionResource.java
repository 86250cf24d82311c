// Stand-in for the Gensee live-room SDK (com.gensee.holder.chat.ExpressionResource), which can't be had: the
// SDK's emoji pictures for chat text. There are none here, so chat text shows as typed.
package com.gensee.holder.chat;

import android.content.Context;

public class ExpressionResource {
    private static boolean initialized;

    public static void initExpressionResource(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
