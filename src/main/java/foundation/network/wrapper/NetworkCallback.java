package foundation.network.wrapper;

import app.EnviromentConfig;

import foundation.network.vender.androidquery.callback.AjaxCallback;

/**
 * A callback for the shop server: a relative apiURI is joined to the service URL, an absolute
 * http(s) URL is kept as it is.
 */
public class NetworkCallback<T> extends AjaxCallback<T> {

	@Override
	public AjaxCallback<T> url(String url) {
		// A relative url is appended as it is, so it must bring any separator the service URL
		// lacks.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return super.url(url);
		}
		return super.url(EnviromentConfig.serviceUrl() + url);
	}
}
