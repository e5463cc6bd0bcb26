/*
 * Builds a form-urlencoded request body from a list of fields.
 */
package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import network.NameValuePair;

/** Form encoding of request fields. */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    /** "name=value&..." with names and values URL-encoded in UTF-8; a null value is sent empty. */
    public static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params) {
            // The '&' goes before every pair but the first, so an empty list gives "" and one pair
            // has none. Example: [a=1, b="x y"] gives "a=1&b=x+y".
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(pair.name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.value == null ? "" : pair.value, "UTF-8"));
        }
        return body.toString();
    }
}
