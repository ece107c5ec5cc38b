/*
 * Maps a subclass instance to one table row. save writes every Column field into ContentValues,
 * then inserts a new row or updates the remembered one. load builds an instance from the cursor's
 * current row. sqlType sets the column types at table creation, and put and load store and read
 * values to match those types. All of this needs ActiveAndroid initialized.
 */
package com.velroto.mobilapp.veritabani.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A table row: the fields marked with Column are its columns, and the row id lives in the column
 * the class's Table annotation names.
 */
public abstract class Model {
    /**
     * Filled in by the first save from insert's result, or by load from the id column; while it is
     * null, save inserts.
     */
    private Long rowId;

    /**
     * Inserts the row the first time, and updates it by row id afterwards.
     */
    public final void save() {
        Class<? extends Model> type = getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.getColumnFields(type)) {
                put(values, Cache.columnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            // Reflection failures come out unchecked, as IllegalStateException.
            throw new IllegalStateException(e);
        }
        String table = Cache.getTableName(type);
        if (rowId == null) {
            // Keeping the new row id makes later saves of the same object update that row rather
            // than add another.
            rowId = ActiveAndroid.getDatabase().insert(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, Cache.getIdName(type) + " = ?",
                    new String[]{String.valueOf(rowId)});
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            // Booleans are stored as 1 or 0, which load turns back with getInt != 0. Other values
            // go in as text: Integer 5 becomes "5", and SQLite's INTEGER affinity stores it as the
            // number 5.
            values.put(column, (Boolean) value ? 1 : 0);
        } else {
            values.put(column, value.toString());
        }
    }

    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            // The model class needs a no-argument constructor; if it has none, the reflective
            // error is wrapped as IllegalStateException.
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).rowId = cursor.getLong(cursor.getColumnIndexOrThrow(Cache.getIdName(type)));
            for (Field field : Cache.getColumnFields(type)) {
                int index = cursor.getColumnIndex(Cache.columnName(field));
                // A column missing from the cursor, or holding NULL, leaves the field at its
                // constructed value, for example 0 for an int.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (fieldType == float.class || fieldType == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sqlType(Class<?> fieldType) {
        if (fieldType == String.class) {
            return "TEXT";
        }
        // Example: double or Float gives REAL, String gives TEXT, and boolean, int or long give
        // INTEGER.
        return fieldType == float.class || fieldType == Float.class || fieldType == double.class
                || fieldType == Double.class ? "REAL" : "INTEGER";
    }
}
