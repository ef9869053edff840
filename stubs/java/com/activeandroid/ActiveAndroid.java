/*
 * Replacement for the ActiveAndroid ORM, which no registry serves: the members the app calls,
 * doing the real work on Android's own SQLite. Opens the database and makes a table for each
 * registered model class.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

public final class ActiveAndroid {
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static void initialize(final Configuration configuration) {
        database = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> type : configuration.modelClasses) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE ").append(Model.tableName(type))
                            .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field field : Model.columns(type))
                        sql.append(", ").append(field.getName()).append(' ').append(Model.sqlType(field.getType()));
                    db.execSQL(sql.append(')').toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
