package o.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one item class of a g_2 list to its view holder: a creates the holder, a binds an item to
 * it, and b / c are told when the holder's view is attached to or detached from the window.
 */
public abstract class e_2<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH a(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void a(@NonNull VH holder, @NonNull T item);

    public void b(@NonNull VH holder) {
    }

    public void c(@NonNull VH holder) {
    }
}
