/*
 * Carries the filters (brand, category, shop, keyword), the sort settings and the paging values
 * for a product-list request. Each is mapped field by field to and from a flat JSON object with
 * the same key names.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductListRequest implements Serializable
{

    // Fields

    public String	brand						= null;
    public String	category					= null;
    public String	shop						= null;
    public String	keyword						= null;
    /**
     * sort_key and sort_value are plain ints passed through unchanged and no range is checked
     * here. 0 is both their default and what optInt gives for a missing key.
     */
    public int		sort_key					= 0;
    public int		sort_value					= 0;
    public int		page						= 0;
    public int		per_page					= 0;

    // Default Constructor
    public EcapiProductListRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // Every field is overwritten on each call: a missing string becomes "" and a missing
            // int becomes 0. For example, {"keyword":"tea"} sets brand, category and shop to "".
            brand			= dataJson.optString("brand");
            category		= dataJson.optString("category");
            shop			= dataJson.optString("shop");
            keyword			= dataJson.optString("keyword");
            sort_key		= dataJson.optInt("sort_key");
            sort_value		= dataJson.optInt("sort_value");
            page			= dataJson.optInt("page");
            per_page		= dataJson.optInt("per_page");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        // Null strings drop out of the output through org.json's put, while the four ints are
        // always written.
        localItemObject.put("brand", brand);
        localItemObject.put("category", category);
        localItemObject.put("shop", shop);
        localItemObject.put("keyword", keyword);
        localItemObject.put("sort_key", sort_key);
        localItemObject.put("sort_value", sort_value);
        localItemObject.put("page", page);
        localItemObject.put("per_page", per_page);

        return localItemObject;
    }



}
