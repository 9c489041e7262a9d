/*
 * A key-value cache contract with no code of its own: callers store values under string keys
 * through put and the typed putters, read them back through matching getters, and search keys by
 * prefix or range. Every call but clearInstance declares the checked FileCacheException, so
 * callers must catch or rethrow it.
 */
package foundation.cache;

import foundation.cache.wrapper.FileCacheException;

import java.io.Serializable;

/**
 * A key-value store; every call but clearInstance reports failures as FileCacheException.
 */
public interface FileCacheInterface {

	void clearInstance();

	/**
	 * Overloads are picked by static type: a String argument takes put(String, String), while a
	 * Serializable held in an Object variable goes to put(String, Object).
	 */
	void put(String key, byte[] data) throws FileCacheException;

	void put(String key, String value) throws FileCacheException;

	void put(String key, Serializable value) throws FileCacheException;

	void put(String key, Serializable[] value) throws FileCacheException;

	void put(String key, Object object) throws FileCacheException;

	void put(String key, Object[] object) throws FileCacheException;

	void putInt(String key, int val) throws FileCacheException;

	void putShort(String key, short val) throws FileCacheException;

	void putBoolean(String key, boolean val) throws FileCacheException;

	void putDouble(String key, double val) throws FileCacheException;

	void putFloat(String key, float val) throws FileCacheException;

	void putLong(String key, long val) throws FileCacheException;

	void del(String key) throws FileCacheException;

	String get(String key) throws FileCacheException;

	/**
	 * In the Class-taking getters below, the Class argument fixes T at the call site, so no cast
	 * is needed; get and getArray accept only Serializable types.
	 */
	byte[] getBytes(String key) throws FileCacheException;

	<T extends Serializable> T get(String key, Class<T> className) throws FileCacheException;

	<T> T getObject(String key, Class<T> className) throws FileCacheException;

	<T extends Serializable> T[] getArray(String key, Class<T> className) throws FileCacheException;

	<T> T[] getObjectArray(String key, Class<T> className) throws FileCacheException;

	short getShort(String key) throws FileCacheException;

	int getInt(String key) throws FileCacheException;

	boolean getBoolean(String key) throws FileCacheException;

	double getDouble(String key) throws FileCacheException;

	long getLong(String key) throws FileCacheException;

	float getFloat(String key) throws FileCacheException;

	boolean exists(String key) throws FileCacheException;

	/**
	 * Each key search comes with offset and limit overloads; the shorter forms take fewer
	 * arguments.
	 */
	String[] findKeys(String prefix) throws FileCacheException;

	String[] findKeys(String prefix, int offset) throws FileCacheException;

	String[] findKeys(String prefix, int offset, int limit) throws FileCacheException;

	int countKeys(String prefix) throws FileCacheException;

	String[] findKeysBetween(String startPrefix, String endPrefix) throws FileCacheException;

	String[] findKeysBetween(String startPrefix, String endPrefix, int offset) throws FileCacheException;

	String[] findKeysBetween(String startPrefix, String endPrefix, int offset, int limit) throws FileCacheException;

	int countKeysBetween(String startPrefix, String endPrefix) throws FileCacheException;

	void close() throws FileCacheException;
}
