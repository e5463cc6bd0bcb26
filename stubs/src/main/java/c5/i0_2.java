// Stand-in for OkHttp's URL builder: parses an http or https URL, resolved against a base URL when given.
package c5;

import java.net.URI;
import java.net.URISyntaxException;
import s9.s_2;

public final class i0_2 {
    public static final int SUCCESS = 1;
    public static final int MISSING_SCHEME = 2;
    public static final int UNSUPPORTED_SCHEME = 3;
    public static final int INVALID_HOST = 4;
    public static final int INVALID_SYNTAX = 5;

    public final int kind;
    private s_2 parsed;

    public i0_2(int kind) {
        this.kind = kind;
    }

    /** Parses input; returns SUCCESS or the reason it failed. */
    public int d(s_2 base, String input) {
        URI uri;
        try {
            uri = new URI(input.trim());
            if (base != null) {
                uri = base.uri.resolve(uri);
            }
        } catch (URISyntaxException | IllegalArgumentException e) {
            return INVALID_SYNTAX;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return MISSING_SCHEME;
        }
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return UNSUPPORTED_SCHEME;
        }
        if (uri.getHost() == null || uri.getHost().isEmpty()) {
            return INVALID_HOST;
        }
        parsed = new s_2(uri);
        return SUCCESS;
    }

    /** The URL parsed last. */
    public s_2 b() {
        return parsed;
    }
}
