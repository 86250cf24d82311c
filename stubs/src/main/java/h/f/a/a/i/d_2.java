// Stand-in for the PDF viewer's (android-pdf-viewer) load-complete listener, under the obfuscated
// name the code implements: c(nbPages) is called once the document is open.
package h.f.a.a.i;

public interface d_2 {
    void c(int nbPages);
}
