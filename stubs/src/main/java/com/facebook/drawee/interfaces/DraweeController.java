// Stand-in for Fresco's DraweeController (com.facebook.drawee), whose image pipeline needs native
// libraries that this JVM build cannot load: what a drawee view shows, the picture at an address.
package com.facebook.drawee.interfaces;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;

public class DraweeController {
    public final Uri uri;
    public final boolean autoPlayAnimations;
    public final ControllerListener listener;

    public DraweeController(Uri uri, boolean autoPlayAnimations, ControllerListener listener) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.listener = listener;
    }
}
