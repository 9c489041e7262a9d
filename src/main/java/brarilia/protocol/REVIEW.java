/*
 * Represents one review: an id, a nested author parsed through USER, an int grade, text content,
 * four photo strings, an int is_anonymous and two time strings. fromJson copies these from a
 * JSONObject and delegates the author object to USER.fromJson; toJson writes them back and calls
 * author.toJson when an author is set.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class REVIEW implements Serializable
{
    public String     id;
    public USER    author;
    public int      grade;
    public String     content;
    public String     photo1;
    public String     photo2;
    public String     photo3;
    /**
     * The four photos are separate string fields rather than a list, so each is read and written
     * under its own key.
     */
    public String     photo4;
    public int    is_anonymous;
    public String    created_at;
    public String    updated_at;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            id = Utils.getString(jsonObject,"id");
            {
                // author is always replaced by a new USER, even when the key is missing and null
                // is passed to USER.fromJson, so after this block author is never null.
                JSONObject extraJso;
                extraJso = jsonObject.optJSONObject("author");
                USER authorItem = new USER();
                authorItem.fromJson(extraJso);
                author = authorItem;
            }
            grade = jsonObject.optInt("grade");
            content = Utils.getString(jsonObject,"content");
            photo1 = Utils.getString(jsonObject,"photo1");
            photo2 = Utils.getString(jsonObject,"photo2");
            photo3 = Utils.getString(jsonObject,"photo3");
            photo4 = Utils.getString(jsonObject,"photo4");
            // grade and is_anonymous both come through optInt, so a missing or non-numeric value
            // reads as 0.
            is_anonymous = jsonObject.optInt("is_anonymous");
            created_at = Utils.getString(jsonObject,"created_at");
            updated_at = Utils.getString(jsonObject,"updated_at");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        JSONObject itemJSONObject;
        jsonObject.put("id",id);
        // author is null only on an instance not filled by fromJson with a non-null object, or
        // after author was set to null; then the key is left out.
        if(author != null)
        {
            {
                itemJSONObject = author.toJson();;
                jsonObject.put("author",itemJSONObject);
            }
        }
        jsonObject.put("grade",grade);
        jsonObject.put("content",content);
        jsonObject.put("photo1",photo1);
        jsonObject.put("photo2",photo2);
        jsonObject.put("photo3",photo3);
        jsonObject.put("photo4",photo4);
        jsonObject.put("is_anonymous",is_anonymous);
        jsonObject.put("created_at",created_at);
        jsonObject.put("updated_at",updated_at);
        return jsonObject;
    }

}
