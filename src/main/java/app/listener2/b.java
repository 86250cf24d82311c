package app.listener2;

import androidx.annotation.NonNull;

import h.n.a.a.d.i_2;

/**
 * Told when the user pushes a refresh layout up at the end of its list to load the next page; the
 * layout is passed so the listener can finish the load.
 */
public interface b {
    void a(@NonNull i_2 refreshLayout);
}
