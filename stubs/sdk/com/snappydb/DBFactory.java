// Stands in for SnappyDB's DBFactory (com.snappydb:snappydb-lib, LevelDB over JNI): opens the pure-Java DB below.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

	/** The store is the file named dbName in the app's files dir. */
	public static DB open(Context context, String dbName) throws SnappydbException {
		// One file here; SnappyDB's LevelDB keeps a folder by that name.
		return new DB(new File(context.getFilesDir(), dbName));
	}
}
