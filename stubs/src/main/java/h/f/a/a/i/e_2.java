// Stand-in for the PDF viewer's (android-pdf-viewer) page-error listener, under the obfuscated
// name the code implements: a(page, error) is called when a page cannot be loaded.
package h.f.a.a.i;

public interface e_2 {
    void a(int page, Throwable error);
}
