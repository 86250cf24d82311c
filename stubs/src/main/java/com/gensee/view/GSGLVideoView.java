// Stand-in for the Gensee live-video SDK's OpenGL video view (com.gensee.view.GSGLVideoView), whose
// native decoder cannot run on a JVM. It is a plain view that keeps its render mode; no frames
// arrive here, so it shows its background.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.media.IVideoIndication;

public class GSGLVideoView extends View {

    private IVideoIndication.RenderMode renderMode = IVideoIndication.RenderMode.RM_FILL_XY;

    public GSGLVideoView(Context context) {
        super(context);
    }

    public GSGLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(IVideoIndication.RenderMode mode) {
        renderMode = mode;
        requestLayout();
    }
}
