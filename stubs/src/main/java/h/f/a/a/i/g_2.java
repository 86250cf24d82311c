// Stand-in for the PDF viewer's (android-pdf-viewer) page-scroll listener, under the obfuscated
// name the code implements: a(page, positionOffset, pageOffset) is called while pages scroll.
package h.f.a.a.i;

public interface g_2 {
    void a(int page, float positionOffset, float pageOffset);
}
