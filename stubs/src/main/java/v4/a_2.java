// Stand-in for OkHttp's HTTP method rules.
package v4;

public final class a_2 {
    /** Whether a request with this method may carry a body: all but GET and HEAD. */
    public static boolean i(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
