// Stands in for the Alipay security SDK's shared storage: one file per module under external storage.
package com.alipay.security.mobile.module.localstorage;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PreferenceStorage {

	private static File file(String module) {
		return new File(Environment.getExternalStorageDirectory(), ".SystemConfig/" + module);
	}

	public static void write(String module, String value) throws IOException {
		File f = file(module);
		f.getParentFile().mkdirs();
		FileWriter out = new FileWriter(f);
		out.write(value);
		out.close();
	}

	/** null when nothing was written for module. */
	public static String read(String module) throws IOException {
		File f = file(module);
		if (!f.exists()) {
			return null;
		}
		BufferedReader in = new BufferedReader(new FileReader(f));
		try {
			return in.readLine();
		} finally {
			in.close();
		}
	}
}
