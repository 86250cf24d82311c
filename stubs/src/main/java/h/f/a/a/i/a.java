// Stand-in for the PDF viewer's (android-pdf-viewer) draw listener, under the obfuscated name the
// code implements: a(canvas, pageWidth, pageHeight, page) is called after a page is drawn.
package h.f.a.a.i;

import android.graphics.Canvas;

public interface a {
    void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
