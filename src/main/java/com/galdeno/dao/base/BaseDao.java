/*
 * Maps the @Column fields of an entity class to columns through reflection. open creates the
 * table, and the subclass's createTableSql must call buildCreateTableSql, which sets the table
 * name and the column-to-field map that every other method reads. Writes turn each field into
 * text, a serialized blob or null; reads build a new instance and parse each column back by field
 * type. save, update and deleteByEntity find rows by comparing every mapped column, with blobs
 * compared in hex.
 */
package com.galdeno.dao.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galdeno.annotation.Column;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of one entity type in the SQLite database of DaoFactory. The subclass names the table and
 * its columns in createTableSql (through buildCreateTableSql); rows are matched on all their
 * columns, since the entities have no key of their own. All values travel as SQL parameters.
 */
public abstract class BaseDao<T> implements Dao<T> {
    /**
     * Set by open and used by every query.
     */
    private SQLiteDatabase database;
    private Class<T> entityClass;
    private String tableName;
    // column name -> field, in table order
    private final Map<String, Field> columns = new LinkedHashMap<>();

    /**
     * @return the CREATE TABLE statement of the table named by the entity's @Table value followed
     * by tableName
     */
    protected abstract String createTableSql(T t, String tableName);

    /**
     * Called by DaoFactory: creates the table when it does not exist yet.
     */
    public void open(SQLiteDatabase database, Class<T> entityClass, String tableName) {
        this.database = database;
        this.entityClass = entityClass;
        // A throwaway instance goes to createTableSql. The table name and columns used later come
        // only from buildCreateTableSql, so the table must be built there.
        database.execSQL(createTableSql(newEntity(entityClass), tableName));
    }

    /**
     * @return the fields of fieldMap that carry @Column, under the same keys
     */
    protected Map<String, Field> filterAnnotatedFields(Map<String, Field> fieldMap) {
        // A HashMap, so the column order of the table follows its iteration order and not the
        // order of the declared fields.
        Map<String, Field> result = new HashMap<>();
        for (Map.Entry<String, Field> entry : fieldMap.entrySet()) {
            if (entry.getValue().isAnnotationPresent(Column.class)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Builds the CREATE TABLE statement and takes the table and its columns for this DAO.
     */
    protected String buildCreateTableSql(String tableName, Map<String, Field> fieldMap) {
        this.tableName = tableName;
        // Cleared so a second open rebuilds the mapping instead of adding to it.
        columns.clear();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
        for (Field field : fieldMap.values()) {
            Column column = field.getAnnotation(Column.class);
            // Lets private fields be read and written later.
            field.setAccessible(true);
            // The map is still empty only for the first column, so every later column gets a comma
            // in front.
            if (!columns.isEmpty()) {
                sql.append(", ");
            }
            columns.put(column.columnName(), field);
            // Fields named "name" TEXT and "age" INTEGER give CREATE TABLE IF NOT EXISTS "t"
            // ("name" TEXT, "age" INTEGER).
            sql.append(quote(column.columnName())).append(' ').append(column.type());
        }
        return sql.append(')').toString();
    }

    @Override
    public List<T> queryByColumns(T entity, String[] columns, String[] values, String[] fields, String orderBy, String limit) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (columns != null) {
            for (int i = 0; i < columns.length; i++) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                // columns and values are parallel arrays. A null value becomes IS NULL, because "=
                // NULL" never matches in SQL. For example, {"a","b"} with {"x", null} gives "a" =
                // ? AND "b" IS NULL with args ["x"].
                if (values[i] == null) {
                    where.append(quote(columns[i])).append(" IS NULL");
                } else {
                    where.append(quote(columns[i])).append(" = ?");
                    args.add(values[i]);
                }
            }
        }
        // Rows are made as the given entity's class (the DAO's entity class when it is null).
        Class<?> rowClass = entity != null ? entity.getClass() : entityClass;
        List<T> result = new ArrayList<>();
        // An empty clause becomes null, which selects all rows. A null fields array returns every
        // column, and limit is a count such as "10".
        Cursor cursor = database.query(quote(tableName), fields, where.length() > 0 ? where.toString() : null,
                args.toArray(new String[0]), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(readRow(cursor, rowClass));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The same as queryByColumns.
     */
    public List<T> query(T entity, String[] columns, String[] values, String[] fields, String orderBy, String limit) {
        return queryByColumns(entity, columns, values, fields, orderBy, limit);
    }

    @Override
    public long insert(T entity) {
        // SQLiteDatabase.insert returns -1 when the insert fails. Null fields are written as NULL.
        return database.insert(quote(tableName), null, toValues(entity));
    }

    /**
     * Inserts entity unless an equal row is stored already.
     *
     * @return the new row id, or -1 when the row was there
     */
    public long save(T entity) {
        List<String> args = new ArrayList<>();
        String where = whereEqual(entity, args);
        // Limit "1" is enough because only whether a row exists matters.
        Cursor cursor = database.query(quote(tableName), null, where, args.toArray(new String[0]), null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                // The finally block still closes the cursor on this return.
                return -1;
            }
        } finally {
            cursor.close();
        }
        return insert(entity);
    }

    @Override
    public int update(T entity, T where) {
        List<String> args = new ArrayList<>();
        String clause = whereEqual(where, args);
        // Every mapped column of the matched rows is overwritten with entity's values, nulls
        // included. Returns the number of rows changed.
        return database.update(quote(tableName), toValues(entity), clause, args.toArray(new String[0]));
    }

    @Override
    public int deleteByEntity(T entity) {
        List<String> args = new ArrayList<>();
        String clause = whereEqual(entity, args);
        return database.delete(quote(tableName), clause, args.toArray(new String[0]));
    }

    /**
     * The same as deleteByEntity.
     */
    public int delete(T entity) {
        return deleteByEntity(entity);
    }

    private static String quote(String name) {
        // Embedded double quotes are doubled, so my"t becomes "my""t".
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static <E> E newEntity(Class<E> type) {
        try {
            // getDeclaredConstructor with setAccessible also accepts a private no-argument
            // constructor.
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no usable no-argument constructor in " + type, e);
        }
    }

    /**
     * @return the stored form of a field: text, a serialized blob (toBytes = 1), or null
     */
    private static Object toDbValue(Field field, Object entity) {
        try {
            Object value = field.get(entity);
            if (value == null) {
                return null;
            }
            // With toBytes = 1 the value must be Serializable; otherwise writeObject throws, and
            // the error comes back as IllegalStateException.
            if (field.getAnnotation(Column.class).toBytes() == 1) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                return bytes.toByteArray();
            }
            // Everything else becomes its String.valueOf text: 5 becomes "5", true becomes "true".
            return String.valueOf(value);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + field, e);
        }
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            Object value = toDbValue(entry.getValue(), entity);
            if (value == null) {
                // putNull makes an insert or update clear the column instead of skipping it.
                values.putNull(entry.getKey());
            } else if (value instanceof byte[]) {
                values.put(entry.getKey(), (byte[]) value);
            } else {
                values.put(entry.getKey(), (String) value);
            }
        }
        return values;
    }

