/*
 * Wraps the ORDER returned by a purchase. fromJson builds it from the nested "order" object
 * through ORDER.fromJson, and toJson writes it back only when order is not null.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductPurchaseResponse implements Serializable
{

    // Fields

    public ORDER			order			= null;

    // Default Constructor
    public EcapiProductPurchaseResponse()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            ORDER			subItem			= null;

            // With non-null input a new ORDER is always assigned, even when "order" is absent and
            // ORDER.fromJson receives null.
            subItem		= new ORDER();
            subItem.fromJson( dataJson.optJSONObject("order") );
            order		= subItem;

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        if ( null != order )
        {

            localItemObject.put("order", order.toJson() );

        }

        return localItemObject;
    }



}
