/*
 * Stand-in for the card server, which can't be had here: a plain HTTP server on 127.0.0.1:8088 (where
 * R.string.app_cbesUrl_value points). It accepts every command the app sends and answers from what it received:
 * a posted JSON object comes back as the answer as it was sent; a GET (a signed content URL) is answered with
 * {"path": <the requested path>}. It knows nothing of the real server's rules. Tests and the start command call
 * start() and stop(); lastRequest() is the body of the last command it received.
 */
package com.beltera.start;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class CardServerStub {

    public static final int PORT = 8088;

    private static HttpServer server;
    private static volatile String lastRequest;

    private CardServerStub() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        lastRequest = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String lastRequest() {
        return lastRequest;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String answer;
        int status = HttpURLConnection.HTTP_OK;
        try {
            if (body.isEmpty()) {
                answer = new JSONObject().put("path", exchange.getRequestURI().getPath()).toString();
            } else {
                lastRequest = body;
                answer = new JSONObject(body).toString();
            }
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
