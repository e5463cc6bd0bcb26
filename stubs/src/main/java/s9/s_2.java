// Stand-in for OkHttp's parsed URL: an absolute http or https URL split into its parts.
package s9;

import java.net.URI;
import java.util.Locale;

public final class s_2 {
    public final String scheme;
    public final String host;
    public final int port;
    public final URI uri;
    private final String url;

    /** uri must be absolute, with an http or https scheme and a host. */
    public s_2(URI uri) {
        this.uri = uri;
        scheme = uri.getScheme().toLowerCase(Locale.US);
        host = uri.getHost().toLowerCase(Locale.US);
        int defaultPort = scheme.equals("https") ? 443 : 80;
        port = uri.getPort() != -1 ? uri.getPort() : defaultPort;
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        url = scheme + "://" + (uri.getRawUserInfo() != null ? uri.getRawUserInfo() + "@" : "") + host
                + (port != defaultPort ? ":" + port : "") + path
                + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "")
                + (uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s_2 && ((s_2) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
