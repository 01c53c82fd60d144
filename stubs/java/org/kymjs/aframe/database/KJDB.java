// Stand-in for the outside library KJFrameForAndroid (org.kymjs.aframe): its KJDB bean database.
package org.kymjs.aframe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps beans in the app's SQLite database "kjdb.db", one table per bean class
 * (named after the class's simple name), one column per non-static, non-transient field.
 * A field "_id" of type int is the row's primary key.
 */
public class KJDB {

    private static final String DB_NAME = "kjdb.db";
    private static final String ID_FIELD = "_id";

    // every database access goes through this lock, so calls from several threads do not collide
    private static final Object LOCK = new Object();

    private final Context context;

    private KJDB(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static KJDB create(Context context) {
        return new KJDB(context);
    }

    /** Inserts the bean as a new row; its _id field (if any) is set to the new row id. */
    public void save(Object obj) {
        Class<?> clazz = obj.getClass();
        List<Field> fields = columnFields(clazz);
        List<Field> bound = valueFields(fields);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : bound) {
            if (names.length() > 0) {
                names.append(", ");
                marks.append(", ");
            }
            names.append(quote(f.getName()));
            marks.append('?');
        }
        String sql;
        if (bound.isEmpty()) {
            // The table is named after the class's simple name, so two bean classes with the same
            // simple name in different packages share one table here. The library names tables
            // after the full class name.
            sql = "INSERT INTO " + quote(clazz.getSimpleName()) + " DEFAULT VALUES";
        } else {
            sql = "INSERT INTO " + quote(clazz.getSimpleName()) + " (" + names + ") VALUES (" + marks + ")";
        }
        synchronized (LOCK) {
            SQLiteDatabase db = open(clazz, fields);
            try {
                SQLiteStatement stmt = db.compileStatement(sql);
                try {
                    bindFields(stmt, bound, obj);
                    long rowId = stmt.executeInsert();
                    // This stub's save writes the new row id back into the bean's _id field. Only
                    // an int or Integer field named exactly _id is the key here. A field named id
                    // is stored as a plain column, unlike in the library, which also takes id as
                    // the key.
                    Field idField = findIdField(fields);
                    if (idField != null && rowId != -1) {
                        idField.set(obj, Integer.valueOf((int) rowId));
                    }
                } finally {
                    stmt.close();
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                db.close();
            }
        }
    }

    /** Sets every column except _id, on the rows matching where, to the bean's values. */
    public void update(Object obj, String where) {
        Class<?> clazz = obj.getClass();
        List<Field> fields = columnFields(clazz);
        List<Field> bound = valueFields(fields);
        StringBuilder sets = new StringBuilder();
        for (Field f : bound) {
            if (sets.length() > 0) {
                sets.append(", ");
            }
            sets.append(quote(f.getName())).append(" = ?");
        }
        if (bound.isEmpty()) {
            return;
        }
        String sql = "UPDATE " + quote(clazz.getSimpleName()) + " SET " + sets + whereClause(where);
        synchronized (LOCK) {
            SQLiteDatabase db = open(clazz, fields);
            try {
                SQLiteStatement stmt = db.compileStatement(sql);
                try {
                    bindFields(stmt, bound, obj);
                    stmt.executeUpdateDelete();
                } finally {
                    stmt.close();
                }
            } finally {
                db.close();
            }
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        List<Field> fields = columnFields(clazz);
        String sql = "SELECT * FROM " + quote(clazz.getSimpleName()) + whereClause(where);
        List<T> result = new ArrayList<T>();
        synchronized (LOCK) {
            SQLiteDatabase db = open(clazz, fields);
            try {
                Cursor cursor = db.rawQuery(sql, null);
                try {
                    while (cursor.moveToNext()) {
                        result.add(readRow(clazz, fields, cursor));
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
        }
        return result;
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        List<Field> fields = columnFields(clazz);
        String sql = "DELETE FROM " + quote(clazz.getSimpleName()) + whereClause(where);
        synchronized (LOCK) {
            SQLiteDatabase db = open(clazz, fields);
            try {
                db.execSQL(sql);
            } finally {
                db.close();
            }
        }
    }

    // ---- helpers ----

    /** Opens the database and makes sure the bean's table exists. */
    private SQLiteDatabase open(Class<?> clazz, List<Field> fields) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        try {
            db.execSQL(createTableSql(clazz, fields));
        } catch (RuntimeException e) {
            db.close();
            throw e;
        }
        return db;
    }

    private static String createTableSql(Class<?> clazz, List<Field> fields) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(quote(clazz.getSimpleName())).append(" (");
        boolean first = true;
        for (Field f : fields) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(f.getName())).append(' ');
            if (isIdField(f)) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(columnType(f.getType()));
            }
        }
        if (first) {
            // a bean without any usable field still gets a table
            sql.append(quote(ID_FIELD)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        sql.append(')');
        return sql.toString();
    }

    private static String whereClause(String where) {
        if (where == null || where.trim().length() == 0) {
            return "";
        }
        return " WHERE " + where;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** The bean's stored fields: declared, non-static, non-transient, of a supported type, from the class up to Object. */
    private static List<Field> columnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        List<String> names = new ArrayList<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                if (columnType(f.getType()) == null || names.contains(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                } catch (RuntimeException e) {
                    // a field we may not open (e.g. in a platform superclass) is not stored
                    continue;
                }
                fields.add(f);
                names.add(f.getName());
            }
        }
        return fields;
    }

    /** The fields that hold values: all but _id. */
    private static List<Field> valueFields(List<Field> fields) {
        List<Field> values = new ArrayList<Field>();
        for (Field f : fields) {
            if (!isIdField(f)) {
                values.add(f);
            }
        }
        return values;
    }

    private static boolean isIdField(Field f) {
        return ID_FIELD.equals(f.getName()) && (f.getType() == int.class || f.getType() == Integer.class);
    }

    private static Field findIdField(List<Field> fields) {
        for (Field f : fields) {
            if (isIdField(f)) {
                return f;
            }
        }
        return null;
    }

    /** SQLite column type for a Java field type, or null when the type is not stored. */
    private static String columnType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        // Any other field type, such as java.util.Date, gets no column, unlike in the library,
        // which also stores date fields. The field is skipped on save and keeps whatever the
        // no-argument constructor set when rows are read.
        return null;
    }

    private static void bindFields(SQLiteStatement stmt, List<Field> fields, Object obj) {
        for (int i = 0; i < fields.size(); i++) {
            int index = i + 1;
            Object value;
            try {
                value = fields.get(i).get(obj);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (value == null) {
                stmt.bindNull(index);
            } else if (value instanceof Boolean) {
                stmt.bindLong(index, ((Boolean) value).booleanValue() ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                stmt.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                stmt.bindLong(index, ((Number) value).longValue());
            } else {
                stmt.bindString(index, value.toString());
            }
        }
    }

    private static <T> T readRow(Class<T> clazz, List<Field> fields, Cursor cursor) {
        T obj;
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + clazz.getName(), e);
        }
        for (Field f : fields) {
            int col = cursor.getColumnIndex(f.getName());
            if (col < 0) {
                continue;
            }
            try {
                readField(f, obj, cursor, col);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return obj;
    }

    private static void readField(Field f, Object obj, Cursor cursor, int col) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(col)) {
            if (!t.isPrimitive()) {
                f.set(obj, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(obj, cursor.getString(col));
        } else if (t == int.class || t == Integer.class) {
            f.set(obj, Integer.valueOf(cursor.getInt(col)));
        } else if (t == long.class || t == Long.class) {
            f.set(obj, Long.valueOf(cursor.getLong(col)));
        } else if (t == short.class || t == Short.class) {
            f.set(obj, Short.valueOf(cursor.getShort(col)));
        } else if (t == byte.class || t == Byte.class) {
            f.set(obj, Byte.valueOf((byte) cursor.getInt(col)));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(obj, Boolean.valueOf(cursor.getInt(col) != 0));
        } else if (t == double.class || t == Double.class) {
            f.set(obj, Double.valueOf(cursor.getDouble(col)));
        } else if (t == float.class || t == Float.class) {
            f.set(obj, Float.valueOf(cursor.getFloat(col)));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(col);
            if (s != null && s.length() > 0) {
                f.set(obj, Character.valueOf(s.charAt(0)));
            }
        }
    }
}
