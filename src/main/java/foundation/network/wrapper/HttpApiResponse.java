/*
 * Listener type of HttpApi's httpApiResponse field; receives an HttpApi.
 */
package foundation.network.wrapper;

public interface HttpApiResponse {
	void OnHttpResponse(HttpApi api);
}
