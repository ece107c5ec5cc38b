package com.velroto.mobilapp.veritabani.activeandroid.query;

import com.velroto.mobilapp.veritabani.activeandroid.Cache;
import com.velroto.mobilapp.veritabani.activeandroid.Model;

public final class Update implements Sqlable
{
    private Class<? extends Model> mType;

    public Update(Class<? extends Model> type)
    {
        mType = type;
    }

    public Set set(String conditions)
    {
        return new Set(this, conditions);
    }

    public String toSql()
    {
        // The table name comes from Cache for the model class, with a trailing space left for the
        // SET clause.
        return "UPDATE " + Cache.getTableName(mType) + " ";
    }

    /**
     * The args go to Set with the condition string.
     */
    public Set set(String conditions, Object... args)
    {
        return new Set(this, conditions, args);
    }

    public Class<? extends Model> getType()
    {
        return mType;
    }
}
