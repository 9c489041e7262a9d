/*
 * Wraps the single PRODUCT returned by a product lookup. fromJson builds it from the nested
 * "product" object through PRODUCT.fromJson, and toJson writes it back only when it is set.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductGetResponse implements Serializable
{

    // Fields

    public PRODUCT			product			= null;

    // Default Constructor
    public EcapiProductGetResponse()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            PRODUCT		subItem			= null;

            // A non-null dataJson always produces a new PRODUCT here, so product is non-null
            // afterwards even if the "product" key was missing.
            subItem		= new PRODUCT();
            subItem.fromJson( dataJson.optJSONObject("product") );
            product		= subItem;

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        if ( null != product )
        {

            localItemObject.put("product", product.toJson() );

        }

        return localItemObject;
    }



}
