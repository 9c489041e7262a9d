/*
 * Carries the brand, category, shop and product filters plus the paging values for a
 * recommended-products request. Each is mapped one field per key to and from a flat JSON object.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRecommendProductListRequest implements Serializable
{

    // Fields

    public String	brand						= null;
    public String	category					= null;
    public String	shop						= null;
    public String	product						= null;
    public int		page						= 0;
    public int		per_page					= 0;

    // Default Constructor
    public EcapiRecommendProductListRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // Each call overwrites all six fields, so keys absent from dataJson become "" or 0
            // instead of keeping prior values. For example, {"product":"p"} leaves brand, category
            // and shop as "".
            brand			= dataJson.optString("brand");
            category		= dataJson.optString("category");
            shop			= dataJson.optString("shop");
            product			= dataJson.optString("product");
            page			= dataJson.optInt("page");
            per_page		= dataJson.optInt("per_page");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        // Filters left null are omitted from the output, since org.json's put removes null-valued
        // keys, while page and per_page always appear.
        localItemObject.put("brand", brand);
        localItemObject.put("category", category);
        localItemObject.put("shop", shop);
        localItemObject.put("product", product);
        localItemObject.put("page", page);
        localItemObject.put("per_page", per_page);

        return localItemObject;
    }



}
