/*
 * Carries the product identifier for a single-product lookup and maps it to and from a JSON object
 * with one "product" key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductGetRequest implements Serializable
{

    // Fields

    public String		product		= null;

    // Default Constructor
    public EcapiProductGetRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // An absent key sets product to "" through optString. toJson then writes that back as
            // "" rather than omitting the key.
            product		= dataJson.optString("product");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        localItemObject.put("product", product);

        return localItemObject;
    }



}
