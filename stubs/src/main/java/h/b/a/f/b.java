// Stand-in for the page holder of the ConvenientBanner carousel library (obfuscated name), which
// is not served.
package h.b.a.f;

import android.view.View;

/** Holds one carousel page: a(View) finds its views once, a(T) shows one data item. */
public abstract class b<T> {
    public final View itemView;

    public b(View itemView) {
        this.itemView = itemView;
        a(itemView);
    }

    public abstract void a(View itemView);

    public abstract void a(T data);
}
