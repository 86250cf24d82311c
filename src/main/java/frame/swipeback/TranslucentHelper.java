/*
 * Turns an activity translucent at runtime by calling Activity's non-public convertToTranslucent
 * through reflection, with the signature chosen by API level: from 21 on, the activity's own
 * options, read through getActivityOptions, are passed along; before that only the listener
 * argument is given. The listener type is found by scanning Activity's nested classes for a simple
 * name containing TranslucentConversionListener, and a null listener is always passed. Every
 * exception is caught and ignored, so a failed call leaves the activity as it was.
 */
package frame.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class TranslucentHelper {

    // Calls the hidden Activity.convertToTranslucent through reflection
    public static void makeTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            makeTranslucentApi21(activity);
        } else {
            makeTranslucentLegacy(activity);
        }
    }

    public static void makeTranslucentApi21(Activity activity) {
        try {
            // getActivityOptions is not public, so setAccessible is needed before it can be
            // invoked.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?> classes[] = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            int length = classes.length;
            // The scan keeps the last nested class whose name matches.
            for (int i = 0; i < length; i++) {
                Class<?> clazz = classes[i];
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Passes a null listener together with the options read above.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    public static void makeTranslucentLegacy(Activity activity) {
        try {
            Class<?> classes[] = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            int length = classes.length;
            for (int i = 0; i < length; i++) {
                Class<?> clazz = classes[i];
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // Wrapping null in an array passes one null argument; a bare null would be taken as
            // the whole argument array, meaning no arguments.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }
}
