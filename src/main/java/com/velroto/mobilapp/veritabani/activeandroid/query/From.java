/*
 * Collects the table plus the WHERE, ORDER BY and LIMIT parts of a query and writes them after the
 * prefix the wrapped query gives. execute runs a Select through rawQuery and loads each row with
 * Model.load. Any other query runs through execSQL. Where values are turned into strings and bound
 * to the ? marks in order.
 */
package com.velroto.mobilapp.veritabani.activeandroid.query;

import android.database.Cursor;

import com.velroto.mobilapp.veritabani.activeandroid.ActiveAndroid;
import com.velroto.mobilapp.veritabani.activeandroid.Cache;
import com.velroto.mobilapp.veritabani.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The FROM part of a Select or Delete, with its WHERE (values bound as parameters) and ORDER BY.
 */
public final class From implements Sqlable {
    private final Class<? extends Model> type;
    private final Sqlable query;
    private String where;
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    public From(Class<? extends Model> type, Sqlable query) {
        this.type = type;
        this.query = query;
    }

    /**
     * The number and order of values must match the ? marks in the clause. Each value goes through
     * String.valueOf, so null is bound as the text "null". A later call replaces the clause but
     * adds its values after those already held.
     */
    public From where(String clause, Object... values) {
        where = clause;
        for (Object value : values) {
            args.add(String.valueOf(value));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String toSql() {
        // The prefix must end with a space, as Select's does. Example: where("sure = ?",
        // 2).orderBy("sh") gives "SELECT * FROM t WHERE sure = ? ORDER BY sh", with "2" bound.
        StringBuilder sql = new StringBuilder(query.toSql()).append("FROM ").append(Cache.getTableName(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /**
     * The rows of a Select, never null; a Delete runs and gives null.
     */
    public <T extends Model> List<T> execute() {
        if (!(query instanceof Select)) {
            // execSQL is used only for statements that return no rows.
            ActiveAndroid.getDatabase().execSQL(toSql(), args.toArray());
            return null;
        }
        List<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when Model.load throws partway through.
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                rows.add((T) Model.load(type, cursor));
            }
        }
        return rows;
    }

    /**
     * The first row, or null.
     */
    public <T extends Model> T executeSingle() {
        // Setting limit makes toSql add " LIMIT 1", so only one row is read; the limit then stays
        // on this From.
        limit = "1";
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
