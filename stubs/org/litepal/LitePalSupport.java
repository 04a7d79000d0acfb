/*
 * Stand-in: part of the small LitePal replacement in stubs/ (see LitePal.java).
 */
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts a model that has no id yet and sets its id; updates the row of one that has.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        String table = modelClass.getSimpleName();
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(modelClass)) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else if (value instanceof Double) {
                    values.put(field.getName(), (Double) value);
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            SQLiteDatabase database = LitePal.table(modelClass);
            long id = idField.getLong(this);
            if (id > 0) {
                return database.update(table, values, "id = ?", new String[]{String.valueOf(id)}) == 1;
            }
            id = database.insert(table, null, values);
            idField.setLong(this, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
