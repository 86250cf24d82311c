// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for its value formatter: a(value) gives the text drawn for an axis or data value.
package h.f.b.a.f;

public abstract class e_2 {

    public String a(float value) {
        return String.valueOf(value);
    }
}
