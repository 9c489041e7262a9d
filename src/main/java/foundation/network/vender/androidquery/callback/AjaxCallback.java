/*
 * async shows the dialog, runs fetch on a new thread and posts the reply and status to the main
 * thread, where the dialog closes and callback runs. fetch reads the fields from that thread, so
 * url, params and header must be set before async.
 */
package foundation.network.vender.androidquery.callback;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request. With params it is a form POST of their toString() values, without them a GET. The
 * reply is read as a JSONObject and handed to callback() on the main thread.
 */
public class AjaxCallback<T> {
	private String mUrl;
	/**
	 * Null means a GET; any map, even an empty one, makes a POST.
	 */
	private Map<String, ?> mParams;
	private Map<String, String> mHeaders = new HashMap<String, String>();

	public AjaxCallback<T> url(String url) {
		mUrl = url;
		return this;
	}

	/**
	 * Every caller asks for JSONObject, the only type read here.
	 */
	public AjaxCallback<T> type(Class<T> type) {
		return this;
	}

	public AjaxCallback<T> params(Map<String, ?> params) {
		mParams = params;
		return this;
	}

	public AjaxCallback<T> header(String name, String value) {
		mHeaders.put(name, value);
		return this;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * Runs on the main thread; object is null when the request failed or the reply was not JSON.
	 */
	public void callback(String url, T object, AjaxStatus status) {
	}

	/**
	 * Sends the request on a worker thread; the dialog, if any, shows until the reply is back.
	 */
	public void async(final Dialog progress) {
		if (progress != null) {
			progress.show();
		}
		// Bound to the main looper, so the reply reaches callback on the UI thread whichever
		// thread called async.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final AjaxStatus status = new AjaxStatus();
				final JSONObject jo = fetch(status);
				handler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
						callback(mUrl, (T) jo, status);
					}
				});
			}
		}.start();
	}

	private JSONObject fetch(AjaxStatus status) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
			for (Map.Entry<String, String> h : mHeaders.entrySet()) {
				if (h.getValue() != null) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (mParams != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, ?> p : mParams.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Pairs join with & in map order: {q: "a b", n: 5} gives q=a+b&n=5.
					body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				// The null key is the status line; a repeated header keeps its last value.
				if (h.getKey() != null) {
					status.headers.put(h.getKey(), h.getValue().get(h.getValue().size() - 1));
				}
			}
			status.errorCode = code;
			status.errorDesc = conn.getResponseMessage();
			// Codes of 400 and up read the error stream, which may be null; read then returns an
			// empty string.
			String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
			conn.disconnect();
			JSONObject jo = new JSONObject(text);
			// Without error_code, a 200 reply gives 0 and a 404 gives 404; a body error_code of 5
			// wins either way.
			status.errorCode = jo.optInt("error_code", code / 100 == 2 ? 0 : code);
			status.errorDesc = jo.optString("error_desc", status.errorDesc);
			return jo;
		} catch (JSONException e) {
			// Not JSON: status keeps the raw HTTP code and message, so a non-JSON 200 reply
			// reports 200, not 0.
			return null;
		} catch (IOException e) {
			status.errorCode = -1;
			status.errorDesc = e.toString();
			return null;
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it; null gives an empty string.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			in.close();
		}
		return buf.toString("UTF-8");
	}
}
