// Stand-in for OkHttp's request: the URL, method and headers a request builder held when built.
package s9;

import app.restore.RestoreHelper;
import java.util.List;

public final class y_2 {
    public final s_2 url;
    public final String method;
    /** Names and values, alternating, in the order they were added. */
    public final List<String> headers;

    public y_2(RestoreHelper builder) {
        url = (s_2) builder.payload;
        method = (String) builder.config;
        headers = ((h7.a_2) builder.client).build();
    }
}
