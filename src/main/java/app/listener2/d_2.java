package app.listener2;

import androidx.annotation.NonNull;

import h.n.a.a.d.i_2;

/**
 * Told when the user pulls a refresh layout down to reload; the layout is passed so the listener
 * can finish the refresh.
 */
public interface d_2 {
    void a(@NonNull i_2 refreshLayout);
}
