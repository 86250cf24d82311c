package app.framework.core.res;

/**
 * Attribute set of the follow button.
 * Each value is looked up by name in the app's R.styleable, so a name whose resource is not defined
 * reads null (an attribute set) or 0 (an index).
 */
public final class StyleableIds {

    public static final int[] FocusButton = (int[]) value("FocusButton");
    public static final int FocusButton_focusBtn_paddingBottom = id("FocusButton_focusBtn_paddingBottom");
    public static final int FocusButton_focusBtn_paddingLeft = id("FocusButton_focusBtn_paddingLeft");
    public static final int FocusButton_focusBtn_paddingRight = id("FocusButton_focusBtn_paddingRight");
    public static final int FocusButton_focusBtn_paddingTop = id("FocusButton_focusBtn_paddingTop");
    public static final int FocusButton_focusBtn_textsize = id("FocusButton_focusBtn_textsize");
    public static final int FocusButton_focus_btn_type = id("FocusButton_focus_btn_type");

    private StyleableIds() {
    }

    private static Object value(String name) {
        return app.res.ResLookup.value(com.jd.jt2.R.styleable.class, name);
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.styleable.class, name);
    }
}
