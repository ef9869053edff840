/*
 * Replacement for the ActiveAndroid ORM, which no registry serves: the members the app calls,
 * doing the real work on Android's own SQLite.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
