/*
 * Stand-in for the offender search service that SearchService calls, which can't be had here. It
 * answers GET /search from the fictional records in stubs/server/offenders.json: those within d
 * miles of pt, paged by start and rows, in the service's JSON shape. Every photo URL, /photo/...,
 * answers stubs/server/photo.png, one plain placeholder.
 */
package searchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads every record and the single photo once at start, then serves both from memory on
 * localhost. For /search, the raw query is split on & and =, and each part is URL-decoded. pt, d,
 * start and rows (defaults 0 and 10) pick the records within d miles of pt by haversine distance.
 * numFound counts every match, while docs keeps only the matches numbered start to start+rows-1. A
 * missing or malformed parameter, or no query at all, throws and is answered 400 with the
 * exception's text.
 */
public final class SearchServer {

    /** The port that BuildConfig.API_URL names. */
    public static final int PORT = 8983;

    private static final String DIR = "stubs/server/";
    private static final double EARTH_RADIUS_MILES = 3958.8;

    private SearchServer() { }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Search stand-in listening on http://localhost:" + PORT + "/search");
    }

    public static HttpServer start() throws IOException {
        final JsonArray records = new JsonParser().parse(
            new String(Files.readAllBytes(Paths.get(DIR + "offenders.json")), StandardCharsets.UTF_8))
            .getAsJsonArray();
        final byte[] photo = Files.readAllBytes(Paths.get(DIR + "photo.png"));

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/search", new HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException {
                try {
                    send(exchange, 200, "application/json",
                         search(records, exchange.getRequestURI().getRawQuery()).toString()
                             .getBytes(StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/photo/", new HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "image/png", photo);
            }
        });
        server.start();
        return server;
    }

    static JsonObject search(JsonArray records, String query) {
        long started = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
        String[] point = params.get("pt").split(",");
        double lat = Double.parseDouble(point[0]);
        double lon = Double.parseDouble(point[1]);
        double radius = Double.parseDouble(params.get("d"));
        int start = params.containsKey("start") ? Integer.parseInt(params.get("start")) : 0;
        int rows = params.containsKey("rows") ? Integer.parseInt(params.get("rows")) : 10;

        JsonArray docs = new JsonArray();
        int numFound = 0;
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (miles(lat, lon, record.get("lat").getAsDouble(), record.get("lon").getAsDouble()) <= radius) {
                if (numFound >= start && numFound < start + rows) {
                    docs.add(record);
                }
                numFound++;
            }
        }

        JsonObject echoed = new JsonObject();
        for (String name : new String[] { "pt", "d", "rows", "start" }) {
            if (params.containsKey(name)) {
                echoed.addProperty(name, params.get(name));
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        header.addProperty("QTime", System.currentTimeMillis() - started);
        header.add("params", echoed);
        JsonObject response = new JsonObject();
        response.addProperty("numFound", numFound);
        response.addProperty("start", start);
        response.add("docs", docs);
        JsonObject body = new JsonObject();
        body.add("responseHeader", header);
        body.add("response", response);
        return body;
    }

    /** Great-circle distance by the haversine formula. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
