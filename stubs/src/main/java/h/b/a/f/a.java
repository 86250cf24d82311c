// Stand-in for the page-holder factory of the ConvenientBanner carousel library (obfuscated name),
// which is not served.
package h.b.a.f;

import android.view.View;

/** Makes the holder of one carousel page: a() is the page layout, a(View) wraps a page view. */
public interface a {
    b a(View itemView);

    int a();
}
