package o.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of mixed items: each item class is registered with the e_2
 * binder that shows it (a), or with several binders and a rule choosing one per item (b).
 */
public class g_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Picks, for the item at a position, which of the binders registered with b shows it. */
    public interface Linker<T> {
        Class<? extends e_2<T, ?>> a(int position, @NonNull T item);
    }

    public final class OneToMany<T> {
        private final Class<T> clazz;
        private e_2<T, ?>[] binders;

        OneToMany(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToMany<T> a(@NonNull e_2<T, ?>... binders) {
            this.binders = binders;
            return this;
        }

        public void a(@NonNull Linker<T> linker) {
            int first = types.size();
            for (e_2<T, ?> binder : binders) {
                types.add(new Type(clazz, binder, null, 0));
            }
            // The first entry of the group carries the rule; it maps the class it returns to one of
            // the entries registered just above.
            types.set(first, new Type(clazz, binders[0], linker, binders.length));
        }
    }

    private static final class Type {
        final Class<?> clazz;
        final e_2<?, ?> binder;
        final Linker<?> linker;
        final int groupSize;

        Type(Class<?> clazz, e_2<?, ?> binder, Linker<?> linker, int groupSize) {
            this.clazz = clazz;
            this.binder = binder;
            this.linker = linker;
            this.groupSize = groupSize;
        }
    }

    private final List<Type> types = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    /** Sets the items shown; the list is kept, not copied. */
    public void a(@NonNull List<?> items) {
        this.items = items;
    }

    /** Registers the binder for one item class, replacing an earlier one for that class. */
    public <T> void a(@NonNull Class<? extends T> clazz, @NonNull e_2<T, ?> binder) {
        for (int i = types.size() - 1; i >= 0; i--) {
            if (types.get(i).clazz == clazz) {
                types.remove(i);
            }
        }
        types.add(new Type(clazz, binder, null, 0));
    }

    /** Starts registering several binders for one item class. */
    @NonNull
    public <T> OneToMany<T> b(@NonNull Class<T> clazz) {
        return new OneToMany<>(clazz);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = indexOf(item.getClass());
        Type type = types.get(index);
        if (type.linker == null) {
            return index;
        }
        Class<?> chosen = ((Linker) type.linker).a(position, item);
        for (int i = index; i < index + type.groupSize; i++) {
            if (types.get(i).binder.getClass() == chosen) {
                return i;
            }
        }
        throw new IllegalStateException(chosen.getName() + " is not registered for " + item.getClass().getName());
    }

    private int indexOf(Class<?> clazz) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz == clazz) {
                return i;
            }
        }
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz.isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for " + clazz.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return types.get(viewType).binder.a(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((e_2) types.get(holder.getItemViewType()).binder).a(holder, items.get(position));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((e_2) types.get(holder.getItemViewType()).binder).b(holder);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((e_2) types.get(holder.getItemViewType()).binder).c(holder);
    }
}
