package foundation.network.wrapper;

/**
 * Base of the protocol Api classes: the listener that hears the parsed reply.
 */
public class HttpApi {
	public HttpApiResponse httpApiResponse;
}
