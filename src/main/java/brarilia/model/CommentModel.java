/*
 * Loads a product's reviews page by page, filtered by grade, into the public reviews list, along
 * with the server's more flag and total count. commentList starts over at page 1 and replaces the
 * list, while commentListMore asks for the page after the reviews already held and appends to it.
 * Both methods share one request field and the reloadCount generation counter. A reload bumps the
 * counter, and each callback drops a successful response whose captured generation is no longer
 * current, so a late page cannot mix into a fresh list. Callers are notified through their
 * HttpApiResponse only after the model's fields are updated.
 */
package brarilia.model;

import android.content.Context;

import appcore.utility.NetworkErrorHandler;

import foundation.helper.Utils;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.HttpApiResponse;
import foundation.network.wrapper.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.EcapiReviewProductListApi;
import brarilia.protocol.REVIEW;

public class CommentModel extends BaseModel
{
    private EcapiReviewProductListApi mEcapiReviewProductListApi;

    /**
     * Holds the reviews accepted so far. Its size also decides which page commentListMore
     * requests.
     */
    public ArrayList<REVIEW> reviews = new ArrayList<REVIEW>();

    /**
     * Copied from the paged block of the latest accepted response. Failed or discarded responses
     * leave it unchanged.
     */
    public int more;
    public int total;

    /**
     * Sent as per_page and used as the divisor when working out the next page number.
     */
    private int pagerNum = 10;

    /**
     * Incremented by each commentList call; responses to requests made before the latest reload
     * are ignored.
     */
    private int reloadCount;


    public CommentModel(Context context)
    {
        super(context);
    }

    public void commentList(HttpApiResponse businessResponse, String product, int grade)
    {
        // The pre-increment takes a new generation before anything is sent, so any callback still
        // pending from an earlier call now sees a different counter.
        final int reload = ++reloadCount;
        mEcapiReviewProductListApi = new EcapiReviewProductListApi();
        mEcapiReviewProductListApi.request.product = product;
        mEcapiReviewProductListApi.request.grade = grade;
        mEcapiReviewProductListApi.request.page = 1;
        mEcapiReviewProductListApi.request.per_page = this.pagerNum;

        mEcapiReviewProductListApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                jo = decryptData(jo);
                CommentModel.this.callback(this, url, jo, status);
                try
                {
                    int error_code = status.getErrorCode();
                    if (error_code == 0)
                    {
                        // The generation check runs only after a zero error code, so error replies
                        // from stale requests still reach NetworkErrorHandler.
                        if (reload != reloadCount)
                            return;
                        mEcapiReviewProductListApi.response.fromJson(jo);
                        // Clearing before addAll makes a reload replace the list instead of
                        // extending it.
                        reviews.clear();
                        reviews.addAll(mEcapiReviewProductListApi.response.reviews);
                        more = mEcapiReviewProductListApi.response.paged.more;
                        total = mEcapiReviewProductListApi.response.paged.total;
                        mEcapiReviewProductListApi.httpApiResponse.OnHttpResponse(mEcapiReviewProductListApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };
        // A reload is always sent; responses to requests made before it are ignored.
        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            params = Utils.transformJsonToMap(mEcapiReviewProductListApi.request.toJson());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        cb.url(EcapiReviewProductListApi.apiURI).type(JSONObject.class).params(params);

        ajax(cb);
    }

    public void commentListMore(HttpApiResponse businessResponse, String product, int grade)
    {
        // Captures the current generation without bumping it, so a later commentList call makes
        // this page stale, but another commentListMore does not.
        final int reload = reloadCount;
        mEcapiReviewProductListApi = new EcapiReviewProductListApi();
        mEcapiReviewProductListApi.request.product = product;
        mEcapiReviewProductListApi.request.grade = grade;
        // Integer division gives the next page: with 20 reviews held and 10 per page, 20 / 10 + 1
        // = 3.
        mEcapiReviewProductListApi.request.page = reviews.size() / this.pagerNum + 1;
        mEcapiReviewProductListApi.request.per_page = this.pagerNum;

        mEcapiReviewProductListApi.httpApiResponse = businessResponse;
        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                jo = decryptData(jo);
                CommentModel.this.callback(this, url, jo, status);
                try
                {
                    int error_code = status.getErrorCode();
                    if (error_code == 0)
                    {
                        if (reload != reloadCount)
                            return;
                        mEcapiReviewProductListApi.response.fromJson(jo);
                        // Appends without clearing, so the new page follows the reviews already
                        // loaded.
                        reviews.addAll(mEcapiReviewProductListApi.response.reviews);
                        more = mEcapiReviewProductListApi.response.paged.more;
                        total = mEcapiReviewProductListApi.response.paged.total;
                        mEcapiReviewProductListApi.httpApiResponse.OnHttpResponse(mEcapiReviewProductListApi);
                    }
                    else
                        NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };
        // Unlike commentList, a load-more is not sent while isSendingMessage reports a request for
        // this URI; it is skipped, not queued.
        if (!isSendingMessage(EcapiReviewProductListApi.apiURI))
        {

            Map<String, Object> params = new HashMap<String, Object>();
            try
            {
                params = Utils.transformJsonToMap(mEcapiReviewProductListApi.request.toJson());
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            cb.url(EcapiReviewProductListApi.apiURI).type(JSONObject.class).params(params);

            ajax(cb);
        }
    }
}
