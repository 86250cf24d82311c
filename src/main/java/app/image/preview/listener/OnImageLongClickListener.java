package app.image.preview.listener;

import android.view.View;

/** A long press on the image at position of a preview; true when it is handled. */
public interface OnImageLongClickListener {
    boolean onImageLongClick(View view, int position);
}
