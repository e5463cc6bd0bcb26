// Stand-in for the paid-user API server: a server on this machine (127.0.0.1) that refuses every request.
package network;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaidUserServer {
    /** The status code of every answer. */
    public static final int REFUSED = 403;

    /** Paths and bodies of the requests received, as "path?body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Starts on port (0: a free one) of 127.0.0.1. */
    public PaidUserServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            requests.add(exchange.getRequestURI().getPath() + "?" + body);
            exchange.getResponseHeaders().add("x-calc-statusCode", String.valueOf(REFUSED));
            exchange.sendResponseHeaders(REFUSED, -1);
            exchange.close();
        });
        server.start();
    }

    /** The value for HttpClient's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server for a run of the app: prints the setting to use. */
    public static void main(String[] args) throws IOException {
        PaidUserServer server = new PaidUserServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-D" + HttpClient.SERVER_SETTING + "=" + server.url());
    }
}
