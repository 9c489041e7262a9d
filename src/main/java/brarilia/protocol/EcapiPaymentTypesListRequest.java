/*
 * Represents a payment-types request that carries no fields of its own: toJson always returns an
 * empty JSON object, and fromJson reads nothing from its argument, whether that argument is null
 * or not.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiPaymentTypesListRequest implements Serializable
{

    // Default Constructor
    public EcapiPaymentTypesListRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        return localItemObject;
    }



}
