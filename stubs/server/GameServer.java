/*
 * Stand-in for the app's game server, which can't be had here. One endpoint on 127.0.0.1 that
 * dispatches on each request's "action", its state in memory, seeded from seed.json beside this
 * file. It answers with the JSON names of the app's models.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.function.Predicate;

public class GameServer {
    private final JsonObject seed;
    private final JsonArray users;
    private final Random random = new Random();
    private final HttpServer http;

    /** Starts on the given port of 127.0.0.1; 0 takes any free one. Run from the project's root. */
    public GameServer(int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Game server stand-in at " + server.url());
    }

    /** The base URL that the app's api.base.url takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized JsonObject user(String userId) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) return user.getAsJsonObject();
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] body = answer(request, exchange.getRemoteAddress().getAddress().getHostAddress()).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(JsonObject request, String address) {
        String action = text(request, "action");
        switch (action) {
            case "get_app_controller_data":
                return success(list(seed.get("settings")));
            case "register":
                return register(request, address);
            case "get_market_data":
                return success(seed.get("markets"));
            case "get_dehli_market_data":
                return success(seed.get("dehliMarkets"));
            case "get_single_market_data":
                for (JsonElement market : seed.getAsJsonArray("markets")) {
                    if (text(market.getAsJsonObject(), "marketid").equals(text(request, "mid"))) return success(list(market));
                }
                return error("Unknown market");
            case "sevenupdown":
                JsonObject round = new JsonObject();
                round.addProperty("result", String.valueOf(2 + random.nextInt(11)));
                return success(round);
        }
        JsonObject user = user(text(request, "userId"));
        if (user == null) return error("Unknown user");
        switch (action) {
            case "get_profile":
                JsonObject profile = new JsonObject();
                profile.addProperty("coin", user.get("coins").getAsString());
                return success(profile);
            case "save_game":
                return saveGame(request, user);
            case "getTransaction":
                // A trailing type "2" asks for the withdrawals alone.
                boolean withdrawals = text(request, "type").equals("2");
                return success(rows(user.getAsJsonArray("transactions"), row -> !withdrawals || text(row, "type").equals("2")));
            case "bid_history":
                // Type "1" asks for the won bids alone: those with a win value above 0.
                boolean wins = text(request, "type").equals("1");
                return success(rows(user.getAsJsonArray("bids"), row -> !wins || Double.parseDouble(text(row, "winValue")) > 0));
            default:
                return error("Unknown action");
        }
    }

    private JsonObject register(JsonObject request, String address) {
        for (JsonElement known : users) {
            if (text(known.getAsJsonObject(), "mobile").equals(text(request, "mobile"))) return error("Mobile number already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(users.size() + 1));
        user.addProperty("name", text(request, "name"));
        user.addProperty("mobile", text(request, "mobile"));
        user.add("coins", seed.get("startingBalance"));
        user.add("transactions", new JsonArray());
        user.add("bids", new JsonArray());
        users.add(user);
        JsonObject data = new JsonObject();
        data.addProperty("userId", text(user, "userId"));
        data.addProperty("name", text(user, "name"));
        data.addProperty("ipadd", address);
        return success(data);
    }

    private JsonObject saveGame(JsonObject request, JsonObject user) {
        JsonArray games = request.getAsJsonArray("games");
        int total = 0;
        for (JsonElement game : games) total += game.getAsJsonObject().get("points").getAsInt();
        int coins = user.get("coins").getAsInt();
        // The whole slip's points are summed before anything is debited, so a rejected slip leaves
        // coins, bids and transactions unchanged.
        if (total > coins) return error("Insufficient balance: you have " + coins + " coins");
        user.addProperty("coins", coins - total);
        LocalDateTime now = LocalDateTime.now();
        String date = now.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        String time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement element : games) {
            JsonObject game = element.getAsJsonObject();
            JsonObject bid = new JsonObject();
            bid.addProperty("mid", text(request, "mid"));
            bid.addProperty("marketName", text(request, "marketName"));
            bid.addProperty("openClose", text(game, "openClose"));
            bid.addProperty("gameNumber", text(game, "digits"));
            bid.addProperty("gameType", text(game, "gameType"));
            bid.addProperty("betAmount", text(game, "points"));
            bid.addProperty("winValue", "0");
            bid.addProperty("formattedDate", date);
            bid.addProperty("gameTime", time);
            user.getAsJsonArray("bids").add(bid);
        }
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionValue", String.valueOf(-total));
        transaction.addProperty("transactionRemark", "Bid on " + text(request, "marketName"));
        transaction.addProperty("formattedDate", date);
        transaction.addProperty("trTime", time);
        transaction.addProperty("type", "1");
        user.getAsJsonArray("transactions").add(transaction);
        JsonObject answer = success(null);
        answer.addProperty("message", "Game saved");
        return answer;
    }

    private static JsonArray rows(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray picked = new JsonArray();
        for (JsonElement row : all) {
            if (keep.test(row.getAsJsonObject())) picked.add(row);
        }
        return picked;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }
}
