/*
 * Stores annotated Java objects in SQLite through reflection, mapping each class to one table and
 * its fields to columns. init must run first to create the open helper. Every public operation
 * then goes through db(clazz), which creates the class's table on first use, so no schema is
 * declared up front. Writes turn a bean into ContentValues via values, and reads rebuild beans
 * from cursor columns by field type. Values that neither path handles natively travel as fastjson
 * text. A version change drops all user tables, and their rows are lost.
 */
package net.duohuo.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;
import net.duohuo.core.ioc.Ioc;

/**
 * 以注解描述的对象的 SQLite 存储：@Entity 给表名，@Column 给字段（pk 为主键，auto 为自增）
 */
public class DhDB {

    /**
     * Null until init runs; every database call dereferences it.
     */
    private SQLiteOpenHelper helper;
    /**
     * Classes whose CREATE TABLE has already been issued through this instance, so db(clazz) runs
     * it once per class.
     */
    private final Set<Class<?>> checked = new HashSet<Class<?>>();

    /**
     * Opens the database named name under the application context held by Ioc, so
     * Ioc.initApplication must have run first; the file itself opens lazily on the first getDb.
     */
    public void init(String name, int version) {
        helper = new SQLiteOpenHelper(Ioc.getApplicationContext(), name, null, version) {
            // Left empty because tables are created per class on first use in db(clazz).
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Lists every user table, leaving out SQLite's internal tables and Android's
                // metadata table, so a version increase drops all app data.
                Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
                List<String> tables = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
                cursor.close();
                // Names are collected first and the cursor is closed before any DROP runs.
                for (String table : tables) {
                    db.execSQL("DROP TABLE IF EXISTS " + table);
                }
            }
        };
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    static String tableName(Class<?> clazz) {
        Entity entity = clazz.getAnnotation(Entity.class);
        return entity != null && !TextUtils.isEmpty(entity.table()) ? entity.table() : clazz.getSimpleName();
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> annotated = new ArrayList<Field>();
        List<Field> plain = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.isAnnotationPresent(Column.class)) {
                    annotated.add(field);
                } else {
                    plain.add(field);
                }
            }
        }
        return annotated.isEmpty() ? plain : annotated;
    }

    static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null && !TextUtils.isEmpty(column.name()) ? column.name() : field.getName();
    }

    /**
     * Returns the first column field marked pk, or null when there is none; update and
     * delete(Object) need one.
     */
    static Field pk(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.pk()) {
                return field;
            }
        }
        return null;
    }

    /**
     * Booleans count as integers and are stored as 1 or 0.
     */
    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class;
    }

    private static boolean isReal(Class<?> type) {
        return type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    private synchronized SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = getDb();
        if (!checked.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
            boolean first = true;
            for (Field field : columns(clazz)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                Class<?> type = field.getType();
                // Integer types and booleans map to INTEGER, float and double to REAL, and
                // everything else, JSON-encoded objects included, to TEXT.
                sql.append(columnName(field)).append(isInteger(type) ? " INTEGER" : isReal(type) ? " REAL" : " TEXT");
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.pk()) {
                    sql.append(" PRIMARY KEY");
                    // AUTOINCREMENT is added only for integer keys; a String key marked auto gets
                    // a plain PRIMARY KEY.
                    if (column.auto() && isInteger(type)) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            db.execSQL(sql.append(")").toString());
            checked.add(clazz);
        }
        return db;
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : columns(bean.getClass())) {
            try {
                Object value = field.get(bean);
                Column column = field.getAnnotation(Column.class);
                String name = columnName(field);
                // An auto key that is still null or 0 is left out so SQLite assigns it; a non-zero
                // key is written as given.
                if (column != null && column.pk() && column.auto()
                        && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Number) {
                    // Chooses by declared field type: a float or double field is stored as a
                    // double, and any other number as a long.
                    if (isReal(field.getType())) {
                        values.put(name, ((Number) value).doubleValue());
                    } else {
                        values.put(name, ((Number) value).longValue());
                    }
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else {
                    // Any other object, such as a list or nested bean, is stored as fastjson text
                    // and parsed back in queryList.
                    values.put(name, JSON.toJSONString(value));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return values;
    }

    /**
     * Writes the generated row id back in the key's own type: int keys take the id narrowed by a
     * cast, and key types other than int, long and String are left unchanged.
     */
    private static void setPk(Object bean, Field pk, long id) throws IllegalAccessException {
        Class<?> type = pk.getType();
        if (type == int.class || type == Integer.class) {
            pk.set(bean, (int) id);
        } else if (type == long.class || type == Long.class) {
            pk.set(bean, id);
        } else if (type == String.class) {
            pk.set(bean, String.valueOf(id));
        }
    }

    /**
     * Turns bind arguments into strings for SQLite, keeping nulls; no arguments yields null,
     * meaning no bind array.
     */
    private static String[] args(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] strs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strs[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strs;
    }

    /**
     * 新增一条，自增主键写回对象
     */
    public void save(Object bean) {
        // Because conflicts use REPLACE, saving a bean whose key already exists replaces that row
        // instead of failing.
        SQLiteDatabase db = db(bean.getClass());
        long id = db.insertWithOnConflict(tableName(bean.getClass()), null, values(bean), SQLiteDatabase.CONFLICT_REPLACE);
        Field pk = pk(bean.getClass());
        Column column = pk == null ? null : pk.getAnnotation(Column.class);
        // id is -1 when the insert failed. The key is written back only if the bean's key is still
        // null or 0, so a key the caller set is kept. A non-null pk always has a @Column, since pk
        // finds it through that annotation.
        if (pk != null && column.auto() && id != -1) {
            try {
                Object value = pk.get(bean);
                if (value == null || (value instanceof Number && ((Number) value).longValue() == 0)) {
                    setPk(bean, pk, id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 按主键更新
     */
    public void update(Object bean) {
        // Requires a pk field. Every column, the key included unless it is an unsaved auto key, is
        // rewritten on the row whose key equals the bean's.
        Field pk = pk(bean.getClass());
        try {
            db(bean.getClass()).update(tableName(bean.getClass()), values(bean), columnName(pk) + " = ?", args(pk.get(bean)));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按主键删除
     */
    public void delete(Object bean) {
        // Like update, needs a pk field and matches on the bean's current key value.
        Field pk = pk(bean.getClass());
        try {
            delete(bean.getClass(), columnName(pk) + " = ?", pk.get(bean));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(Class<?> clazz, String where, Object... args) {
        // A null where removes every row, as deleteAll does.
        db(clazz).delete(tableName(clazz), where, args(args));
    }

    public void deleteAll(Class<?> clazz) {
        db(clazz).delete(tableName(clazz), null, null);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        // The always-true 1=1 is needed because queryList always prepends WHERE.
        return queryList(clazz, "1=1");
    }

    /**
     * Loads every matching row, then takes the first, or returns null when nothing matches; where
     * may end in limit 1 to fetch a single row.
     */
    public <T> T queryFrist(Class<T> clazz, String where, Object... args) {
        List<T> list = queryList(clazz, where, args);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * where 可带 order by 与 limit，参数依次替换其中的 ?
     */
    public <T> List<T> queryList(Class<T> clazz, String where, Object... args) {
        List<T> list = new ArrayList<T>();
        // where is pasted verbatim after WHERE, so order by and limit can follow the condition;
        // only the ? placeholders are bound.
        Cursor cursor = db(clazz).rawQuery("SELECT * FROM " + tableName(clazz) + " WHERE " + where, args(args));
        try {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor. Reflection and JSON failures are
                // rethrown as RuntimeException after the finally block has closed the cursor.
                T bean = clazz.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column missing from the result, or NULL in it, leaves the field at its
                    // constructor value.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(bean, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(bean, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(bean, cursor.getShort(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        // Any non-zero stored integer reads back as true.
                        field.set(bean, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(bean, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(bean, cursor.getDouble(index));
                    } else if (type == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else {
                        // Passing the generic type lets fastjson rebuild element types such as
                        // List<String>.
                        field.set(bean, JSON.parseObject(cursor.getString(index), field.getGenericType()));
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
