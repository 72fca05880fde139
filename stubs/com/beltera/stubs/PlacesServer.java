/*
 * Stand-in for Google's Places web service (place details), which can't be reached from here. A plain HTTP server on
 * 127.0.0.1 (port 8089, the app's R.string.google_place_details_api) that keeps a table of places and answers
 * GET /maps/api/place/details/json as the service does: no key -> REQUEST_DENIED, no place id (parameter placeid or
 * place_id) -> INVALID_REQUEST, an unknown id -> NOT_FOUND, else OK with the place as "result". Not part of the app.
 * Run alone: java com.beltera.stubs.PlacesServer [port] ["id|name|address|phone|lat|lng" ...]
 */
package com.beltera.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Places added through addPlace, or from the command line by main, sit in a concurrent map keyed
 * by place id, and details answers each GET on the details path from that map; the HTTP status is
 * always 200, and the outcome is only in the JSON status field.
 */
public class PlacesServer {

    public static final int PORT = 8089;

    private final Map<String, Map<String, Object>> places = new ConcurrentHashMap<>();
    private final HttpServer server;

    public PlacesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/maps/api/place/details/json", this::details);
    }

    public PlacesServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void addPlace(String placeId, String name, String address, String phone, double lat, double lng) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", lat);
        location.put("lng", lng);
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("place_id", placeId);
        place.put("name", name);
        place.put("formatted_address", address);
        if (phone != null) {
            place.put("formatted_phone_number", phone);
        }
        place.put("geometry", java.util.Collections.singletonMap("location", location));
        places.put(placeId, place);
    }

    private void details(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String placeId = query.containsKey("placeid") ? query.get("placeid") : query.get("place_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        // Any non-empty key is accepted here, whereas the real service answers REQUEST_DENIED to a
        // key it does not recognise.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            answer.put("status", "REQUEST_DENIED");
            answer.put("error_message", "This request is missing the key parameter.");
        } else if (placeId == null || placeId.isEmpty()) {
            answer.put("status", "INVALID_REQUEST");
        } else if (!places.containsKey(placeId)) {
            answer.put("status", "NOT_FOUND");
        } else {
            // The whole stored place is returned whatever fields parameter the request carries,
            // whereas the real service returns only the fields requested.
            answer.put("result", places.get(placeId));
            answer.put("status", "OK");
        }
        byte[] body = new ObjectMapper().writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                String name = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8.name());
                query.put(name, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8.name()));
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        PlacesServer server = new PlacesServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        for (int i = 1; i < args.length; i++) {
            String[] fields = args[i].split("\\|", -1);
            server.addPlace(fields[0], fields[1], fields[2], fields[3].isEmpty() ? null : fields[3], Double.parseDouble(fields[4]), Double.parseDouble(fields[5]));
        }
        server.start();
        System.out.println("Places stand-in on http://127.0.0.1:" + server.server.getAddress().getPort() + "/");
    }
}
