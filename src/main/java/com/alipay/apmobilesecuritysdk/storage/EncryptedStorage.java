/*
 * Encrypts string values with the key from CryptoUtils.getKey() and persists them, or reads them
 * back and decrypts them, through two separate backends. One is LocalStorage, keyed by a Context,
 * module name and preference name; the other is PreferenceStorage, holding one JSON string per
 * module name. Each store method pairs with the load method for the same backend: a value written
 * by storeEncrypted is read by loadEncrypted, and one written by storeToJson by loadFromJson. All
 * four methods swallow exceptions, so loads report any failure as null and stores fail silently.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import com.alipay.security.mobile.module.commonutils.StringUtils;
import com.alipay.security.mobile.module.commonutils.crypto.CryptoUtils;
import com.alipay.security.mobile.module.localstorage.LocalStorage;
import com.alipay.security.mobile.module.localstorage.PreferenceStorage;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class EncryptedStorage {
    public static void storeEncrypted(Context context, String moduleName, String preferenceName, String value) {
        // Blank names or value, or a null context, make the call a no-op, so an empty string is
        // never encrypted or written.
        if (!StringUtils.isBlank(moduleName) && !StringUtils.isBlank(preferenceName) && context != null && !StringUtils.isBlank(value)) {
            try {
                String encryptedData = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                // The encrypted text is the only entry of the map handed to LocalStorage under
                // this module name.
                Map<String, String> map = new HashMap();
                map.put(preferenceName, encryptedData);
                LocalStorage.putStrings(context, moduleName, map);
            } catch (Exception e) {
            }
        }
    }

    public static String loadEncrypted(Context context, String moduleName, String preferenceName) {
        String decryptedData;
        if (context != null && !StringUtils.isBlank(moduleName) && !StringUtils.isBlank(preferenceName)) {
            try {
                // The empty default means a missing key and a stored empty string both come back
                // as null.
                String valueRaw = LocalStorage.getString(context, moduleName, preferenceName, "");
                if (StringUtils.isBlank(valueRaw)) {
                    decryptedData = null;
                } else {
                    // If decryption throws, the catch turns the result into null.
                    decryptedData = CryptoUtils.decrypt(CryptoUtils.getKey(), valueRaw);
                }
            } catch (Exception e) {
                decryptedData = null;
            }
        } else {
            decryptedData = null;
        }
        return decryptedData;
    }

    public static void storeToJson(String moduleName, String preferenceName, String data) {
        if (!StringUtils.isBlank(moduleName) && !StringUtils.isBlank(preferenceName) && !StringUtils.isBlank(data)) {
            try {
                String encData = CryptoUtils.encrypt(CryptoUtils.getKey(), data);
                JSONObject jObject = new JSONObject();
                jObject.put(preferenceName, encData);
                // jObject is always a JSONObject here, so the instrumented toString branch is the
                // one taken.
                PreferenceStorage.write(moduleName, !(jObject instanceof JSONObject) ? jObject.toString() : JSONObjectInstrumentation.toString(jObject));
            } catch (Exception e) {
            }
        }
    }

    public static String loadFromJson(String moduleName, String preferenceName) {
        String decryptedData;
        if (StringUtils.isBlank(moduleName) || StringUtils.isBlank(preferenceName)) {
            decryptedData = null;
        }
        else {
            try {
                String dataFromStorage = PreferenceStorage.read(moduleName);
                if (StringUtils.isBlank(dataFromStorage)) {
                    decryptedData = null;
                }
                else {
                    // getString throws when the key is absent from the stored JSON, and the catch
                    // turns that into null.
                    String encryptedData = JSONObjectInstrumentation.init(dataFromStorage).getString(preferenceName);
                    if (StringUtils.isBlank(encryptedData)) {
                        decryptedData = null;
                    } else {
                        decryptedData = CryptoUtils.decrypt(CryptoUtils.getKey(), encryptedData);
                    }
                }
            }
            catch (Exception e) {
                decryptedData = null;
            }
        }
        return decryptedData;
    }
}
