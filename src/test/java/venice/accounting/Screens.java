package venice.accounting;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import venice.db.UseDB;

/**
 * Reaches into the accounting screens the way a user's click does: the buttons by their caption,
 * the forms a button opened on the desktop, and the fields the forms keep to themselves.
 */
class Screens {

    /** The button captioned text (in any case) inside c, searched depth first. */
    static AbstractButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && text.equalsIgnoreCase(((AbstractButton) x).getText()))
                return (AbstractButton) x;
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** The newest form of the given class on the desktop. */
    static <T extends JInternalFrame> T form(JDesktopPane desktop, Class<T> type) {
        for (JInternalFrame f : desktop.getAllFrames())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    static Object call(Object o, String name, Object... args) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(o, args);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The first column of the first row sql gives, null when it gives none. */
    static String value(String sql, String... params) {
        Vector<Vector<String>> rows = UseDB.selectP(sql, params);
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    static double balance(String account) {
        String b = value("SELECT Current_Balance FROM AccountInfo WHERE Account_Number=?", account);
        return b == null ? Double.NaN : Double.parseDouble(b);
    }
}
