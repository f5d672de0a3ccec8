// A small stand-in for LitePal written for this app: a tiny ORM over Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One database file (hxguan.db); one table per model class, named by its simple name, with a
 * column per stored field (the lower-case field name) and "id" as the primary key. Tables are
 * created, and widened by new fields, on first use.
 */
public class LitePal {

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tables = new HashSet<>();
    private static final Map<Class<?>, Map<String, Field>> columns = new HashMap<>();

    /** Opens the database of this application; a new application (context) gets a new one. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) return;
        appContext = app;
        tables.clear();
        if (helper != null) helper.close();
        // The file name and version are fixed here and both callbacks are empty, whereas LitePal
        // reads the database name and version from litepal.xml and creates or upgrades the mapped
        // tables when that version changes; here tables are only built lazily by tableOf.
        helper = new SQLiteOpenHelper(app, "hxguan.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** All rows of the model, or those with the given ids, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return query(modelClass, null, null);
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) args[i] = String.valueOf(ids[i]);
        String marks = String.join(",", Collections.nCopies(ids.length, "?"));
        return query(modelClass, "id in (" + marks + ")", args);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = findAll(modelClass, id);
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(tableOf(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Creates the model's table or adds the columns it lacks; returns the table name. */
    public static synchronized String tableOf(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (tables.add(modelClass)) {
            SQLiteDatabase db = getDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> present = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (cursor.moveToNext()) present.add(cursor.getString(1).toLowerCase(Locale.ROOT));
            cursor.close();
            for (Map.Entry<String, Field> e : columnsOf(modelClass).entrySet()) {
                if (!present.contains(e.getKey())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + e.getKey() + " "
                            + sqlType(e.getValue().getType()));
                }
            }
        }
        return table;
    }

    /** The stored fields of a model (up to LitePalSupport) by column name, "id" included. */
    public static synchronized Map<String, Field> columnsOf(Class<?> modelClass) {
        Map<String, Field> map = columns.get(modelClass);
        if (map == null) {
            map = new LinkedHashMap<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) continue;
                    f.setAccessible(true);
                    map.putIfAbsent(f.getName().toLowerCase(Locale.ROOT), f);
                }
            }
            columns.put(modelClass, map);
        }
        return map;
    }

    /**
     * Only String, float, double and the other non-char primitives (boolean included) get a column
     * here, whereas LitePal also stores boxed numbers and Date fields; this stub leaves those out
     * of columnsOf, so they are never saved or loaded.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == double.class) return "REAL";
        return type.isPrimitive() && type != char.class && type != void.class ? "INTEGER" : null;
    }

    /** Loads the rows matching the selection (null for all) as new model instances. */
    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        Map<String, Field> fields = columnsOf(modelClass);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(tableOf(modelClass), null, selection, args, null, null, "id");
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = fields.get(cursor.getColumnName(i).toLowerCase(Locale.ROOT));
                    if (f == null || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, cursor.getString(i));
                    else if (t == boolean.class) f.setBoolean(model, cursor.getLong(i) != 0);
                    else if (t == int.class) f.setInt(model, cursor.getInt(i));
                    else if (t == long.class) f.setLong(model, cursor.getLong(i));
                    else if (t == short.class) f.setShort(model, cursor.getShort(i));
                    else if (t == byte.class) f.setByte(model, (byte) cursor.getInt(i));
                    else if (t == float.class) f.setFloat(model, cursor.getFloat(i));
                    else if (t == double.class) f.setDouble(model, cursor.getDouble(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
