/*
 * Requests the member's current score and its rule text, copies both into public fields on
 * success, and then notifies the caller's HttpApiResponse. Failures go to NetworkErrorHandler with
 * the endpoint URI and the error description.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiScoreGetApi;

public class ScoreModel extends BaseModel {
    private EcapiScoreGetApi mEcapiScoreGetApi;
    /**
     * score and rule hold the values from the last successful reply. They stay at their defaults
     * (0 and null) until one arrives, and a failed request leaves them unchanged.
     */
    public int score;
    public String rule;

    public ScoreModel(Context ctx) {
        super(ctx);
    }

    public void getScore(HttpApiResponse businessResponse) {

        mEcapiScoreGetApi = new EcapiScoreGetApi();
        mEcapiScoreGetApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                jo = decryptData(jo);

                ScoreModel.this.callback(this, url, jo, status);

                int error_code = status.getErrorCode();

                try {

                    if (error_code == 0) {
                        // If fromJson throws a JSONException, score and rule keep their old
                        // values, the listener is not called, and only the stack trace is printed.
                        mEcapiScoreGetApi.response.fromJson(jo);

                        score = mEcapiScoreGetApi.response.score;
                        rule = mEcapiScoreGetApi.response.rule;

                        mEcapiScoreGetApi.httpApiResponse.OnHttpResponse(mEcapiScoreGetApi);
                    } else {
                        NetworkErrorHandler.handleAppError(mContext, EcapiScoreGetApi.apiURI, error_code, status.getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();

        try {
            params = Utils.transformJsonToMap(mEcapiScoreGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cb.url(EcapiScoreGetApi.apiURI).type(JSONObject.class).params(params);
        // There is no isSendingMessage check here, so every call sends a request, each replacing
        // mEcapiScoreGetApi.
        ajax(cb);

    }
}
