/*
 * Exposes the attribute groups of the frame widgets' styleable declarations and each attribute's
 * index within its group. Every field is read once, by reflection on R.styleable through
 * ResLookup, when the class initializes. Group fields go through value and a cast to int[]. Index
 * fields go through id. No lookup throws for a missing name: a group then reads null and an index
 * reads 0.
 */
package app.res;

/**
 * Attribute sets of the frame widgets.
 * Each value is looked up by name in the app's R.styleable, so a name whose resource is not defined
 * reads null (an attribute set) or 0 (an index).
 */
public final class StyleableAttrs {

    /**
     * A name that resolves to a field that is not an int[] makes this cast throw
     * ClassCastException during class initialization.
     */
    public static final int[] CircleImageViewWithFlag = (int[]) value("CircleImageViewWithFlag");
    /**
     * 0 is both the index of a group's first attribute and the result for a missing name, so a 0
     * here cannot tell the two apart.
     */
    public static final int CircleImageViewWithFlag_flagDrawable = id("CircleImageViewWithFlag_flagDrawable");
    public static final int CircleImageViewWithFlag_flag_height = id("CircleImageViewWithFlag_flag_height");
    public static final int CircleImageViewWithFlag_flag_width = id("CircleImageViewWithFlag_flag_width");
    public static final int CircleImageViewWithFlag_flaghead_civ_border_color = id("CircleImageViewWithFlag_flaghead_civ_border_color");
    public static final int CircleImageViewWithFlag_flaghead_civ_border_overlay = id("CircleImageViewWithFlag_flaghead_civ_border_overlay");
    public static final int CircleImageViewWithFlag_flaghead_civ_border_width = id("CircleImageViewWithFlag_flaghead_civ_border_width");
    public static final int CircleImageViewWithFlag_flaghead_civ_fill_color = id("CircleImageViewWithFlag_flaghead_civ_fill_color");
    /**
     * Like the other groups, this array holds the attribute ids that the indexes below point into.
     */
    public static final int[] CustomHorizontalRecylerView = (int[]) value("CustomHorizontalRecylerView");
    public static final int CustomHorizontalRecylerView_suportLeftPull = id("CustomHorizontalRecylerView_suportLeftPull");
    public static final int[] CustomPointIndicator = (int[]) value("CustomPointIndicator");
    public static final int CustomPointIndicator_point_border_normal_color = id("CustomPointIndicator_point_border_normal_color");
    public static final int CustomPointIndicator_point_border_select_color = id("CustomPointIndicator_point_border_select_color");
    public static final int CustomPointIndicator_point_border_width = id("CustomPointIndicator_point_border_width");
    public static final int CustomPointIndicator_point_normal_color = id("CustomPointIndicator_point_normal_color");
    public static final int CustomPointIndicator_point_radius = id("CustomPointIndicator_point_radius");
    public static final int CustomPointIndicator_point_select_color = id("CustomPointIndicator_point_select_color");
    public static final int CustomPointIndicator_space = id("CustomPointIndicator_space");
    /**
     * The six indexes that follow all refer to positions in this one array.
     */
    public static final int[] DisplayColorView = (int[]) value("DisplayColorView");
    public static final int DisplayColorView_commonFallColor = id("DisplayColorView_commonFallColor");
    public static final int DisplayColorView_commonFallColor_night = id("DisplayColorView_commonFallColor_night");
    public static final int DisplayColorView_commonRiseColor = id("DisplayColorView_commonRiseColor");
    public static final int DisplayColorView_commonRiseColor_night = id("DisplayColorView_commonRiseColor_night");
    public static final int DisplayColorView_fallDetailPriceAnim = id("DisplayColorView_fallDetailPriceAnim");
    public static final int DisplayColorView_riseDetailPriceAnim = id("DisplayColorView_riseDetailPriceAnim");
    /**
     * Because names are matched by string, a renamed attribute must be renamed here too, or it
     * silently reads 0 instead of failing to compile.
     */
    public static final int[] HalfRoundTextView = (int[]) value("HalfRoundTextView");
    public static final int HalfRoundTextView_stoBorderCorlor = id("HalfRoundTextView_stoBorderCorlor");
    public static final int HalfRoundTextView_stoBorderWidth = id("HalfRoundTextView_stoBorderWidth");
    public static final int HalfRoundTextView_stoStyle = id("HalfRoundTextView_stoStyle");

    private StyleableAttrs() {
    }

    /**
     * Returns the raw field value, or null when the field is missing or not accessible.
     */
    private static Object value(String name) {
        return app.res.ResLookup.value(com.jd.jt2.R.styleable.class, name);
    }

    /**
     * Returns the int id, or 0 when the lookup gives anything but an Integer.
     */
    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.styleable.class, name);
    }
}
