/*
 * Starts a DELETE query. toSql gives the keyword with a trailing space, and from passes the model
 * type plus this Delete to a From.
 */
package com.velroto.mobilapp.veritabani.activeandroid.query;

import com.velroto.mobilapp.veritabani.activeandroid.Model;

public final class Delete implements Sqlable
{
    public Delete()
    {
    }

    public From from(Class<? extends Model> type)
    {
        return new From(type, this);
    }

    public String toSql()
    {
        return "DELETE ";
    }
}
