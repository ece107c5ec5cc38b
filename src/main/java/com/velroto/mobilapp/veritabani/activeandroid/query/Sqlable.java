/*
 * Contract for query parts that render themselves as SQL text through toSql.
 */
package com.velroto.mobilapp.veritabani.activeandroid.query;

public interface Sqlable
{
    public abstract String toSql();
}
