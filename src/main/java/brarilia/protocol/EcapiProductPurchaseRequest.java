/*
 * Collects the details of a direct purchase and maps them to and from a flat JSON object. The
 * details are shop, product, chosen property values, amount, consignee, referer, shipping, invoice
 * fields, coupon, cash gift, comment and score. fromJson reads each key with optString or optInt
 * and copies the "property" array as strings. toJson writes the same keys in the same order,
 * rebuilding "property" from the list.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductPurchaseRequest implements Serializable
{

    // Fields

    public String 			shop			= null;
    public String 			product			= null;
    /**
     * Starts empty rather than null, so toJson always emits "property", as [] when no values were
     * chosen.
     */
    public ArrayList<String>	property		= new ArrayList<String>();
    public int				amount			= 0;
    public String 			consignee		= null;
    public String 			referer			= null;
    public String 			shipping		= null;
    public String 			invoice_type	= null;
    public String 			invoice_title	= null;
    public String 			invoice_content	= null;
    public String 			coupon			= null;
    public String 			cashgift		= null;
    public String 			comment			= null;
    public int				score			= 0;

    // Default Constructor
    public EcapiProductPurchaseRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            shop			= dataJson.optString("shop");
            product			= dataJson.optString("product");

            // Elements are appended after any already in the list, and each one is read with
            // optString, so a numeric element 12 is stored as "12".
            subItemArray	= dataJson.optJSONArray("property");

            if ( null != subItemArray )
            {

                for ( int i=0; i<subItemArray.length(); i++ )
                {

                    property.add(subItemArray.optString(i) );

                }

            }

            // amount and score default to 0 when missing; nothing here rejects a zero or negative
            // amount.
            amount					= dataJson.optInt("amount");
            consignee				= dataJson.optString("consignee");
            referer					= dataJson.optString("referer");
            shipping				= dataJson.optString("shipping");
            invoice_type			= dataJson.optString("invoice_type");
            invoice_title			= dataJson.optString("invoice_title");
            invoice_content			= dataJson.optString("invoice_content");
            coupon					= dataJson.optString("coupon");
            cashgift				= dataJson.optString("cashgift");
            comment					= dataJson.optString("comment");
            score					= dataJson.optInt("score");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        JSONArray	itemJSONArray		= null;

        // Null string fields are left out of the output because org.json's put removes a key given
        // null. Fields that fromJson found missing hold "" instead, and those are written as empty
        // strings.
        localItemObject.put("shop", shop);
        localItemObject.put("product", product);

        itemJSONArray	= new JSONArray();
        for ( int i=0; i<property.size(); i++ )
        {

            itemJSONArray.put( property.get(i) );
        }
        localItemObject.put("property", itemJSONArray);

        localItemObject.put("amount", amount);
        localItemObject.put("consignee", consignee);
        localItemObject.put("referer", referer);
        localItemObject.put("shipping", shipping);
        localItemObject.put("invoice_type", invoice_type);
        localItemObject.put("invoice_title", invoice_title);
        localItemObject.put("invoice_content", invoice_content);
        localItemObject.put("coupon", coupon);
        localItemObject.put("cashgift", cashgift);
        localItemObject.put("comment", comment);
        localItemObject.put("score", score);

        return localItemObject;
    }



}
