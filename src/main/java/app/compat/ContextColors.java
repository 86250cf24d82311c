/*
 * Resolves a colour resource id to its packed ARGB int for a context through ContextCompat.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours of the context's theme.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
