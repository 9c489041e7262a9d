// Stands in for SnappyDB's DB (com.snappydb:snappydb-lib, LevelDB over JNI, values by Kryo): a sorted
// key-value store held in memory and written whole to one file on each change; values by Java serialization.
package com.snappydb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeMap;

public class DB {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final File mFile;
	private TreeMap<String, byte[]> mMap;

	DB(File file) throws SnappydbException {
		mFile = file;
		mMap = new TreeMap<String, byte[]>();
		if (file.exists()) {
			try {
				mMap = (TreeMap<String, byte[]>) read(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				throw new SnappydbException(e.toString());
			}
		}
	}

	public synchronized void put(String key, byte[] data) throws SnappydbException {
		map().put(key, data);
		save();
	}

	public void put(String key, String value) throws SnappydbException {
		put(key, value.getBytes(UTF8));
	}

	public void put(String key, Serializable value) throws SnappydbException {
		put(key, (Object) value);
	}

	public void put(String key, Serializable[] value) throws SnappydbException {
		put(key, (Object) value);
	}

	/**
	 * A value here goes through Java serialization, so any value that is not Serializable fails
	 * with a SnappydbException. SnappyDB stores objects with Kryo, which also takes classes that
	 * do not implement Serializable.
	 */
	public void put(String key, Object object) throws SnappydbException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			put(key, bytes.toByteArray());
		} catch (Exception e) {
			throw new SnappydbException("Maybe you tried to store a value that is not Serializable: " + e);
		}
	}

	public void put(String key, Object[] object) throws SnappydbException {
		put(key, (Object) object);
	}

	public void putInt(String key, int val) throws SnappydbException {
		put(key, (Object) val);
	}

	public void putShort(String key, short val) throws SnappydbException {
		put(key, (Object) val);
	}

	public void putBoolean(String key, boolean val) throws SnappydbException {
		put(key, (Object) val);
	}

	public void putDouble(String key, double val) throws SnappydbException {
		put(key, (Object) val);
	}

	public void putFloat(String key, float val) throws SnappydbException {
		put(key, (Object) val);
	}

	public void putLong(String key, long val) throws SnappydbException {
		put(key, (Object) val);
	}

	public synchronized void del(String key) throws SnappydbException {
		map().remove(key);
		save();
	}

	public String get(String key) throws SnappydbException {
		return new String(getBytes(key), UTF8);
	}

	public synchronized byte[] getBytes(String key) throws SnappydbException {
		byte[] data = map().get(key);
		if (data == null) {
			throw new SnappydbException("Failed to get a value: NotFound: " + key);
		}
		return data;
	}

	public <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException {
		return getObject(key, className);
	}

	public <T> T getObject(String key, Class<T> className) throws SnappydbException {
		try {
			return className.cast(read(new ByteArrayInputStream(getBytes(key))));
		} catch (ClassCastException e) {
			throw new SnappydbException(e.toString());
		}
	}

	public <T extends Serializable> T[] getArray(String key, Class<T> className) throws SnappydbException {
		return getObjectArray(key, className);
	}

	/** The stored array is copied into a new array of className, so an Object[] put comes back typed. */
	public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
		Object[] stored = getObject(key, Object[].class);
		T[] array = (T[]) Array.newInstance(className, stored.length);
		try {
			System.arraycopy(stored, 0, array, 0, stored.length);
		} catch (ArrayStoreException e) {
			throw new SnappydbException(e.toString());
		}
		return array;
	}

	public short getShort(String key) throws SnappydbException {
		return getObject(key, Short.class);
	}

	public int getInt(String key) throws SnappydbException {
		return getObject(key, Integer.class);
	}

	public boolean getBoolean(String key) throws SnappydbException {
		return getObject(key, Boolean.class);
	}

	public double getDouble(String key) throws SnappydbException {
		return getObject(key, Double.class);
	}

	public long getLong(String key) throws SnappydbException {
		return getObject(key, Long.class);
	}

	public float getFloat(String key) throws SnappydbException {
		return getObject(key, Float.class);
	}

	public synchronized boolean exists(String key) throws SnappydbException {
		return map().containsKey(key);
	}

	public String[] findKeys(String prefix) throws SnappydbException {
		return findKeys(prefix, 0, Integer.MAX_VALUE);
	}

	public String[] findKeys(String prefix, int offset) throws SnappydbException {
		return findKeys(prefix, offset, Integer.MAX_VALUE);
	}

	public synchronized String[] findKeys(String prefix, int offset, int limit) throws SnappydbException {
		ArrayList<String> keys = new ArrayList<String>();
		for (String key : map().tailMap(prefix).keySet()) {
			if (!key.startsWith(prefix)) {
				break;
			}
			keys.add(key);
		}
		return page(keys, offset, limit);
	}

	public int countKeys(String prefix) throws SnappydbException {
		return findKeys(prefix).length;
	}

	/** Keys from startPrefix to endPrefix, both ends included. */
	public String[] findKeysBetween(String startPrefix, String endPrefix) throws SnappydbException {
		return findKeysBetween(startPrefix, endPrefix, 0, Integer.MAX_VALUE);
	}

	public String[] findKeysBetween(String startPrefix, String endPrefix, int offset) throws SnappydbException {
		return findKeysBetween(startPrefix, endPrefix, offset, Integer.MAX_VALUE);
	}

	public synchronized String[] findKeysBetween(String startPrefix, String endPrefix, int offset, int limit) throws SnappydbException {
		if (startPrefix.compareTo(endPrefix) > 0) {
			return new String[0];
		}
		return page(new ArrayList<String>(map().subMap(startPrefix, true, endPrefix, true).keySet()), offset, limit);
	}

	public int countKeysBetween(String startPrefix, String endPrefix) throws SnappydbException {
		return findKeysBetween(startPrefix, endPrefix).length;
	}

	public synchronized void close() throws SnappydbException {
		mMap = null;
	}

	private TreeMap<String, byte[]> map() throws SnappydbException {
		if (mMap == null) {
			throw new SnappydbException("Database was closed");
		}
		return mMap;
	}

	private static String[] page(ArrayList<String> keys, int offset, int limit) throws SnappydbException {
		if (offset < 0 || limit <= 0) {
			throw new SnappydbException("Offset must be >= 0 and limit > 0");
		}
		int from = Math.min(offset, keys.size());
		int to = (int) Math.min((long) from + limit, keys.size());
		return keys.subList(from, to).toArray(new String[0]);
	}

	private void save() throws SnappydbException {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile));
			out.writeObject(mMap);
			out.close();
		} catch (Exception e) {
			throw new SnappydbException("Failed to write " + mFile + ": " + e);
		}
	}

	private static Object read(InputStream in) throws SnappydbException {
		try {
			ObjectInputStream objects = new ObjectInputStream(in);
			try {
				return objects.readObject();
			} finally {
				objects.close();
			}
		} catch (Exception e) {
			throw new SnappydbException("Failed to read a value: " + e);
		}
	}
}
