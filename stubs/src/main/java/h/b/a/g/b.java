// Stand-in for the page-click listener of the ConvenientBanner carousel library (obfuscated name),
// which is not served.
package h.b.a.g;

/** Told the index of the carousel page that was tapped. */
public interface b {
    void a(int position);
}
