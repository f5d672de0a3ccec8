// A small stand-in for LitePal written for this app: the base class of its stored models.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A model extends this class and declares {@code private long id}, which save() fills with the
 * row id. Its other primitive and String fields are stored in columns named after them.
 */
public class LitePalSupport {

    /** Inserts this object, or updates its row when it already has an id. */
    public boolean save() {
        long id = getRowId();
        return id > 0 ? saveOrUpdate("id = ?", String.valueOf(id)) : insert(LitePal.tableOf(getClass()));
    }

    /**
     * Updates the rows matching the where clause (conditions[0], then its values) with this
     * object's fields, or inserts it when none match; then sets its id to the (first) row.
     */
    public boolean saveOrUpdate(String... conditions) {
        String table = LitePal.tableOf(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        String[] args = java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
        Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, "id");
        long first = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        cursor.close();
        if (first == -1) return insert(table);
        db.update(table, toValues(), conditions[0], args);
        setRowId(first);
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        long id = getRowId();
        if (id <= 0) return 0;
        int count = LitePal.delete(getClass(), id);
        setRowId(0);
        return count;
    }

    private boolean insert(String table) {
        long rowId = LitePal.getDatabase().insert(table, null, toValues());
        if (rowId == -1) return false;
        setRowId(rowId);
        return true;
    }

    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : LitePal.columnsOf(getClass()).entrySet()) {
                if (e.getKey().equals("id")) continue;
                Object v = e.getValue().get(this);
                if (v == null) values.putNull(e.getKey());
                else if (v instanceof Boolean) values.put(e.getKey(), (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(e.getKey(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(e.getKey(), ((Number) v).longValue());
                else values.put(e.getKey(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private long getRowId() {
        Field f = LitePal.columnsOf(getClass()).get("id");
        try {
            return f == null ? 0 : f.getLong(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void setRowId(long id) {
        Field f = LitePal.columnsOf(getClass()).get("id");
        try {
            if (f != null) f.setLong(this, id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
