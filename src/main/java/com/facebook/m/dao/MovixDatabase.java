/*
 * Keeps movies in one SQLite table, movix, in movix.db at schema version 1. save writes a whole
 * row keyed by id, and query turns a QueryMovix into a WHERE clause, an ORDER BY and a list of
 * Movix read back column by column. The columns are read by position, so their order in onCreate
 * and in query must stay the same.
 */
package com.facebook.m.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.Movix;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The movies the app keeps on the device, with their favorite, recent and order marks.
 */
public class MovixDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "movix";

    public MovixDatabase(Context context) {
        super(context, "movix.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order is quoted because ORDER is a reserved SQL word; every use of that
        // column quotes it the same way.
        db.execSQL("CREATE TABLE movix (id INTEGER PRIMARY KEY, title TEXT, year INTEGER, poster TEXT,"
                + " favorite INTEGER, recent INTEGER, \"order\" INTEGER)");
    }

    /**
     * Empty: a schema change needs a higher version in the constructor and steps here, or existing
     * installs keep the old table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(Movix movix) {
        ContentValues values = new ContentValues();
        values.put("id", movix.getId());
        values.put("title", movix.getTitle());
        values.put("year", movix.getYear());
        values.put("poster", movix.getPoster());
        // The boolean is stored as 1 or 0, which is why query maps "true" and "false" to those
        // digits.
        values.put("favorite", movix.isFavorite());
        values.put("recent", movix.getRecent());
        values.put("\"order\"", movix.getOrder());
        // REPLACE deletes any row with the same id and writes this one, so every column, marks
        // included, takes this Movix's values; saving a copy whose favorite is false clears the
        // favorite.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each filter keeps the movies whose field equals its value, or is greater than the rest of a
     * value that starts with ">"; "true" and "false" stand for the stored booleans.
     */
    public List<Movix> query(QueryMovix queryMovix) {
        List<String> conditions = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (RealmFieldNameAndValue filter : queryMovix.getRealmFieldNameAndValues()) {
            String value = filter.getValue();
            String operator = "=";
            // Example: ("recent", ">0") becomes the condition "recent" > ? with the argument "0".
            if (value.startsWith(">")) {
                operator = ">";
                value = value.substring(1);
            } else if (value.equals("true") || value.equals("false")) {
                value = value.equals("true") ? "1" : "0";
            }
            // Only values go through ? placeholders; the field name is put into the SQL text
            // inside double quotes.
            conditions.add("\"" + filter.getFieldName() + "\" " + operator + " ?");
            args.add(value);
        }
        if (!TextUtils.isEmpty(queryMovix.getBasePredicate())) {
            // Parentheses keep any OR in the predicate from binding with the ANDs around it.
            conditions.add("(" + queryMovix.getBasePredicate() + ")");
        }
        // No sort key means no ORDER BY, so rows come in whatever order SQLite returns them.
        String orderBy = queryMovix.getSortKey() == null ? null
                : "\"" + queryMovix.getSortKey() + "\" " + (queryMovix.getSort() == Sort.DESCENDING ? "DESC" : "ASC");
        List<Movix> movies = new ArrayList<>();
        // No conditions passes a null selection, which returns every row; the try closes the
        // cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null,
                conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions),
                args.toArray(new String[0]), null, null, orderBy)) {
            while (cursor.moveToNext()) {
                Movix movix = new Movix(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3));
                // Any nonzero stored value reads back as a favorite.
                movix.setFavorite(cursor.getInt(4) != 0);
                movix.setRecent(cursor.getLong(5));
                movix.setOrder(cursor.getLong(6));
                movies.add(movix);
            }
        }
        return movies;
    }
}
