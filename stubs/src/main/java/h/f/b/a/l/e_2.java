// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for a point of two floats (offsets, text anchors).
package h.f.b.a.l;

public class e_2 {
    public float x;
    public float y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
