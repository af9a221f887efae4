/*
 * Finds classes, constructors and methods by name through reflection and calls them, returning
 * null in place of most lookup and invocation failures. Only public members are found, since every
 * lookup uses getMethod or getConstructor. A length mismatch between parameter types and values is
 * the one case that throws.
 */
package com.aviary.android.feather.library.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The Class ReflectionUtils.
 */
public class ReflectionUtils {
    public static Object invokeStaticMethod( String className, String methodName, Class[] partypes, Object... parvalues ) {
        Object object = null;

        // Checked before any lookup, so a mismatch throws even when the class does not exist.
        if ( partypes.length != parvalues.length ) throw new IllegalArgumentException("parameterTypes and parameterValues must have the same length");

        Class c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return object;
        }

        Method m;
        try {
            // getMethod finds public methods, inherited ones included, whose parameter types match
            // partypes exactly.
            m = c.getMethod(methodName, partypes);
        } catch (Throwable e) {
            e.printStackTrace();
            return object;
        }

        try {
            // The Class object is passed as the receiver, which is ignored for a static method.
            // Exceptions from the call are swallowed, so null can mean failure, a void method or a
            // null return.
            object = m.invoke(c, parvalues);
        } catch (IllegalArgumentException e) {}
        catch (IllegalAccessException e) {}
        catch (InvocationTargetException e) {}

        return object;
    }

    public static Object createInstance( String className, Class[] partypes, Object... parvalues ) {
        Object object = null;

        if ( partypes.length != parvalues.length ) {
            throw new IllegalArgumentException("parameterTypes and parameterValues must have the same length");
        }

        Class c = null;

        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return object;
        }

        Constructor m = null;

        try {
            // Only a public constructor matching partypes exactly is found; otherwise the result
            // is null.
            m = c.getConstructor(partypes);
        } catch (SecurityException e) {
            return object;
        } catch (NoSuchMethodException e) {
            return object;
        }

        try {
            // Any failure while constructing, including an exception thrown by the constructor,
            // leaves the result null.
            object = m.newInstance(parvalues);
        } catch (IllegalArgumentException e) {}
        catch (InstantiationException e) {}
        catch (IllegalAccessException e) {}
        catch (InvocationTargetException e) {}

        return object;
    }

    public static Method findMethod( Object invocationTarget, String methodName ) {
        Method method = null;

        try {
            // Searches the runtime class of the target; a null target throws NullPointerException.
            method = invocationTarget.getClass().getMethod(methodName);
        } catch (NoSuchMethodException e) {}

        return method;
    }

    public static Method findMethod( Object invocationTarget, String methodName, Class[] argsTypes ) {
        Method method = null;

        try {
            method = invocationTarget.getClass().getMethod(methodName, argsTypes);
        } catch (NoSuchMethodException e) {}

        return method;
    }

    public static Object invokeMethod( Object object, String methodName, Class[] argsTypes, Object... params ) {

        if ( argsTypes.length != params.length ) {
            throw new IllegalArgumentException("parameterTypes and parameterValues must have the same length");
        }

        Method method = findMethod(object, methodName, argsTypes);
        Object result = null;

        if ( method != null ) {
            try {
                // An exception thrown by the invoked method is swallowed and the result stays
                // null.
                result = method.invoke(object, params);
            } catch (IllegalArgumentException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
        }
        return result;
    }

    public static Object invokeNoArgMethod( Object object, String methodName ) {
        Method method = findMethod(object, methodName);
        Object result = null;
        if ( method != null ) {
            try {
                result = method.invoke(object);
            } catch (IllegalArgumentException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
        }
        return result;
    }
}
