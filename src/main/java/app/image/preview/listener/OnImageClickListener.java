package app.image.preview.listener;

import android.view.View;

/** A tap on the image at position of a preview. */
public interface OnImageClickListener {
    void onImageClick(View view, int position);
}
