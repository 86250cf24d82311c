// Stand-in for the PDF viewer's (android-pdf-viewer) page-change listener, under the obfuscated
// name the code implements: a(page, pageCount) is called when another page becomes current.
package h.f.a.a.i;

public interface c_2 {
    void a(int page, int pageCount);
}
