// Stand-in for SmartTable (com.bin.david.form): a table column: its title and the field of each item it shows. The
// field is read by its name (a dotted path reaches into nested objects), from the field or else its getter.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    /** Fast: the field or getter found for a class is kept and reused for the next items of that class. */
    private boolean fast;
    private Class<?> cachedClass;
    private Object cachedAccessor;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    /** The text this column shows for item: its field's value, or "" when the value is null. */
    public String format(Object item) {
        Object value = item;
        String[] path = fieldName.split("\\.");
        for (int i = 0; i < path.length && value != null; i++) {
            value = read(value, path[i], fast && path.length == 1);
        }
        return value == null ? "" : String.valueOf(value);
    }

    private Object read(Object target, String name, boolean useCache) {
        Class<?> type = target.getClass();
        Object accessor = useCache && type == cachedClass ? cachedAccessor : null;
        if (accessor == null) {
            accessor = findAccessor(type, name);
            if (useCache) {
                cachedClass = type;
                cachedAccessor = accessor;
            }
        }
        try {
            if (accessor instanceof Field) {
                return ((Field) accessor).get(target);
            }
            return ((Method) accessor).invoke(target);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name + " of " + type.getName(), e);
        }
    }

    private static Object findAccessor(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        String suffix = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + suffix, "is" + suffix}) {
            try {
                Method method = type.getMethod(getter);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + type.getName());
    }
}
