package h.c.a.o;

import com.bumptech.glide.load.Transformation;

/** A transformation of a loaded resource (of type T). */
public interface n_2<T> extends Transformation<T> {
}
