// Stand-in for the Gensee live-room SDK (com.gensee.view.GSDocViewGx), which can't be had: the view that
// draws the room's shared documents. No document arrives here, so it shows its background.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {
    private boolean destroyed;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
