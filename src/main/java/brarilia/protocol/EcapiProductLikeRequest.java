/*
 * Carries the product identifier for a like call, mapping it to and from a JSON object with one
 * "product" key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductLikeRequest implements Serializable
{

    // Fields

    public String		product		= null;

    // Default Constructor
    public EcapiProductLikeRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            product		= dataJson.optString("product");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        // When product is null, org.json's put drops the key, so the output is an empty object
        // rather than one holding a null entry.
        localItemObject.put("product", product);

        return localItemObject;
    }



}
