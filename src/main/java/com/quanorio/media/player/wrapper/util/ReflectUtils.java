/*
 * Looks up classes, constructors, fields and methods by name through Java reflection, makes them
 * accessible, then creates objects, reads or writes fields, or invokes methods. Every helper
 * catches its own exceptions, logs them through PlayerLog under TAG, and returns null or does
 * nothing instead of throwing, so null is the only failure signal. The field and declared-method
 * finders walk from the given class up the superclass chain and stop before Object, so a private
 * member declared in a parent is found but Object's own members are not. A field from findField or
 * findFieldOf is meant to be passed on to the get and set helpers.
 */
package com.quanorio.media.player.wrapper.util;

import com.quanorio.media.player.jdcplayer.log.PlayerLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static final String TAG = "com.quanorio.media.player.wrapper.util.e";

    /**
     * One-argument Class.forName also initializes the class, running its static initializers; a
     * missing class is logged and returns null.
     */
    public static Class loadClass(String name) {

        Class cls = null;
        try {
            cls = Class.forName(name);
            PlayerLog.debug(TAG, "get " + name + " class " + cls);
        } catch (Exception e) {
            PlayerLog.error(TAG, "find " + name + " class failed: " + e);
        }
        return cls;
    }

    public static Object newInstance(String name) {

        Object object = null;
        try {
            // Requires a no-argument constructor of any visibility; setAccessible lets a private
            // one run. Exceptions thrown by the constructor itself are caught and also give null.
            Constructor constructor = Class.forName(name)
                                  .getDeclaredConstructor();
            if(!constructor.isAccessible()){

                //设置访问权限
                constructor.setAccessible(true);
            }
            object = constructor.newInstance();
            PlayerLog.debug(TAG, "new " + name + " class succeed");
        } catch (Exception e) {
            PlayerLog.error(TAG, "new " + name + " class failed: " + e);
        }
        return object;
    }

    public static Class getClassOf(Object obj) {
        Class cls = null;
        // A null object returns null with nothing logged.
        if (obj != null) {
            try {
                cls = obj.getClass();
                PlayerLog.debug(TAG, "get " + obj + " class " + cls);
            } catch (Exception e) {
                PlayerLog.error(TAG, "find " + obj + " class failed: " + e);
            }
        }
        return cls;
    }

    public static Field findField(String clazz, String field) {
        Field f = null;
        try {
            Class cls = Class.forName(clazz);
            // The first class in the chain that declares the name wins, so a subclass field hides
            // a parent field of the same name; if none declares it, the loop ends at Object with f
            // still null.
            while(cls != Object.class){
                //逐级向父类查找字段，包括公共和私有
                try {
                    f = cls.getDeclaredField(field);
                    break;
                }catch (Exception e){
                    cls = cls.getSuperclass();
                }
            }
            if(f != null  && !f.isAccessible()){
                //设置私有字段访问权限
                f.setAccessible(true);
            }
        } catch (Exception e) {
            PlayerLog.error(TAG, "get " + field + " field failed: " + e);
        } finally {
            if (f == null) {
                PlayerLog.error(TAG, "not found " + field + " field");
            } else {
                PlayerLog.debug(TAG, "get " + field + " field " + f);
            }
        }
        return f;
    }

    public static Object invokeOnNewInstance(String clazz,
                                             String method, Class[] types, Object[] args) {
        Object obj = null;
        try {
            Class cls = Class.forName(clazz);
            Constructor cnst = cls.getDeclaredConstructor();
            if(!cnst.isAccessible()){
                //设置访问权限
                cnst.setAccessible(true);
            }
            // The instance is built before the method is looked up, so the constructor runs even
            // when the method turns out to be missing.
            Object instance = cnst.newInstance();
            Method meth = null;
            while(cls != Object.class){
                //逐级向父类查找方法, 包括公共和私有
                try {
                    // getDeclaredMethod needs the exact declared parameter types; a supertype or
                    // subtype of a parameter type does not match.
                    meth = cls.getDeclaredMethod(method, types);
                    break;
                }catch (Exception e){
                    cls = cls.getSuperclass();
                }
            }

            if (meth != null) {
                if(!meth.isAccessible()){
                    //设置私有方法访问权限
                    meth.setAccessible(true);
                }
                // A void method and a failed call both give null; an exception thrown inside the
                // method arrives wrapped and is logged by the outer catch.
                obj = meth.invoke(instance, args);
                PlayerLog.debug(TAG, "invoke " + method + " method succeed");
            } else {
                PlayerLog.error(TAG, "not found " + method + " method");
            }
        } catch (Exception e) {
            PlayerLog.error(TAG, "invoke " + method + " method failed: " + e);
        }

        return obj;
    }

    public static Field findFieldOf(Object obj, String field) {
        Field f = null;
        if (obj == null) {
            // Returns before the try, so a null object logs nothing, not even the finally message.
            return null;
        }
        try {
            // Starts at the runtime class, so fields of a subclass instance are found even when
            // the caller holds it as a parent type.
            Class cls = obj.getClass();
            while (cls != Object.class) {
                //逐级向父类查找字段, 包括公共和私有
                try {
                    f = cls.getDeclaredField(field);
                    break;
                } catch (Exception e) {
                    cls = cls.getSuperclass();
                }
            }
            if (f != null && !f.isAccessible()) {
                //设置私有字段访问权限
                f.setAccessible(true);
            }
        } catch (Exception e) {
            PlayerLog.error(TAG, "get " + field + " field failed: " + e);
        } finally {
            if (f == null) {
                PlayerLog.error(TAG, "not found " + field + " field");
            } else {
                PlayerLog.debug(TAG, "get " + field + " field " + f);
            }
        }
        return f;
    }

    public static Object getStaticFieldValue(Class cls, Field f) {
        Object value = null;
        if (f != null) {
            try {
                // For a static field the argument to get is ignored, so passing the Class works;
                // for an instance field the call fails and null is returned. Primitive values come
                // back boxed.
                value = f.get(cls);  
                PlayerLog.debug(TAG, "get field succeed");
            } catch (Exception e) {
                PlayerLog.error(TAG, "get field failed: " + e);
            }
        } else {
            PlayerLog.error(TAG, cls + " field is null");
        }
        return value;
    }

    /**
     * A null target on an instance field fails and returns null.
     */
    public static Object getFieldValue(Object target, Field f) {
        Object value = null;
        if (f != null) {
            try {
                value = f.get(target);
                PlayerLog.debug(TAG, "get field succeed");
            } catch (Exception e) {
                PlayerLog.error(TAG, "get field failed: " + e);
            }
        } else {
            // With both field and target null, nothing is logged.
            if (target != null) {
                PlayerLog.error(TAG, target.getClass() + " field is null");
            }
        }
        return value;
    }

    public static void setStaticFieldValue(Class cls, Field f, Object value) {
        if (f != null) {
            try {
                // Primitive fields need a matching boxed value; Field.set rejects a mismatch,
                // which is logged here instead of thrown.
                f.set(cls, value);
                PlayerLog.debug(TAG, "set field succeed");
            } catch (Exception e) {
                PlayerLog.error(TAG, "set field failed: " + e);
            }
        } else {
            PlayerLog.error(TAG, cls + " field is null");
        }
    }

    public static void setFieldValue(Object target, Field f, Object value) {
        if (f != null) {
            try {

                // A null target works only for a static field; for an instance field the call
                // fails and is logged.
                f.set(target, value);
                PlayerLog.debug(TAG, "set field succeed");
            } catch (Exception e) {
                PlayerLog.error(TAG, "set field failed: " + e);
            }
        } else {
            if (target != null) {
                PlayerLog.error(TAG, target.getClass() + " field is null");
            }
        }
    }

    public static Object invokeStatic(String clazz,
                                      String method, Class[] types, Object[] args) {
        Object obj = null;
        try {
            Class cls = Class.forName(clazz);
            Method meth = null;
            while(cls != Object.class){
                //逐级向父类查找公共方法
                try {
                    // getMethod already includes inherited public methods, so climbing the chain
                    // finds nothing the first class missed; non-public methods are never found
                    // here.
                    meth = cls.getMethod(method, types);
                    break;
                }catch (Exception e){
                    cls = cls.getSuperclass();
                }
            }

            if (meth != null) {
                if(!meth.isAccessible()){
                    //设置方法访问权限
                    meth.setAccessible(true);
                }

                // With a null receiver, an instance method fails with a NullPointerException that
                // is caught and logged, giving null.
                obj = meth.invoke(null, args);
                PlayerLog.debug(TAG, "invoke " + method + " method succeed");
            } else {
                PlayerLog.error(TAG, "not found " + method + " method");
            }
        } catch (Exception e) {
            PlayerLog.error(TAG, "invoke " + method + " method failed: " + e);
        }

        return obj;
    }


    public static Object newInstanceWithArgs(String name, Class[] types, Object[] args) {

        Object object = null;
        try {
            // types selects one declared constructor by exact parameter types, and args must match
            // it in count and type.
            Constructor constructor = Class.forName(name)
                    .getDeclaredConstructor(types);
            if(!constructor.isAccessible()){
                //设置访问权限
                constructor.setAccessible(true);
            }
            object = constructor.newInstance(args);
            PlayerLog.debug(TAG, "new " + name + " class succeed");
        } catch (Exception e) {
            PlayerLog.error(TAG, "new " + name + " class failed: " + e);
        }
        return object;
    }

    public static Object invokeMethod(Object obj, String method, Class[] types, Object[] args) {
        Object result = null;
        // A null object returns null without logging.
        if(obj == null)return null;
        try {
            Class cls = obj.getClass();
            Method meth = null;
            while(cls != Object.class){
                //逐级向父类查找方法, 包括公共和私有
                try {
                    // The search begins at the runtime class, so an override in a subclass is
                    // found before the parent's version.
                    meth = cls.getDeclaredMethod(method, types);
                    break;
                }catch (Exception e){
                    cls = cls.getSuperclass();
                }
            }

            if (meth != null) {
                if(!meth.isAccessible()){
                    //设置私有方法访问权限
                    meth.setAccessible(true);
                }

                result = meth.invoke(obj, args);
                PlayerLog.debug(TAG, "invoke " + method + " method succeed");
            } else {
                PlayerLog.error(TAG, "not found " + method + " method");
            }
        } catch (Exception e) {
            PlayerLog.error(TAG, "invoke " + method + " method failed: " + e);
        }

        return result;
    }
}
