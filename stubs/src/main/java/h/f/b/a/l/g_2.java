// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for the transformer between values and pixels; handed to renderers, no mapping here.
package h.f.b.a.l;

public class g_2 {
    public final j_2 viewPortHandler;

    public g_2(j_2 viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }
}
