// Stand-in for the setup server a player runs on its hotspot "MVision-<serial>" (port 8081): lists
// the Wi-Fi networks the player sees (data file) and takes the Wi-Fi settings the app sends.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PlayerSetupServer extends StandInServer {
    private volatile JsonObject lastSettings;

    public PlayerSetupServer() throws IOException {
        this(Paths.get("stubs/server/data/player.json"));
    }

    public PlayerSetupServer(Path dataFile) throws IOException {
        super(dataFile);
    }

    public static void main(String[] args) throws IOException {
        startFromCommandLine(args.length > 1 ? new PlayerSetupServer(Paths.get(args[1])) : new PlayerSetupServer(),
                args, 8081, "Player setup");
    }

    /** The WifiSettings JSON last received on /set_wifi. */
    public JsonObject lastSettings() {
        return lastSettings;
    }

    @Override
    protected void handle(HttpExchange ex, String route, String body) throws IOException {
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
            send(ex, response);
        } else if (route.equals("POST /set_wifi")) {
            JsonObject settings;
            JsonElement ssid;
            try {
                settings = JsonParser.parseString(body).getAsJsonObject();
                ssid = settings.getAsJsonObject("wifiAccessPointSettings").get("ssid");
            } catch (RuntimeException e) {
                send(ex, 400, "Bad Wi-Fi settings: " + e);
                return;
            }
            lastSettings = settings;
            System.out.println("set_wifi " + settings);
            send(ex, 200, "Wi-Fi settings saved for " + ssid);
        } else {
            send(ex, 404, "Not found");
        }
    }
}
