// Stand-in for the MVision server (its /v6 REST API) that the Headless Setup app logs in to:
// users, workgroups, sites, players and screenshots come from a JSON data file.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MVisionServer extends StandInServer {
    private static final String COOKIE = "MVSESSION";
    // ServerCommand.Type in the app's order: a command's id is the index here.
    private static final String[] TYPES = ("DEVICE_REBOOT APPLICATION_RESTART CAPTURE_SCREENSHOT PLAYLIST_UPDATE"
            + " MONITORING PLAYER_FILES_UPDATE FORCE_HOTSPOT_MODE FORCE_UPGRADE MEDIA_PLAY UPLOAD_ACTIVITY_LOGS"
            + " UPLOAD_SETTINGS_FILES VOTE_PLAYLIST_ITEM GET_VOTED_ITEMS STATISTICS_FILES_UPLOAD PLAYBACK_ACTION"
            + " ENABLE_NOW_PLAYING_REPORTING MEDIA_VOLUME_UP MEDIA_VOLUME_DOWN MEDIA_VOLUME_SET SOFTWARE_EA_SET"
            + " CONNECTED_TO_SERVER BLOCKED_MUSIC_UPDATED MEDIA_VOLUME_GET").split(" ");

    private final Path dir;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private volatile String lastCommand;

    public MVisionServer() throws IOException {
        this(Paths.get("stubs/server/data/mvision.json"));
    }

    public MVisionServer(Path dataFile) throws IOException {
        super(dataFile);
        dir = dataFile.toAbsolutePath().getParent();
    }

    public static void main(String[] args) throws IOException {
        startFromCommandLine(args.length > 1 ? new MVisionServer(Paths.get(args[1])) : new MVisionServer(),
                args, 8080, "MVision");
    }

    /** The last live command received, as printed. */
    public String lastCommand() {
        return lastCommand;
    }

    @Override
    protected void handle(HttpExchange ex, String route, String body) throws IOException {
        try {
            if (route.equals("POST /v6/auth/login")) {
                login(ex, JsonParser.parseString(body).getAsJsonObject());
                return;
            }
            JsonObject user = session(ex);
            if (user == null) {
                send(ex, 401, "Not logged in");
            } else if (route.equals("GET /v6/workgroup")) {
                send(ex, tree(user.get("workgroupId").getAsLong(), new JsonArray()));
            } else if (route.startsWith("GET /v6/workgroup/tree/")) {
                send(ex, tree(Long.parseLong(route.substring(23)), new JsonArray()));
            } else if (route.equals("POST /v6/site")) {
                send(ex, select("sites", "workgroupId", ids(body)));
            } else if (route.equals("POST /v6/hardware")) {
                JsonArray players = new JsonArray();
                for (JsonElement p : select("players", "siteId", ids(body))) {
                    JsonObject summary = p.getAsJsonObject().deepCopy();
                    summary.remove("hardware");
                    summary.remove("screenshots");
                    players.add(summary);
                }
                send(ex, players);
            } else if (route.startsWith("GET /v6/hardware/")) {
                JsonObject player = find("players", "serial", route.substring(17));
                if (player == null) send(ex, 404, "Unknown player"); else send(ex, player);
            } else if (route.equals("POST /v6/liveCommand")) {
                JsonObject c = JsonParser.parseString(body).getAsJsonObject();
                lastCommand = "live command " + TYPES[c.get("Id").getAsInt()] + " to " + c.get("SerialNumbers")
                        + " in workgroup " + ex.getRequestHeaders().getFirst("MVision-Current-WorkgroupId");
                System.out.println(lastCommand);
                send(ex, 200, "Command sent");
            } else if (route.startsWith("GET /v6/screenshot/") && isScreenshot(route.substring(4))) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                byte[] image = Files.readAllBytes(dir.resolve(route.substring(19)));
                ex.sendResponseHeaders(200, image.length);
                ex.getResponseBody().write(image);
                ex.close();
            } else {
                send(ex, 404, "Not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "Bad request: " + e);
        }
    }

    private void login(HttpExchange ex, JsonObject credentials) throws IOException {
        JsonObject user = find("users", "username", credentials.get("username").getAsString());
        if (user == null || !user.get("password").equals(credentials.get("password"))) {
            send(ex, 401, "Wrong username or password");
        } else if (user.has("locked") && user.get("locked").getAsBoolean()) {
            send(ex, 423, "Account locked");
        } else {
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
            send(ex, 200, "Logged in as " + user.get("username").getAsString());
        }
    }

    private JsonObject session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals(COOKIE) && pair.length == 2 && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    /** Adds the workgroup with this id and, recursively, those whose parentId is it. */
    private JsonArray tree(long id, JsonArray out) {
        for (JsonElement w : data.getAsJsonArray("workgroups")) {
            JsonObject group = w.getAsJsonObject();
            if (group.get("id").getAsLong() == id) {
                out.add(group);
            } else if (group.has("parentId") && group.get("parentId").getAsLong() == id) {
                tree(group.get("id").getAsLong(), out);
            }
        }
        return out;
    }

    private static Set<Long> ids(String json) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement id : JsonParser.parseString(json).getAsJsonArray()) {
            ids.add(id.getAsLong());
        }
        return ids;
    }

    private JsonArray select(String list, String key, Set<Long> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (ids.contains(e.getAsJsonObject().get(key).getAsLong())) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isScreenshot(String path) {
        for (JsonElement p : data.getAsJsonArray("players")) {
            JsonArray shots = p.getAsJsonObject().getAsJsonArray("screenshots");
            for (JsonElement shot : shots == null ? new JsonArray() : shots) {
                if (shot.getAsJsonObject().get("path").getAsString().equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }
}
