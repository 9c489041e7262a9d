/*
 * Breaks an order's price into a total, a product subtotal, a shipping fee, a list of promos and a
 * cash discount, all amounts kept as strings. fromJson fills the fields and appends one
 * ORDER_PROMO per element of the promos array. toJson writes everything back, delegating each
 * promo to ORDER_PROMO's toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单价格
public class ORDER_PRICE implements java.io.Serializable
{

	// 订单总金额
	public String total_price;
	// 商品价格合计
	public String product_price;
	//配送费用
	public String shipping_price;
	//店铺提供折扣列表
	public ArrayList<ORDER_PROMO> promos = new ArrayList<ORDER_PROMO>();
	//现金抵扣
	public String discount_price;
	
	// 解析数据
	public void fromJson(JSONObject localObject) throws JSONException
	{
		// Null input leaves every field and the promo list unchanged.
		if(localObject!=null)
		{
			JSONArray localJSONArray = new JSONArray();
			this.total_price = Utils.getString(localObject, "total_price");
			this.product_price = Utils.getString(localObject, "product_price");
			this.shipping_price = Utils.getString(localObject, "shipping_price");
			
			// optJSONArray returns null when promos is missing or not an array, and the loop is
			// then skipped.
			JSONArray itemArray = localObject.optJSONArray("promos");

			if (itemArray != null)
	        {
	            // Promos are appended to the list, so a second fromJson on the same instance
	            // repeats them. getJSONObject throws JSONException on a non-object element:
	            // [{"promo":"a","price":"5"},3] adds one promo, then throws before discount_price
	            // is read.
	            for (int i = 0; i < itemArray.length(); i++)
	            {
	                // 单条数据
	            	JSONObject itemObject = itemArray.getJSONObject(i);
	                ORDER_PROMO item = new ORDER_PROMO();
	                item.fromJson(itemObject);
	                this.promos.add(item);
	            }
	        }
			
			this.discount_price = Utils.getString(localObject, "discount_price");
		}
	}
	
	// 组建数据
	public JSONObject toJson() throws JSONException
	{
		JSONObject localItemObject = new JSONObject();
		JSONArray itemJSONArray = new JSONArray();
		localItemObject.put("total_price", this.total_price);
		localItemObject.put("product_price", this.product_price);
		localItemObject.put("shipping_price", this.shipping_price);
		
		// promos is always written, as [] when empty, with elements in list order.
		itemJSONArray = new JSONArray();
		for (int i = 0; i < this.promos.size(); i++)
		{
			ORDER_PROMO itemData = this.promos.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}
		localItemObject.put("promos", itemJSONArray);
		localItemObject.put("discount_price", this.discount_price);				
		return localItemObject;
	}
}
