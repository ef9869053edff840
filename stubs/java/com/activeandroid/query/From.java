/*
 * Replacement for the ActiveAndroid ORM, which no registry serves: the members the app calls,
 * doing the real work on Android's own SQLite. The table part of a Select or a Delete.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * The ORDER BY text, as the caller gives it (e.g. "Id DESC").
     */
    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * The first row of a Select, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        String sql = "SELECT * FROM " + Model.tableName(type) + (orderBy == null ? "" : " ORDER BY " + orderBy) + " LIMIT 1";
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, null)) {
            if (!cursor.moveToFirst())
                return null;
            T model = (T) type.newInstance();
            model.loadFromCursor(cursor);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs a Delete on every row of the table.
     */
    public void execute() {
        if (!delete)
            throw new UnsupportedOperationException("only a Delete is executed this way");
        ActiveAndroid.getDatabase().delete(Model.tableName(type), null, null);
    }
}
