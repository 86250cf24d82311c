// Stand-in for the PDF viewer's (android-pdf-viewer) default scroll handle, under the obfuscated
// name the code creates: the handle is only attached to the view, which shows the page number.
package h.f.a.a.k;

import android.content.Context;

public class a {

    public final Context context;

    public a(Context context) {
        this.context = context;
    }
}
