// Stand-in for OkHttp's request: the URL, method and headers a request builder held when built.
package http;

import app.restore.RestoreHelper;
import java.util.List;

public final class Request {
    public final HttpUrl url;
    public final String method;
    /** Names and values, alternating, in the order they were added. */
    public final List<String> headers;

    public Request(RestoreHelper builder) {
        url = (HttpUrl) builder.payload;
        method = (String) builder.config;
        headers = ((HeadersBuilder) builder.client).build();
    }
}
