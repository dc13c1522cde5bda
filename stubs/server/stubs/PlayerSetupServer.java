// Stand-in for the setup server a player runs on its hotspot "MVision-<serial>" (port 8081): lists
// the Wi-Fi networks the player sees (data file) and takes the Wi-Fi settings the app sends.
package stubs;

import com.google.gson.JsonArray;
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
import java.nio.file.Paths;

public class PlayerSetupServer {
    private final JsonObject data;
    private HttpServer server;
    private volatile JsonObject lastSettings;

    public PlayerSetupServer() throws IOException {
        this(Paths.get("stubs/server/data/player.json"));
    }

    public PlayerSetupServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        PlayerSetupServer s = args.length > 1 ? new PlayerSetupServer(Paths.get(args[1])) : new PlayerSetupServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Player setup stand-in on http://127.0.0.1:" + s.port());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The WifiSettings JSON last received on /set_wifi. */
    public JsonObject lastSettings() {
        return lastSettings;
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (route.equals("GET /available_wifi_networks")) {
            // Networks as the player's scan reports them: no saved network id, seen now.
            JsonArray networks = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("networks")) {
                JsonObject network = e.getAsJsonObject().deepCopy();
                network.addProperty("networkId", -1);
                network.addProperty("saved", false);
                network.addProperty("discoveryTimestamp", System.currentTimeMillis());
                networks.add(network);
            }
            JsonObject response = new JsonObject();
            response.add("playerMacAddress", data.get("macAddress"));
            response.add("availableWifiNetworks", networks);
            MVisionServer.send(ex, response);
        } else if (route.equals("POST /set_wifi")) {
            JsonObject settings;
            JsonElement ssid;
            try {
                settings = JsonParser.parseString(body).getAsJsonObject();
                ssid = settings.getAsJsonObject("wifiAccessPointSettings").get("ssid");
            } catch (RuntimeException e) {
                MVisionServer.send(ex, 400, "Bad Wi-Fi settings: " + e);
                return;
            }
            lastSettings = settings;
            System.out.println("set_wifi " + settings);
            MVisionServer.send(ex, 200, "Wi-Fi settings saved for " + ssid);
        } else {
            MVisionServer.send(ex, 404, "Not found");
        }
    }
}
