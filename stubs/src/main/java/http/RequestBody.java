// Stand-in for a request body type.
package http;

/**
 * Empty, unlike OkHttp's abstract RequestBody with contentType and writeTo.
 */
public class RequestBody {
}
