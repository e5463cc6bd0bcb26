// Stand-in for OkHttp's URL builder: parses an absolute http or https URL (the code passes no base URL).
package c5;

import java.net.URI;
import java.net.URISyntaxException;
import s9.s_2;

public final class i0_2 {
    private s_2 parsed;

    public i0_2(int kind) {
    }

    /** Parses input; returns 1 when it is an http or https URL with a host, else 0. */
    public int d(s_2 base, String input) {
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
        parsed = new s_2(uri);
        return 1;
    }

    /** The URL parsed last. */
    public s_2 b() {
        return parsed;
    }
}
