// Stand-in for OkHttp's URL builder: parses an absolute http or https URL (the code passes no base URL).
package http;

import java.net.URI;
import java.net.URISyntaxException;

public final class HttpUrlBuilder {
    private HttpUrl parsed;

    public HttpUrlBuilder(int kind) {
    }

    /** Parses input; returns 1 when it is an http or https URL with a host, else 0. */
    public int parse(HttpUrl base, String input) {
        URI uri;
        try {
            uri = new URI(input.trim());
        } catch (URISyntaxException e) {
            return 0;
        }
        String scheme = uri.getScheme();
        if (scheme == null || !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                || uri.getHost() == null || uri.getHost().isEmpty()) {
            return 0;
        }
        parsed = new HttpUrl(uri);
        return 1;
    }

    /** The URL parsed last. */
    public HttpUrl build() {
        return parsed;
    }
}
