package app.common.util;

/**
 * Dimension resource identifiers, taken by name from com.jd.jt2.R.dimen when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class DimenResources
{
	public static final int common_inner_padding = id("common_inner_padding");

	private DimenResources()
	{
	}


	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.dimen.class, name);
	}
}
