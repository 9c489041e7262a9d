/*
 * Fetches the splash list and single splash previews from the server, and picks which splash to
 * show from a list. Both network methods follow the same sequence: build an API object, attach the
 * caller's listener, and register a callback that decrypts the reply, passes it to the base model
 * and, on error code 0, parses it and notifies the listener. The request object is then turned
 * into a parameter map and sent. Successful callbacks overwrite the public fields, and
 * splashUpdate also caches the list and the refresh time in AppDataCenter. getShowSplashURL is
 * static and chooses a splash by its active time window and whether its thumbnail is already
 * cached on disk.
 */
package brarilia.model;

import android.content.Context;

import appcore.api.splash.EcapiSplashListApi;
import appcore.api.splash.EcapiSplashPreviewApi;
import appcore.api.splash.SPLASH;
import appcore.utility.AppStoragePath;
import appcore.utility.model.AppDataCenter;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashModel extends BaseModel {
    /**
     * Starts as an empty list and is replaced, not appended to, by the parsed list on each
     * successful splashUpdate.
     */
    public ArrayList<SPLASH> splashList;
    public SPLASH splash;
    /**
     * The callbacks read these fields when they run rather than a captured copy, so a response is
     * parsed into whichever API object the latest call stored.
     */
    private EcapiSplashListApi mEcapiSplashListApi;
    private EcapiSplashPreviewApi mEcapiSplashPreviewApi;

    public SplashModel(Context context) {
        super(context);
        splashList = new ArrayList<SPLASH>();
    }

    public void splashUpdate(HttpApiResponse businessResponse) {
        mEcapiSplashListApi = new EcapiSplashListApi();
        mEcapiSplashListApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                // Decrypting first means both the base-class callback and fromJson see the
                // decrypted object.
                jo = SplashModel.this.decryptData(jo);
                // The base-class callback runs for every response, before the error code is
                // checked.
                SplashModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    // Only error code 0 updates state and notifies the listener; any other code
                    // leaves everything unchanged and the listener is not called.
                    if (error_code == 0) {
                        mEcapiSplashListApi.response.fromJson(jo);
                        splashList = mEcapiSplashListApi.response.splashes;
                        // The list is cached before the listener is notified, so the listener can
                        // already read it from AppDataCenter.
                        AppDataCenter.getInstance().setSplashList(splashList);
                        Date date = new Date();
                        // The refresh time is stored as milliseconds since the epoch.
                        AppDataCenter.getInstance().setSplashRefreshTime(date.getTime());
                        mEcapiSplashListApi.httpApiResponse.OnHttpResponse(mEcapiSplashListApi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // If toJson throws, params stays the empty map and the request is still sent, without
            // parameters.
            params = Utils.transformJsonToMap(mEcapiSplashListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(
                EcapiSplashListApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }

    /**
     * Sends the splash id in the request's splash field; on success only the splash field is set,
     * and AppDataCenter is not touched.
     */
    public void preview(HttpApiResponse businessResponse, String id) {
        mEcapiSplashPreviewApi = new EcapiSplashPreviewApi();
        mEcapiSplashPreviewApi.request.splash = id;
        mEcapiSplashPreviewApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = SplashModel.this.decryptData(jo);
                SplashModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        mEcapiSplashPreviewApi.response.fromJson(jo);
                        splash = mEcapiSplashPreviewApi.response.splash;
                        mEcapiSplashPreviewApi.httpApiResponse.OnHttpResponse(mEcapiSplashPreviewApi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            params = Utils.transformJsonToMap(mEcapiSplashPreviewApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(
                EcapiSplashPreviewApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }

    /**
     * Returns the splash whose begin_at..finish_at window contains the current time and whose
     * thumbnail file exists in the splash cache folder, or null when none qualifies. Entries whose
     * dates fail to parse are skipped.
     */
    public static SPLASH getShowSplashURL(List<SPLASH> splashList) {
        List<SPLASH> splashs = new ArrayList<SPLASH>();
        // The pattern is parsed in the device's default time zone, and the same formatter is
        // reused by the comparator below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < splashList.size(); i++) {
            SPLASH splash = splashList.get(i);
            try {
                // The current time is read again for each entry rather than once for the whole
                // list.
                Date date = new Date();
                Long currentTime = date.getTime();
                Date begin = format.parse(splash.begin_at);
                Long startTime = begin.getTime();
                Date end = format.parse(splash.finish_at);
                Long endTime = end.getTime();
                // Both ends are inclusive. For example, with begin_at 10:00:00 and finish_at
                // 12:00:00, a current time of exactly 12:00:00 still counts as active.
                if (currentTime >= startTime && currentTime <= endTime) {
                    splashs.add(splash);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (splashs.size() == 0) {
            return null;
        } else if (splashs.size() == 1) {
            // A single active splash is returned only if it has a photo thumb and that thumb's
            // file is cached; otherwise the result is null.
            if (splashs.get(0).photo != null && splashs.get(0).photo.thumb != null) {
                String path = splashs.get(0).photo.thumb;
                // The cache name keeps only the last path segment of the thumb, including its
                // slash. For example, a thumb ending in "img/a.png" maps to the cache path plus
                // "/splash/a.png".
                String fileName = AppStoragePath.getCachePath() + "/splash" +
                        path.substring(path.lastIndexOf("/"));
                File cacheFile = new File(fileName);
                if (cacheFile.exists()) {
                    return splashs.get(0);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // Sorts ascending by finish_at so the splash ending soonest is tried first. These
            // entries already parsed in the filter above, so the fallback value of 0 is not
            // reached for them.
            Collections.sort(splashs, new Comparator<SPLASH>() {
                @Override
                public int compare(SPLASH lhs, SPLASH rhs) {
                    long left = 0;
                    long right = 0;
                    try {
                        Date begin = format.parse(lhs.finish_at);
                        left = begin.getTime();
                        Date end = format.parse(rhs.finish_at);
                        right = end.getTime();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return Long.compare(left, right);
                }
            });
            // The first splash in that order with a cached thumbnail wins; null is returned if
            // none is cached.
            for (int i = 0; i < splashs.size(); i++) {
                if (splashs.get(i).photo != null && splashs.get(i).photo.thumb != null) {
                    String path = splashs.get(i).photo.thumb;
                    String fileName = AppStoragePath.getCachePath() + "/splash" +
                            path.substring(path.lastIndexOf("/"));
                    File cacheFile = new File(fileName);
                    if (cacheFile.exists()) {
                        return splashs.get(i);
                    }
                }
            }
            return null;
        }
    }
}
