// Stand-in for OkHttp's parsed URL: an absolute http or https URL in its plain form.
package http;

import java.net.URI;
import java.util.Locale;

public final class HttpUrl {
    private final String url;

    /** uri must be absolute, with an http or https scheme and a host. */
    public HttpUrl(URI uri) {
        String scheme = uri.getScheme().toLowerCase(Locale.US);
        int defaultPort = scheme.equals("https") ? 443 : 80;
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        url = scheme + "://" + (uri.getRawUserInfo() != null ? uri.getRawUserInfo() + "@" : "") + uri.getHost().toLowerCase(Locale.US)
                + (uri.getPort() != -1 && uri.getPort() != defaultPort ? ":" + uri.getPort() : "") + path
                + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "")
                + (uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "");
    }

    @Override
    public String toString() {
        return url;
    }
}
