/*
 * Sends a form body by HTTP POST on a new thread and reports a status code back on the main
 * thread. The code is read from the response header named by statusCodeHeader, not from the HTTP
 * status line, and any failure leaves it at -1. target swaps in the server set in the
 * SERVER_SETTING system property when there is one.
 */
package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import callback.ResponseHandler;

/** Posts forms off the main thread and hands the status code to the handler on the main thread. */
public class HttpClient {
    /**
     * Setting (system property) naming the server to use, as "scheme://host:port"; the URL's path
     * is kept. Unset, requests go to the URL as given.
     */
    public static final String SERVER_SETTING = "calc.api.server";

    /** Name of the response header holding the status code. */
    public String statusCodeHeader;

    public void post(String url, String body, ResponseHandler handler) {
        // The handler is bound to the main looper, so onResponse always runs on the main thread,
        // whichever thread calls post.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) target(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode makes the request finish and the headers arrive before the
                // header is read; its own value is ignored.
                connection.getResponseCode();
                String header = connection.getHeaderField(statusCodeHeader);
                // A missing header keeps -1, and a non-numeric one throws NumberFormatException,
                // which is caught below and also keeps -1.
                if (header != null) {
                    code = Integer.parseInt(header.trim());
                }
                connection.disconnect();
            } catch (IOException | NumberFormatException e) {
                Log.w("HttpClient", "post failed: " + url, e);
            }
            // A lambda may capture only an effectively final local, hence this copy of code.
            int statusCode = code;
            mainHandler.post(() -> handler.onResponse(statusCode));
        }).start();
    }

    static URL target(String url) throws MalformedURLException {
        URL given = new URL(url);
        String server = System.getProperty(SERVER_SETTING);
        return server == null ? given : new URL(server + given.getFile());
    }
}
