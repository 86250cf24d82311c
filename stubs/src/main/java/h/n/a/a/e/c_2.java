// Stand-in for SmartRefreshLayout's SpinnerStyle (obfuscated name the code uses): how a header or
// footer moves while the content is pulled.
package h.n.a.a.e;

public final class c_2 {

    public static final c_2 Translate = new c_2("Translate");
    public static final c_2 Scale = new c_2("Scale");
    public static final c_2 FixedBehind = new c_2("FixedBehind");

    public final String name;

    private c_2(String name) {
        this.name = name;
    }
}
