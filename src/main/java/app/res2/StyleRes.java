package app.res2;

/**
 * Attribute (styleable) identifiers, taken by name from com.jd.jt2.R.styleable when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class StyleRes
{
	public static final int[] DisplayColorView = (int[]) value("DisplayColorView");

	private StyleRes()
	{
	}

	private static Object value(String name)
	{
		return app.res.ResLookup.value(com.jd.jt2.R.styleable.class, name);
	}

	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.styleable.class, name);
	}
}
