/*
 * Carries the product, page and per_page parameters of an accessory-list request and maps them to
 * and from a flat JSON object that uses the same keys.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductAccessoryListRequest implements Serializable
{

    // Fields

    public String		product		= null;
    public int			page		= 0;
    public int			per_page	= 0;

    // Default Constructor
    public EcapiProductAccessoryListRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // Missing keys do not keep the old values. optString gives "" and optInt gives 0, so
            // an empty object resets product to "" and both paging fields to 0.
            product		= dataJson.optString("product");
            page		= dataJson.optInt("page");
            per_page	= dataJson.optInt("per_page");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        // A null product leaves the key out, because org.json's put removes a key when it is given
        // a null value.
        localItemObject.put("product", product);
        localItemObject.put("page", page);
        localItemObject.put("per_page", per_page);

        return localItemObject;
    }



}
