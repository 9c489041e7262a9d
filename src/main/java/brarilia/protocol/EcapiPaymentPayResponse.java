/*
 * Decodes a payment reply into three objects, read from the keys alipay, wxpay and unionpay.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiPaymentPayResponse implements Serializable {

	public PAYMENT_ALIPAY alipay;
	public PAYMENT_WXPAY wxpay;
	public PAYMENT_UNIONPAY unionpay;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// All three objects are created even when their key is absent, and each fromJson then
		// receives null.
		alipay = new PAYMENT_ALIPAY();
		alipay.fromJson(localObject.optJSONObject("alipay"));
		wxpay = new PAYMENT_WXPAY();
		wxpay.fromJson(localObject.optJSONObject("wxpay"));
		unionpay = new PAYMENT_UNIONPAY();
		unionpay.fromJson(localObject.optJSONObject("unionpay"));
	}

}
