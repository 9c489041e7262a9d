package foundation.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A row of the table its @Table names, with the @Column fields as columns and the key in the
 * column "id". Tables are created on first use; String is TEXT, double and float are REAL, other
 * types INTEGER (a boolean is 1 or 0). init must run first.
 */
public abstract class Model {
	private static SQLiteDatabase sDb;
	private static final Set<Class<?>> sTables = new HashSet<Class<?>>();

	/**
	 * This is null until an insert succeeds or query reads the row; save inserts while it is null.
	 */
	private Long mId;

	/**
	 * Opens (or creates) the app's model database under the context's database path; its tables
	 * are checked again on first use.
	 */
	public static synchronized void init(Context context) {
		// Clearing sTables makes table() run CREATE TABLE IF NOT EXISTS again for each type
		// against this database.
		sDb = context.openOrCreateDatabase("models.db", Context.MODE_PRIVATE, null);
		sTables.clear();
	}

	/**
	 * Inserts the row the first time, later updates it. Returns the row id, or -1 if the insert
	 * failed (for example on a unique column).
	 */
	public final Long save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				if (value instanceof Boolean) {
					// Stored as 1 or 0 so query reads it back with getInt(i) != 0.
					value = (Boolean) value ? 1 : 0;
				}
				// All values go in as text; SQLite's column affinity stores numbers as INTEGER or
				// REAL. A null field stores NULL.
				values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		String table = table(getClass());
		if (mId == null) {
			long id = sDb.insert(table, null, values);
			// A failed insert keeps mId null, so the next save tries an insert again.
			if (id == -1) {
				return id;
			}
			mId = id;
		} else {
			sDb.update(table, values, "id = ?", new String[] { mId.toString() });
		}
		return mId;
	}

	public final void delete() {
		// Before the first save the argument is the text "null", which matches no row.
		sDb.delete(table(getClass()), "id = ?", new String[] { String.valueOf(mId) });
	}

	/**
	 * Runs "SELECT * FROM" (select) or "DELETE FROM" the type's table followed by tail, with args
	 * bound to its "?"s. Returns the rows read back for a select, null for a delete.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Model> List<T> query(Class<? extends Model> type, boolean select, String tail, Object[] args) {
		// tail must begin with a space, as From builds it; values go in args, bound to its "?"s.
		String sql = (select ? "SELECT * FROM " : "DELETE FROM ") + table(type) + tail;
		if (!select) {
			sDb.execSQL(sql, args);
			return null;
		}
		// String.valueOf makes a null arg the text "null", not SQL NULL.
		String[] bindArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			bindArgs[i] = String.valueOf(args[i]);
		}
		List<T> list = new ArrayList<T>();
		Cursor cursor = sDb.rawQuery(sql, bindArgs);
		try {
			while (cursor.moveToNext()) {
				// The type needs a no-arg constructor; otherwise newInstance throws, rethrown as
				// RuntimeException.
				Model model = type.newInstance();
				model.mId = cursor.getLong(cursor.getColumnIndex("id"));
				for (Field field : columns(type)) {
					int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					// Only these six types are read back; a field of any other type keeps its
					// default.
					Class<?> t = field.getType();
					if (t == String.class) {
						field.set(model, cursor.getString(i));
					} else if (t == int.class) {
						field.setInt(model, cursor.getInt(i));
					} else if (t == long.class) {
						field.setLong(model, cursor.getLong(i));
					} else if (t == boolean.class) {
						field.setBoolean(model, cursor.getInt(i) != 0);
					} else if (t == double.class) {
						field.setDouble(model, cursor.getDouble(i));
					} else if (t == float.class) {
						field.setFloat(model, cursor.getFloat(i));
					}
				}
				list.add((T) model);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static synchronized String table(Class<?> type) {
		String name = type.getAnnotation(Table.class).name();
		// This runs once per type since the last init; IF NOT EXISTS leaves an existing table's
		// columns as they are.
		if (sTables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(type)) {
				Column column = field.getAnnotation(Column.class);
				Class<?> t = field.getType();
				// For example, @Column(name="price") on a double adds , "price" REAL.
				sql.append(", \"").append(column.name()).append(t == String.class ? "\" TEXT"
						: t == double.class || t == float.class ? "\" REAL" : "\" INTEGER");
				if (column.unique()) {
					sql.append(" UNIQUE");
				}
			}
			sDb.execSQL(sql.append(")").toString());
		}
		return name;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// This walks superclasses up to Model, so type must extend Model or the loop runs past
		// Object.
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
