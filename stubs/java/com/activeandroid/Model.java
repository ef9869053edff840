/*
 * Replacement for the ActiveAndroid ORM, which no registry serves: the members the app calls,
 * doing the real work on Android's own SQLite. A model's table is named after its class, with the
 * row id in column Id and a column for each of its fields.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId;

    /**
     * Inserts the row the first time, then updates it by its row id.
     */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String name = field.getName();
                if (value == null)
                    values.putNull(name);
                else if (value instanceof Boolean)
                    values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Double || value instanceof Float)
                    values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number)
                    values.put(name, ((Number) value).longValue());
                else
                    values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null)
            mId = ActiveAndroid.getDatabase().insert(tableName(getClass()), null, values);
        else
            ActiveAndroid.getDatabase().update(tableName(getClass()), values, "Id = ?", new String[]{mId.toString()});
        return mId;
    }

    /**
     * Fills this model from the cursor's current row.
     */
    public final void loadFromCursor(Cursor cursor) {
        try {
            mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(getClass())) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> t = field.getType();
                if (cursor.isNull(index))
                    continue;
                if (t == boolean.class || t == Boolean.class)
                    field.set(this, cursor.getLong(index) != 0);
                else if (t == int.class || t == Integer.class)
                    field.set(this, cursor.getInt(index));
                else if (t == long.class || t == Long.class)
                    field.set(this, cursor.getLong(index));
                else if (t == double.class || t == Double.class)
                    field.set(this, cursor.getDouble(index));
                else if (t == float.class || t == Float.class)
                    field.set(this, cursor.getFloat(index));
                else
                    field.set(this, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Fields of every class from the model's own class up to Model become columns, annotated
        // or not.
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic())
                    continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class)
            return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class)
            return "INTEGER";
        return "TEXT";
    }
}
