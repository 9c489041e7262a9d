/*
 * Models one goods item: scalar fields, a nested brand and five lists of nested records (tags,
 * promos, photos, properties, stock). fromJson walks the reply top to bottom, hands each nested
 * JSONObject to that type's own fromJson and appends the result to the matching list; toJson does
 * the reverse, collecting each element's toJson into fresh JSONArrays. The lists start empty and
 * are only ever added to, so a second fromJson call on the same instance appends a second copy of
 * every entry.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品对象
public class PRODUCT implements Serializable
{
    public String id;
    public String category;
    public BRAND   brand;
    public String shop;
    /**
     * Starts as an empty list so toJson can iterate it without a null check; only fromJson adds to
     * it.
     */
    public ArrayList<PRODUCT_TAG> tags= new ArrayList<PRODUCT_TAG>();
    public String sku;
    public String name;
    public String brief;
    public String  promote;
    public String promoteend;
    public String promotion;
    public String promotiontext;
    public String sellernote;
    /**
     * sales_count is held as a string, while good_stock, score and comment_count are ints read
     * with optInt.
     */
    public String          sales_count;
    /**
     * price and current_price are strings taken as the reply gives them; no arithmetic is done on
     * them here.
     */
    public String price;
    public int good_stock;
    public String current_price;
    public int score;
    public ArrayList<PRODUCT_PROMO> promos= new ArrayList<PRODUCT_PROMO>();
    public int is_liked;
    public int          mypromote;
    public int           comment_count;
    public ArrayList<PHOTO> photos= new ArrayList<PHOTO>();
    public ArrayList<PRODUCT_PROPERTY>       properties= new ArrayList<PRODUCT_PROPERTY>();
    public ArrayList<PRODUCT_STOCK>       stock= new ArrayList<PRODUCT_STOCK>();
    public String review_rate;
    public String intro_url;
    public String created_at;
    public String updated_at;
    public String share_url;

    /**
     * Copies every key of a product reply into this object; a null argument leaves all fields as
     * they were. A list element that is not a JSON object makes getJSONObject throw JSONException,
     * which propagates with the fields and list entries read so far already set.
     */
    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            JSONObject itemJSONObject;
            id = Utils.getString(jsonObject, "id");
            category = Utils.getString(jsonObject, "category");
            {
                // brand is always replaced by a new BRAND, even when the key is missing and
                // optJSONObject hands null to BRAND.fromJson, so after this block brand is never
                // null.
                JSONObject extraJso;
                extraJso = jsonObject.optJSONObject("brand");
                BRAND brandItem = new BRAND();
                brandItem.fromJson(extraJso);
                brand = brandItem;
            }
            shop = Utils.getString(jsonObject, "shop");

            // optJSONArray returns null when tags is absent or not an array, and the list then
            // stays as it was; for a two-element array both tags are appended in order, and for an
            // empty array the loop runs zero times.
            itemJSONArray = jsonObject.optJSONArray("tags");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    // For a tags array such as [{...}, 5] the first tag is added, getJSONObject
                    // then throws on 5, and every field from sku onward keeps its old value.
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PRODUCT_TAG itemData = new PRODUCT_TAG();

                    itemData.fromJson(itemJSONObject);
                    tags.add(itemData);
                }
            }
            sku = Utils.getString(jsonObject, "sku");
            name = Utils.getString(jsonObject, "name");
            brief = Utils.getString(jsonObject, "brief");
            promote = Utils.getString(jsonObject, "promote");
            promoteend = Utils.getString(jsonObject, "promoteend");
            sellernote = Utils.getString(jsonObject, "sellernote");
            sales_count = Utils.getString(jsonObject, "sales_count");
            promotion = Utils.getString(jsonObject, "promotion");
            promotiontext = Utils.getString(jsonObject, "promotiontext");
            price = Utils.getString(jsonObject, "price");
            // good_stock and score fall back to 0 when missing or non-numeric, so a 0 here cannot
            // tell an absent key from a real zero.
            good_stock = jsonObject.optInt("good_stock");
            current_price = Utils.getString(jsonObject, "current_price");
            score = jsonObject.optInt("score");
            // promos, photos, properties and stock follow the same pattern as tags: skipped when
            // absent, appended element by element, and stopped by a non-object element.
            itemJSONArray = jsonObject.optJSONArray("promos");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PRODUCT_PROMO itemData = new PRODUCT_PROMO();

                    itemData.fromJson(itemJSONObject);
                    promos.add(itemData);
                }
            }

            is_liked = jsonObject.optInt("is_liked");
            mypromote = jsonObject.optInt("mypromote");
            comment_count = jsonObject.optInt("comment_count");
            itemJSONArray = jsonObject.optJSONArray("photos");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PHOTO itemData = new PHOTO();

                    itemData.fromJson(itemJSONObject);
                    photos.add(itemData);
                }
            }
            // Each PRODUCT_PROPERTY parses its own nested attrs list, so one properties entry can
            // bring several PRODUCT_ATTRIBUTE objects with it.
            itemJSONArray = jsonObject.optJSONArray("properties");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PRODUCT_PROPERTY itemData = new PRODUCT_PROPERTY();

                    itemData.fromJson(itemJSONObject);
                    properties.add(itemData);
                }
            }
            itemJSONArray = jsonObject.optJSONArray("stock");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PRODUCT_STOCK itemData = new PRODUCT_STOCK();

                    itemData.fromJson(itemJSONObject);
                    stock.add(itemData);
                }
            }
            review_rate = Utils.getString(jsonObject, "review_rate");
            intro_url = Utils.getString(jsonObject, "intro_url");
            created_at = Utils.getString(jsonObject, "created_at");
            updated_at = Utils.getString(jsonObject, "updated_at");
            share_url = Utils.getString(jsonObject, "share_url");
        }
    }

    /**
     * Builds a new JSONObject from the current fields; each list is written as a fresh array, so
     * an empty list gives [] rather than a missing key. Null string fields are omitted, because
     * org.json removes a key put with a null value.
     */
    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        JSONObject itemJSONObject;
        jsonObject.put("id",id);
        jsonObject.put("category",category);
        // brand is null only on an instance never filled by fromJson with a non-null object, or
        // after brand was set to null.
        if(brand != null)
        {
            {
                itemJSONObject = brand.toJson();;
                jsonObject.put("brand",itemJSONObject);
            }
        }
        jsonObject.put("shop",shop);
        // itemJSONArray is reassigned before each list so that one array is never shared between
        // two keys.
        itemJSONArray = new JSONArray();
        for(int i = 0; i != tags.size(); ++i)
        {
            PRODUCT_TAG itemData = tags.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("tags",itemJSONArray);
        jsonObject.put("sku",sku);
        jsonObject.put("name",name);
        jsonObject.put("brief",brief);
        jsonObject.put("promote",promote);
        jsonObject.put("promoteend",promoteend);
        jsonObject.put("promotion",promotion);
        jsonObject.put("promotiontext",promotiontext);
        jsonObject.put("sellernote",sellernote);
        jsonObject.put("price",price);
        jsonObject.put("good_stock",good_stock);
        jsonObject.put("current_price",current_price);
        jsonObject.put("score",score);
        itemJSONArray = new JSONArray();
        for(int i = 0; i != promos.size(); ++i)
        {
            PRODUCT_PROMO itemData = promos.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("promos",itemJSONArray);
        jsonObject.put("is_liked",is_liked);
        jsonObject.put("sales_count",sales_count);
        jsonObject.put("mypromote",mypromote);
        jsonObject.put("comment_count",comment_count);
        itemJSONArray = new JSONArray();
        for(int i = 0; i != photos.size(); ++i)
        {
            PHOTO itemData = photos.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("photos",itemJSONArray);
        itemJSONArray = new JSONArray();
        for(int i = 0; i != properties.size(); ++i)
        {
            PRODUCT_PROPERTY itemData = properties.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("properties",itemJSONArray);
        itemJSONArray = new JSONArray();
        for(int i = 0; i != stock.size(); ++i)
        {
            PRODUCT_STOCK itemData = stock.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("stock",itemJSONArray);
        jsonObject.put("review_rate",review_rate);
        jsonObject.put("intro_url",intro_url);
        jsonObject.put("created_at",created_at);
        jsonObject.put("updated_at",updated_at);
        jsonObject.put("share_url",share_url);
        return jsonObject;
    }

}
