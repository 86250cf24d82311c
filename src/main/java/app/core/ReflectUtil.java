/*
 * Calls a named method through reflection, either on an instance or as a static method of a class.
 * The result is returned only when it is non-null and an instance of the requested type; every
 * other outcome gives null. The lookup uses getDeclaredMethod on the exact class, so inherited
 * methods are not found and end in a logged NoSuchMethodException. Calling setAccessible allows
 * private methods to be invoked. Unchecked exceptions such as IllegalArgumentException are not
 * caught.
 */
package app.core;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil {
    /**
     * A null params looks up a method with no parameters, and realParams must match the looked-up
     * signature. The primitive result is boxed by invoke, so for a method returning int,
     * Integer.class gives the value, while int.class gives null because
     * int.class.isAssignableFrom(Integer.class) is false.
     */
    public static <Q> Q invokeMethod(Class<Q> returnType,
                                     Object object,
                                     String methodName,
                                     Class<?>[] params,
                                     Object... realParams) {
        if ((object != null) && !TextUtils.isEmpty(methodName)) {
            try {
                Method method;
                if (params != null) {
                    method = object.getClass().getDeclaredMethod(methodName, params);
                } else {
                    method = object.getClass().getDeclaredMethod(methodName);
                }

                if (method != null) {
                    method.setAccessible(true);
                    Object result = method.invoke(object, realParams);
                    if (result != null) {
                        if (returnType.isAssignableFrom(result.getClass())) {
                            return returnType.cast(result);
                        }
                    }
                }

            } catch (NoSuchMethodException e) {
                FileLog.logException("ReflectUtil", e);
            } catch (IllegalAccessException ex) {
                FileLog.logException("ReflectUtil", ex);
            } catch (InvocationTargetException e) {
                FileLog.logException("ReflectUtil", e);
            }
        }

        return null;
    }

    /**
     * Works like invokeMethod but invokes with a null receiver. If the named method is not static,
     * invoke throws a NullPointerException, which is not caught here.
     */
    public static <Q> Q invokeStaticMethod(Class<Q> returnType,
                                           Class<?> aClass,
                                           String methodName,
                                           Class<?>[] params,
                                           Object... realParams) {
        if ((aClass != null) && !TextUtils.isEmpty(methodName)) {
            try {
                Method method;
                if (params != null) {
                    method = aClass.getDeclaredMethod(methodName, params);
                } else {
                    method = aClass.getDeclaredMethod(methodName);
                }

                if (method != null) {
                    method.setAccessible(true);
                    Object result = method.invoke(null, realParams);
                    if (result != null) {
                        if (returnType.isAssignableFrom(result.getClass())) {
                            return returnType.cast(result);
                        }
                    }
                }

            } catch (NoSuchMethodException e) {
                FileLog.logException("ReflectUtil", e);
            } catch (IllegalAccessException ex) {
                FileLog.logException("ReflectUtil", ex);
            } catch (InvocationTargetException e) {
                FileLog.logException("ReflectUtil", e);
            }
        }

        return null;
    }
}
