/*
 * Adapts a SnappyDB key-value store to FileCacheInterface, and every operation rethrows a
 * SnappydbException as a FileCacheException with the same message. One database is opened per
 * service URL, named by MD5Tools.hashKeyForDisk of that URL, and a successful constructor
 * publishes itself as the shared instance. Callers must run init or the constructor with a Context
 * before getInstance, which throws rather than creating one. clearInstance only drops the shared
 * reference without closing the database, and close does not clear it.
 */
package appcore.utility;

import android.content.Context;

import app.EnviromentConfig;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import foundation.cache.FileCacheInterface;
import foundation.cache.wrapper.FileCacheException;
import foundation.helper.MD5Tools;

import java.io.Serializable;

public class FileCacheImpl implements FileCacheInterface {

	/**
	 * volatile so that getInstance on one thread sees the reference written by a constructor on
	 * another.
	 */
	private static volatile FileCacheImpl singleton = null;

    /**
     * Assigned once in the constructor; an instance exists only if this open succeeded.
     */
    private DB mSnappydb = null;
	/**
	 * The singleton is assigned after the open, so a failed open leaves any earlier instance
	 * published and surfaces the library message as FileCacheException.
	 */
	public FileCacheImpl(Context c) throws FileCacheException {
		try {
			mSnappydb = DBFactory.open(c, MD5Tools.hashKeyForDisk(EnviromentConfig.serviceUrl()));
			singleton = this;
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Never creates an instance: if nothing was published, or clearInstance ran, both checks find
	 * null and it throws "null instance".
	 */
	public static FileCacheInterface getInstance() throws FileCacheException {
		if (singleton == null) {
			synchronized (FileCacheImpl.class) {
				if (singleton == null) {
				    throw new FileCacheException("null instance");
				}
			}
		}
		return singleton;
	}
	
	@Override
	public void clearInstance() {
		singleton = null;
	}
	
	/**
	 * A failed open is only printed, so the caller learns of it when getInstance later throws.
	 */
	public static void init(Context ctx) {
		try {
			new FileCacheImpl(ctx);
		} catch (FileCacheException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each put overload writes a value under key; the overloads differ only in which SnappyDB
	 * encoder handles the value.
	 */
	@Override
	public void put(String key, byte[] data) throws FileCacheException {
		try {
			mSnappydb.put(key, data);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void put(String key, String value) throws FileCacheException {
		try {
			mSnappydb.put(key, value);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void put(String key, Serializable value) throws FileCacheException {
		try {
			mSnappydb.put(key, value);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void put(String key, Serializable[] value) throws FileCacheException {
		try {
			mSnappydb.put(key, value);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * The Object and Object[] overloads accept values that need not implement Serializable; they
	 * are read back with getObject and getObjectArray.
	 */
	@Override
	public void put(String key, Object object) throws FileCacheException {
		try {
			mSnappydb.put(key, object);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void put(String key, Object[] object) throws FileCacheException {
		try {
			mSnappydb.put(key, object);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Primitive puts are read back with the getter of the same type, e.g. a key written by putInt
	 * is read with getInt.
	 */
	@Override
	public void putInt(String key, int val) throws FileCacheException {
		try {
			mSnappydb.putInt(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void putShort(String key, short val) throws FileCacheException {
		try {
			mSnappydb.putShort(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void putBoolean(String key, boolean val)
			throws FileCacheException {
		try {
			mSnappydb.putBoolean(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void putDouble(String key, double val) throws FileCacheException {
		try {
			mSnappydb.putDouble(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void putFloat(String key, float val) throws FileCacheException {
		try {
			mSnappydb.putFloat(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void putLong(String key, long val) throws FileCacheException {
		try {
			mSnappydb.putLong(key, val);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public void del(String key) throws FileCacheException {
		try {
			mSnappydb.del(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Any failure inside the lookup is rethrown as FileCacheException rather than returned as
	 * null, so exists lets a caller test a key first.
	 */
	@Override
	public String get(String key) throws FileCacheException {
		try {
			return mSnappydb.get(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public byte[] getBytes(String key) throws FileCacheException {
		try {
			return mSnappydb.getBytes(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * The Class argument tells SnappyDB which type to decode the stored bytes into.
	 */
	@Override
	public <T extends Serializable> T get(String key, Class<T> className)
			throws FileCacheException {
		try {
			return mSnappydb.get(key, className);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public <T> T getObject(String key, Class<T> className) throws FileCacheException {
		try {
			return mSnappydb.getObject(key, className);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public <T extends Serializable> T[] getArray(String key,
			Class<T> className) throws FileCacheException {
		try {
			return mSnappydb.getArray(key, className);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public <T> T[] getObjectArray(String key, Class<T> className)
			throws FileCacheException {
		try {
			return mSnappydb.getObjectArray(key, className);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public short getShort(String key) throws FileCacheException {
		try {
			return mSnappydb.getShort(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public int getInt(String key) throws FileCacheException {
		try {
			return mSnappydb.getInt(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public boolean getBoolean(String key) throws FileCacheException {
		try {
			return mSnappydb.getBoolean(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public double getDouble(String key) throws FileCacheException {
		try {
			return mSnappydb.getDouble(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public long getLong(String key) throws FileCacheException {
		try {
			return mSnappydb.getLong(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public float getFloat(String key) throws FileCacheException {
		try {
			return mSnappydb.getFloat(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public boolean exists(String key) throws FileCacheException {
		try {
			return mSnappydb.exists(key);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Returns keys that start with prefix, in the store's key order.
	 */
	@Override
	public String[] findKeys(String prefix) throws FileCacheException {
		try {
			return mSnappydb.findKeys(prefix);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * offset skips that many matching keys, e.g. offset 10 starts from the 11th match.
	 */
	@Override
	public String[] findKeys(String prefix, int offset) throws FileCacheException {
		try {
			return mSnappydb.findKeys(prefix, offset);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * limit caps the result, e.g. offset 10 with limit 5 returns the 11th to 15th matching keys.
	 */
	@Override
	public String[] findKeys(String prefix, int offset, int limit)
			throws FileCacheException {
		try {
			return mSnappydb.findKeys(prefix, offset, limit);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Counts matches without building the key array.
	 */
	@Override
	public int countKeys(String prefix) throws FileCacheException {
		try {
			return mSnappydb.countKeys(prefix);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * Returns keys in the range from startPrefix to endPrefix; the overloads below page through it
	 * with the same offset and limit rules as findKeys.
	 */
	@Override
	public String[] findKeysBetween(String startPrefix, String endPrefix)
			throws FileCacheException {
		try {
			return mSnappydb.findKeysBetween(startPrefix, endPrefix);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public String[] findKeysBetween(String startPrefix, String endPrefix, int offset)
			throws FileCacheException {
		try {
			return mSnappydb.findKeysBetween(startPrefix, endPrefix, offset);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public String[] findKeysBetween(String startPrefix, String endPrefix, int offset, int limit)
			throws FileCacheException {
		try {
			return mSnappydb.findKeysBetween(startPrefix, endPrefix, offset, limit);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	@Override
	public int countKeysBetween(String startPrefix, String endPrefix)
			throws FileCacheException {
		try {
			return mSnappydb.countKeysBetween(startPrefix, endPrefix);
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

	/**
	 * After closing, the singleton still points at this instance, so getInstance keeps returning
	 * the closed store until clearInstance or a new init.
	 */
	@Override
	public void close() throws FileCacheException {
		try {
			mSnappydb.close();
		} catch (SnappydbException e) {
			throw new FileCacheException(e.getMessage());
		}
	}

}
