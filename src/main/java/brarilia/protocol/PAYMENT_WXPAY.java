/*
 * Holds the six string fields of a payment request reply, read one by one from a JSONObject in
 * fromJson and written back under identical keys by toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PAYMENT_WXPAY implements Serializable
{


    public String mch_id;
    //	商家id
    public String prepay_id;
    //	预支付订单
    public String nonce_str;
    //	随机串
    public String timestamp;
    //	时间戳
    public String packages;
    //	商家填写的数据和签名
    public String sign;
    //	商家对数据做的签名





    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            mch_id = Utils.getString(jsonObject,"mch_id");
            prepay_id = Utils.getString(jsonObject,"prepay_id");
            nonce_str = Utils.getString(jsonObject,"nonce_str");
            // timestamp is kept as a string and never parsed here, so whatever text the reply
            // holds passes through unchanged.
            timestamp = Utils.getString(jsonObject,"timestamp");
            // The field and the JSON key are both spelled packages, so the reply must use that
            // exact key for the value to be read.
            packages = Utils.getString(jsonObject,"packages");
            sign = Utils.getString(jsonObject,"sign");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // Any field still null is omitted from the output, since org.json removes a key that is
        // put with a null value.
        jsonObject.put("mch_id",mch_id);
        jsonObject.put("prepay_id",prepay_id);
        jsonObject.put("nonce_str",nonce_str);
        jsonObject.put("timestamp",timestamp);
        jsonObject.put("packages",packages);
        jsonObject.put("sign",sign);
        return jsonObject;
    }

}
