/*
 * Stand-in for DbManager of xUtils (FAQ edition) (org.xutilsfaqedition), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. A small ORM over
 * SQLite: a class annotated @Table maps to a table, its @Column fields to columns (the isId column
 * is an autoincrement key); tables are made on first use.
 */
package org.xutilsfaqedition;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import org.xutilsfaqedition.common.util.KeyValue;
import org.xutilsfaqedition.db.annotation.Column;
import org.xutilsfaqedition.db.annotation.Table;
import org.xutilsfaqedition.db.sqlite.WhereBuilder;
import org.xutilsfaqedition.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbManager {
    private static final Map<String, DbManager> OPENED = new HashMap<>();

    private final SQLiteDatabase database;

    private DbManager(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (once per database name) the database of a config, telling its listeners.
     */
    static synchronized DbManager open(final DaoConfig config) throws DbException {
        DbManager manager = OPENED.get(config.dbName);
        if (manager != null) {
            return manager;
        }
        try {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(x.app(), config.dbName, null, config.dbVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    if (config.upgradeListener != null) {
                        config.upgradeListener.onUpgrade(new DbManager(db), oldVersion, newVersion);
                    }
                }
            };
            manager = new DbManager(helper.getWritableDatabase());
        } catch (SQLiteException e) {
            throw new DbException(e.getMessage(), e);
        }
        OPENED.put(config.dbName, manager);
        if (config.openListener != null) {
            config.openListener.onDbOpened(manager);
        }
        return manager;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The column is added with no type, whether or not the entity declares it; xUtils takes the
     * type from the entity's column.
     */
    public void addColumn(Class<?> entityType, String column) throws DbException {
        if (tableExists(entityType)) {
            exec("ALTER TABLE \"" + tableName(entityType) + "\" ADD COLUMN \"" + column + "\"");
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        createTableIfNeeded(entityType);
        return new Selector<>(this, entityType);
    }

    public void save(Object entity) throws DbException {
        createTableIfNeeded(entity.getClass());
        try {
            long id = database.insertOrThrow(tableName(entity.getClass()), null, values(entity, false));
            Field idField = idField(entity.getClass());
            if (idField != null && (idField.getType() == int.class || idField.getType() == Integer.class)) {
                idField.set(entity, (int) id);
            } else if (idField != null) {
                idField.set(entity, id);
            }
        } catch (SQLiteException | IllegalAccessException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    /**
     * Updates the row with the entity's id, or saves the entity when it has none (or no such row).
     */
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity instanceof List) {
            for (Object item : (List<?>) entity) {
                saveOrUpdate(item);
            }
            return;
        }
        createTableIfNeeded(entity.getClass());
        Field idField = idField(entity.getClass());
        Object id = idField == null ? null : get(idField, entity);
        if (id != null && !(id instanceof Number && ((Number) id).longValue() == 0)) {
            int rows = database.update(tableName(entity.getClass()), values(entity, true),
                columnName(idField) + "=?", new String[] {String.valueOf(id)});
            if (rows > 0) {
                return;
            }
        }
        save(entity);
    }

    /**
     * A List is not taken item by item here, unlike saveOrUpdate and unlike xUtils, whose delete
     * also accepts a list of entities; the list's own class names a table that does not exist, so
     * nothing is deleted.
     */
    public void delete(Object entity) throws DbException {
        if (!tableExists(entity.getClass())) {
            return;
        }
        Field idField = idField(entity.getClass());
        if (idField == null) {
            throw new DbException("no id column in " + entity.getClass().getName());
        }
        database.delete(tableName(entity.getClass()), columnName(idField) + "=?",
            new String[] {String.valueOf(get(idField, entity))});
    }

    public int update(Class<?> entityType, WhereBuilder where, KeyValue... values) throws DbException {
        if (!tableExists(entityType)) {
            return 0;
        }
        ContentValues cv = new ContentValues();
        for (KeyValue kv : values) {
            put(cv, kv.key, kv.value);
        }
        try {
            return database.update(tableName(entityType), cv, where.getSql(), where.getArgs());
        } catch (SQLiteException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    <T> List<T> query(Class<T> entityType, WhereBuilder where, String orderBy, String limit) throws DbException {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.query(tableName(entityType), null, where == null ? null : where.getSql(),
            where == null ? null : where.getArgs(), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field field : columns(entityType)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | SQLiteException e) {
            throw new DbException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Tables are made without column types, and the table-create listener is never called here,
     * unlike xUtils, which tells that listener after creating a table.
     */
    private void createTableIfNeeded(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
        String sep = "";
        for (Field field : columns(entityType)) {
            sql.append(sep).append('"').append(columnName(field)).append('"');
            if (field.getAnnotation(Column.class).isId()) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            }
            sep = ", ";
        }
        exec(sql.append(')').toString());
    }

    private boolean tableExists(Class<?> entityType) {
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
            new String[] {tableName(entityType)})) {
            return cursor.moveToFirst();
        }
    }

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    private static String tableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table == null || table.name().isEmpty() ? entityType.getSimpleName() : table.name();
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Column.class) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if (field.getAnnotation(Column.class).isId()) {
                return field;
            }
        }
        return null;
    }

    private static Object get(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    private static ContentValues values(Object entity, boolean withId) throws DbException {
        ContentValues cv = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (!withId && field.getAnnotation(Column.class).isId()) {
                continue;
            }
            put(cv, columnName(field), get(field, entity));
        }
        return cv;
    }

    private static void put(ContentValues cv, String key, Object value) {
        if (value == null) {
            cv.putNull(key);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
            cv.put(key, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            cv.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cv.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            cv.put(key, (byte[]) value);
        } else {
            cv.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    /**
     * A query on one entity type: conditions, order, then first row or all rows.
     */
    public static class Selector<T> {
        private final DbManager db;

        private final Class<T> entityType;

        private WhereBuilder where;

        private String orderBy;

        Selector(DbManager db, Class<T> entityType) {
            this.db = db;
            this.entityType = entityType;
        }

        public Selector<T> where(String column, String op, Object value) {
            where = WhereBuilder.b().and(column, op, value);
            return this;
        }

        /**
         * Each call replaces the earlier order here; in xUtils further calls add more sort
         * columns.
         */
        public Selector<T> orderBy(String column, boolean desc) {
            orderBy = "\"" + column + "\"" + (desc ? " DESC" : " ASC");
            return this;
        }

        public T findFirst() throws DbException {
            List<T> rows = db.query(entityType, where, orderBy, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }

        public List<T> findAll() throws DbException {
            return db.query(entityType, where, orderBy, null);
        }
    }

    /**
     * Where the database lives and who is told when it opens or upgrades.
     */
    public static class DaoConfig {
        private String dbName = "xUtils.db";

        private int dbVersion = 1;

        /**
         * Stored but never read: this stub wraps no write in a transaction, while xUtils does when
         * this is true.
         */
        private boolean allowTransaction = true;

        private DbOpenListener openListener;

        private DbUpgradeListener upgradeListener;

        private TableCreateListener tableCreateListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener listener) {
            this.tableCreateListener = listener;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener listener) {
            this.openListener = listener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
            this.upgradeListener = listener;
            return this;
        }
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    public interface TableCreateListener {
        void onTableCreated(DbManager db, Class<?> entityType);
    }
}
