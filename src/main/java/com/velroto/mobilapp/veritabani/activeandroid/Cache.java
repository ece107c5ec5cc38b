/*
 * Reads a model class's Table and Column annotations by reflection. Table and id names are read
 * from the annotation on every call, while the list of mapped fields is built once per class and
 * kept in a shared map.
 */
package com.velroto.mobilapp.veritabani.activeandroid;

import com.velroto.mobilapp.veritabani.activeandroid.annotation.Column;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table names, row id columns and mapped fields of the model classes, read once from their
 * annotations.
 */
public final class Cache {
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    public static String getTableName(Class<? extends Model> type) {
        // A class without a Table annotation gets null from getAnnotation, and this line then
        // throws NullPointerException.
        return type.getAnnotation(Table.class).name();
    }

    static String getIdName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).id();
    }

    /**
     * Synchronized because the map is a plain HashMap that any thread may reach. Later calls
     * return the same list object, so callers must not change it. Only fields declared on the
     * class itself count, not inherited ones, and their order follows getDeclaredFields, which
     * Java does not fix.
     */
    static synchronized List<Field> getColumnFields(Class<? extends Model> type) {
        List<Field> fields = COLUMNS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            COLUMNS.put(type, fields);
        }
        return fields;
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }
}
