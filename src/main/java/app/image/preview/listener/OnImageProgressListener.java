package app.image.preview.listener;

import android.view.View;

/** Loading of a preview image: view is the progress layout shown over it while it loads. */
public interface OnImageProgressListener {
    void onProgress(View view, int progress);

    void onFinish(View view);
}
