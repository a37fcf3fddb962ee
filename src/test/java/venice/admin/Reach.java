/*
 * Reads fields and invokes methods by name through reflection, with access checks turned off. That
 * lets a test reach members that are not public. `get` and `call` search the object's class first
 * and then each superclass, while `callStatic` looks only at the class it is given. Methods are
 * picked by name and argument count alone, and the first match is used. Every failure becomes an
 * `AssertionError` that names the member, so the calling test fails instead of throwing a checked
 * exception.
 */
package venice.admin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the package-private fields and methods that the screens' buttons use, so that a test
 * can press a button's action the way the screen does without showing the window.
 */
final class Reach {

    private Reach() {
    }

    /**
     * The cast to `T` is unchecked, so a wrong `T` shows up as a `ClassCastException` at the
     * caller's assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            Field f = field(o.getClass(), name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (Exception ex) {
            throw new AssertionError("no field " + name + " in " + o.getClass(), ex);
        }
    }

    /**
     * Overloads with equal arity are not told apart, and `getDeclaredMethods` returns them in no
     * specified order. A subclass method is found before a superclass method with the same name
     * and count.
     */
    static Object call(Object o, String name, Object... args) {
        Class<?> c = o.getClass();
        while (c != null) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(o, args);
                    } catch (java.lang.reflect.InvocationTargetException ex) {
                        // Unwraps the exception the invoked method threw, so the report shows that
                        // method's own failure rather than the reflective wrapper.
                        throw new AssertionError(name + " failed", ex.getCause());
                    } catch (Exception ex) {
                        throw new AssertionError(name + " not callable", ex);
                    }
                }
            }
            c = c.getSuperclass();
        }
        throw new AssertionError("no method " + name + " in " + o.getClass());
    }

    /**
     * Passes `null` as the target, so a matching instance method fails with a
     * `NullPointerException` that is reported as "not callable".
     */
    static Object callStatic(Class<?> c, String name, Object... args) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    throw new AssertionError(name + " failed", ex.getCause());
                } catch (Exception ex) {
                    throw new AssertionError(name + " not callable", ex);
                }
            }
        }
        throw new AssertionError("no method " + name + " in " + c);
    }

    /**
     * `getDeclaredField` sees only `c`'s own fields, so the loop walks up to `Object` and throws
     * only when no class declares the name.
     */
    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        while (c != null) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ex) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
