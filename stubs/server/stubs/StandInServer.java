// The shared part of the two stand-ins (MVisionServer, PlayerSetupServer).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class StandInServer {
    protected final JsonObject data;
    private HttpServer server;

    protected StandInServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    static void startFromCommandLine(StandInServer standIn, String[] args, int defaultPort, String name)
            throws IOException {
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : defaultPort);
        System.out.println(name + " stand-in on http://127.0.0.1:" + standIn.port());
    }

    public void start(int port) throws IOException {
        // Binds to the loopback address only, so unlike a server on a real player or network host,
        // it cannot be reached from other machines.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> handle(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(),
                new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers a request; route is "METHOD /path". */
    protected abstract void handle(HttpExchange ex, String route, String body) throws IOException;

    static void send(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json", json.toString());
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain", text);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
