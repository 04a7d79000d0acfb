/*
 * Stand-in: a small working replacement for LitePal, which no package registry here serves. It
 * holds only the calls that this app makes, and keeps each model class in a SQLite table of its
 * own, made from the model's fields, through android.database.sqlite; values go in as parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    /** The model's stored fields; the one named id is the row's key. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table made if it is missing. */
    static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName())
                        .append(type == String.class ? " TEXT" : type == double.class ? " REAL" : " INTEGER");
            }
        }
        database.execSQL(sql.append(')').toString());
        return database;
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    field.set(row, type == String.class ? cursor.getString(column)
                            : type == double.class ? (Object) cursor.getDouble(column)
                            : type == int.class ? (Object) cursor.getInt(column) : (Object) cursor.getLong(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