    /**
     * @return a clause matching the rows whose every column equals entity's; its values go to args
     */
    private String whereEqual(T entity, List<String> args) {
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            Object value = toDbValue(entry.getValue(), entity);
            if (value == null) {
                where.append(quote(entry.getKey())).append(" IS NULL");
            } else if (value instanceof byte[]) {
                where.append("hex(").append(quote(entry.getKey())).append(") = ?");
                args.add(toHex((byte[]) value));
            } else {
                where.append(quote(entry.getKey())).append(" = ?");
                args.add((String) value);
            }
        }
        return where.toString();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns a signed byte such as -1 into 255, so it prints "FF"; {0x0A, -1}
            // gives "0AFF".
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    @SuppressWarnings("unchecked")
    private T readRow(Cursor cursor, Class<?> rowClass) {
        T row = (T) newEntity(rowClass);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Columns without a mapped field, and NULL cells, are skipped, so those fields keep
            // the value the constructor gave them.
            Field field = columns.get(cursor.getColumnName(i));
            if (field == null || cursor.isNull(i)) {
                continue;
            }
            try {
                if (field.getAnnotation(Column.class).toBytes() == 1) {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(i)));
                    field.set(row, in.readObject());
                    in.close();
                } else {
                    // Field.set unboxes the parsed wrapper for primitive fields; any type fromText
                    // doesn't handle gets the raw text.
                    field.set(row, fromText(field.getType(), cursor.getString(i)));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot set " + field, e);
            }
        }
        return row;
    }

    private static Object fromText(Class<?> type, String text) {
        if (type == boolean.class || type == Boolean.class) {
            // parseBoolean ignores case, so "TRUE" and "1" give true, while "0" and "false" give
            // false.
            return Boolean.parseBoolean(text) || "1".equals(text);
        } else if (type == int.class || type == Integer.class) {
            // Text that isn't a number throws NumberFormatException, which readRow reports as
            // IllegalStateException.
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        }
        return text;
    }
}
