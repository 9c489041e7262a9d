/*
 * Fetches the theme list and single theme previews, queues downloads for theme files that are not
 * yet cached, and picks which theme to show. A theme's file is identified by
 * MD5Tools.hashKeyForDisk of its download_url. The same key is used as the cache file name in
 * themeUpdate and getShowTheme, and as the download record's id in addDownload, so all three must
 * stay in step. The network methods share the decrypt, base-callback, error-code-0 sequence, and
 * successful replies overwrite the public fields.
 */
package brarilia.model;

import android.content.Context;
import android.content.Intent;

import appcore.api.theme.EcapiThemeListApi;
import appcore.api.theme.EcapiThemePreviewApi;
import appcore.api.theme.THEME;
import appcore.utility.AppStoragePath;
import appcore.utility.download.protocol.DOWNLOAD;
import appcore.utility.download.service.DownloadService;
import appcore.utility.model.AppDataCenter;

import foundation.helper.MD5Tools;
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

public class ThemeModel extends BaseModel {
    private EcapiThemeListApi mEcapiThemeListApi;
    private EcapiThemePreviewApi mEcapiThemePreviewApi;
    /**
     * Replaced by the parsed list on each successful themeUpdate; it starts empty.
     */
    public ArrayList<THEME> themes;
    /**
     * Set by preview from the single theme it fetches.
     */
    public THEME simpleTheme;

    public ThemeModel(Context context) {
        super(context);
        themes = new ArrayList<THEME>();
    }

    public void themeUpdate(HttpApiResponse businessResponse) {
        mEcapiThemeListApi = new EcapiThemeListApi();
        mEcapiThemeListApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                // Decrypting before the base callback and parsing means both work on the decrypted
                // object.
                jo = ThemeModel.this.decryptData(jo);
                ThemeModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    // Any non-zero error code leaves themes unchanged and skips the listener.
                    if (error_code == 0) {
                        mEcapiThemeListApi.response.fromJson(jo);
                        themes = mEcapiThemeListApi.response.themes;
                        // For each returned theme, a download is queued only when no file named by
                        // the hash of its download_url exists in the cache path. All of this
                        // happens before the list is stored and the listener is notified.
                        for(int i = 0; i < themes.size(); i++){
                            File file = new File(AppStoragePath.getCachePath() + "/" + MD5Tools.hashKeyForDisk(themes.get(i).download_url));
                            if(!file.exists()){
                                addDownload(themes.get(i).download_url);
                            }
                        }
                        // The list is stored in AppDataCenter before notifying, so the listener
                        // can read it from there.
                        AppDataCenter.getInstance().setThemeList(themes);
                        mEcapiThemeListApi.httpApiResponse.OnHttpResponse(mEcapiThemeListApi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // A toJson failure leaves params as the empty map, and the request is still sent.
            params = Utils.transformJsonToMap(mEcapiThemeListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(
                EcapiThemeListApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }

    /**
     * Fetches one theme by id. Unlike themeUpdate, it queues the download without checking the
     * cache, and it does not call the listener, so callers read the result from simpleTheme.
     */
    public void preview(HttpApiResponse businessResponse, String id) {
        mEcapiThemePreviewApi = new EcapiThemePreviewApi();
        mEcapiThemePreviewApi.request.theme = id;
        mEcapiThemePreviewApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = ThemeModel.this.decryptData(jo);
                ThemeModel.this.callback(this, url, jo, status);
                try {
                    int error_code = status.getErrorCode();
                    if (error_code == 0) {
                        mEcapiThemePreviewApi.response.fromJson(jo);
                        simpleTheme = mEcapiThemePreviewApi.response.theme;
                        addDownload(simpleTheme.download_url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            params = Utils.transformJsonToMap(mEcapiThemePreviewApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.url(
                EcapiThemePreviewApi.apiURI).type(JSONObject.class).params(params);
        ajax(cb);
    }

    /**
     * Records a pending download and starts DownloadService to process it. Each call saves a new
     * DOWNLOAD record and starts the service again.
     */
    public void addDownload(String downloadUrl){
        DOWNLOAD downloadInfo = new DOWNLOAD();
        downloadInfo.url = downloadUrl;
        // A status of 0 marks the record as newly queued.
        downloadInfo.downloadStatus = 0;
        // The id is the same hash key that themeUpdate and getShowTheme use as the cache file
        // name.
        downloadInfo.download_id = MD5Tools.hashKeyForDisk(downloadUrl);
        downloadInfo.path = "";
        downloadInfo.thumb = "xxxx";
        downloadInfo.title = "xxxx";
        downloadInfo.filename = "";
        downloadInfo.save();
        Intent intent = new Intent(mContext, DownloadService.class);
        // The action is set to the service's class name, and the service is started through
        // mContext from the base model.
        intent.setAction(DownloadService.class.getName());
        mContext.startService(intent);
    }

    /**
     * Returns the active theme whose downloaded file exists, or null when none qualifies. The
     * window test is inclusive at both ends and uses the current time for each entry. Themes with
     * unparseable dates are skipped, and readiness depends only on the hashed cache file, not on a
     * photo.
     */
    public static THEME getShowTheme(List<THEME> themeList) {
        List<THEME> themes = new ArrayList<THEME>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < themeList.size(); i++) {
            THEME theme = themeList.get(i);
            try {
                Date date = new Date();
                Long currentTime = date.getTime();
                Date begin = format.parse(theme.begin_at);
                Long startTime = begin.getTime();
                Date end = format.parse(theme.finish_at);
                Long endTime = end.getTime();
                if (currentTime >= startTime && currentTime <= endTime) {
                    themes.add(theme);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (themes.size() == 0) {
            return null;
        } else if (themes.size() == 1) {
            // A single active theme is returned only if its hashed file exists in the cache path.
            String path = AppStoragePath.getCachePath() + "/" + MD5Tools.hashKeyForDisk(themes.get(0).download_url);
            File file = new File(path);
            if (file.exists()) {
                return themes.get(0);
            } else {
                return null;
            }
        } else {
            // Sorts by finish_at ascending so the theme ending soonest is tried first. These
            // entries already parsed once, so the 0 fallback is not reached.
            Collections.sort(themes, new Comparator<THEME>() {
                @Override
                public int compare(THEME lhs, THEME rhs) {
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
            // Returns the first theme in that order whose file is downloaded; if none is, the
            // result is null.
            for (int i = 0; i < themes.size(); i++) {
                String path = AppStoragePath.getCachePath() + "/" + MD5Tools.hashKeyForDisk(themes.get(i).download_url);
                File file = new File(path);
                if (file.exists()) {
                    return themes.get(i);
                }
            }
            return null;
        }
    }
}
