/*
 * Callback that receives the bitmap once a screenshot is done.
 */
package com.quanorio.media.player.wrapper.listener;

import android.graphics.Bitmap;

/**
 * 截图完成回调
 */
public interface BitmapPreparedListener {
    void onBitmapPrepared(Bitmap bitmap);
}
