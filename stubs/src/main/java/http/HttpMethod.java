// Stand-in for OkHttp's HTTP method rules.
package http;

public final class HttpMethod {
    /** Whether a request with this method may carry a body: all but GET and HEAD. */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
