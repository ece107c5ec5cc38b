/*
 * Gives the "SELECT * " prefix; from starts a From that loads rows of the model class.
 */
package com.velroto.mobilapp.veritabani.activeandroid.query;

import com.velroto.mobilapp.veritabani.activeandroid.Model;

public final class Select implements Sqlable {

    public From from(Class<? extends Model> type) {
        return new From(type, this);
    }

    public String toSql() {
        return "SELECT * ";
    }
}
