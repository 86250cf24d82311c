package h.c.a.s;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options of an image request: b() crops to the centre, a(...) sets the priority, the disk cache
 * strategy or the transformations, and static b(...) makes options with one transformation.
 */
public class f_2 extends RequestOptions {

    public static f_2 b(Transformation transformation) {
        return new f_2().a(transformation);
    }

    public f_2 b() {
        return (f_2) centerCrop();
    }

    public f_2 a(Priority priority) {
        return (f_2) priority(priority);
    }

    public f_2 a(DiskCacheStrategy strategy) {
        return (f_2) diskCacheStrategy(strategy);
    }

    @SuppressWarnings("unchecked")
    public f_2 a(Transformation transformation) {
        return (f_2) transform(transformation);
    }

    @SuppressWarnings("unchecked")
    public f_2 a(Transformation... transformations) {
        return (f_2) transform(transformations);
    }
}
