// Stand-in for Fresco's ControllerListener (com.facebook.drawee.controller): told when the final
// image of a controller is set.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);
}
