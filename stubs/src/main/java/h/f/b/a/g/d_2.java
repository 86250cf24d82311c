// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for a highlight: the x and y value a touch selected.
package h.f.b.a.g;

public class d_2 {
    public final float x;
    public final float y;

    public d_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
