/*
 * Builds a cart checkout request from the caller's shipping, invoice, discount and cart-item
 * choices and sends it through ajaxProgress with the given dialog. On a zero error code it parses
 * the reply, keeps the returned order in the public order field and then notifies the caller's
 * HttpApiResponse. The request object is held in a field so the asynchronous callback can reach
 * both its response and the caller's listener, and each checkout call replaces it. Nonzero error
 * codes go to NetworkErrorHandler instead of the listener.
 */
package brarilia.model;

import android.app.Dialog;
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

import brarilia.protocol.CASHGIFT;
import brarilia.protocol.COUPON;
import brarilia.protocol.EcapiCartCheckoutApi;
import brarilia.protocol.INVOICE_CONTENT;
import brarilia.protocol.INVOICE_TYPE;
import brarilia.protocol.ORDER;

/**
 * 提交订单
 */
public class CheckoutCartModel extends BaseModel
{
    /**
     * Set only by a successful checkout response; it is null before the first one and otherwise
     * holds the order from the last successful checkout.
     */
    public ORDER order;

    private EcapiCartCheckoutApi mEcapiCartCheckoutApi;


    public CheckoutCartModel(Context context)
    {
        super(context);
    }


    public void checkout(HttpApiResponse businessResponse, String shop, String referer, String consignee, String shipping, INVOICE_TYPE invoice_type,
                         INVOICE_CONTENT invoice_content, String invoice_title,
                         CASHGIFT cashgift, COUPON coupon, String comment, String score, ArrayList<String> cart_good_ids, Dialog dialog)
    {
        mEcapiCartCheckoutApi = new EcapiCartCheckoutApi();
        mEcapiCartCheckoutApi.request.shop = shop;
        mEcapiCartCheckoutApi.request.consignee = consignee;
        mEcapiCartCheckoutApi.request.referer = referer;

        // Invoice type, invoice content, comment, cash gift and coupon are optional: a null
        // argument leaves that request field at its default, and a non-null one contributes only
        // its id.
        if (invoice_type != null)
            mEcapiCartCheckoutApi.request.invoice_type = invoice_type.id;
        if (invoice_content != null)
            mEcapiCartCheckoutApi.request.invoice_content = invoice_content.id;
        mEcapiCartCheckoutApi.request.invoice_title = invoice_title;

        mEcapiCartCheckoutApi.request.shipping = shipping;
        if (comment != null)
            mEcapiCartCheckoutApi.request.comment = comment;
        // score must not be null; an empty string leaves the request's score unset, and any other
        // value is parsed as a decimal integer, so "150" sends 150 and a non-numeric string throws
        // NumberFormatException.
        if (score.length() > 0)
            mEcapiCartCheckoutApi.request.score = Integer.parseInt(score);
        if (cashgift != null)
            mEcapiCartCheckoutApi.request.cashgift = cashgift.id;
        if (coupon != null)
            mEcapiCartCheckoutApi.request.coupon = coupon.id;
        mEcapiCartCheckoutApi.request.cart_good_id = cart_good_ids;
        mEcapiCartCheckoutApi.httpApiResponse = businessResponse;

        NetworkCallback<JSONObject> cb = new NetworkCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status)
            {
                // Decryption comes first, so both the base callback and the parser see the
                // decrypted object.
                jo = decryptData(jo);

                CheckoutCartModel.this.callback(this, url, jo, status);
                try
                {
                    int error_code = status.getErrorCode();
                    if (error_code == 0)
                    {
                        // The response is parsed and order is assigned before the listener runs,
                        // so the listener can read the new order from this model.
                        mEcapiCartCheckoutApi.response.fromJson(jo);
                        order = mEcapiCartCheckoutApi.response.order;
                        mEcapiCartCheckoutApi.httpApiResponse.OnHttpResponse(mEcapiCartCheckoutApi);
                    }
                    else
                    {
                        NetworkErrorHandler.handleAppError(mContext, url, error_code, status.getErrorDesc());

                    }

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        };
        // If the request cannot be turned into JSON, the exception is only printed and the empty
        // map stays, so the request still goes out with no parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        try
        {
            params = Utils.transformJsonToMap(mEcapiCartCheckoutApi.request.toJson());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        cb.url(EcapiCartCheckoutApi.apiURI).type(JSONObject.class).params(params);

        ajaxProgress(cb, dialog);
    }
}
