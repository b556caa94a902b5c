/*
 * Test HTTP server on a free loopback port. It serves files from stubs/promo by request path, logs
 * every path it is asked for, and answers 404 for paths the test puts in missing. Campaign XML is
 * rewritten as it is served, so links written for port 8000 point at the bound port. The
 * constructor sets the campaign link as a system property, and stop clears it. waitFor drives
 * Robolectric's main looper while background loaders finish.
 */
package com.mivenia.promotion;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promo server for tests: serves stubs/promo on 127.0.0.1 at a free port, with the campaign's
 * URLs pointed at that port. Paths put in missing answer 404.
 */
public class PromoServer {

    public final Set<String> missing = new HashSet<String>();
    /**
     * Appended on the server's thread and read on the test thread, so a copy-on-write list is
     * used.
     */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public PromoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The path excludes the query string, and the leading slash is cut, so
                // androidpromo.xml?app=x is logged and served as androidpromo.xml.
                String name = exchange.getRequestURI().getPath().substring(1);
                requests.add(name);
                if (missing.contains(name)) {
                    // A length of -1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(new File("stubs/promo", name).toPath());
                if (name.endsWith(".xml")) {
                    body = new String(body, StandardCharsets.UTF_8)
                            .replace("127.0.0.1:8000", "127.0.0.1:" + server.getAddress().getPort())
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("promotion.campaign.link", url("androidpromo.xml?app="));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public int count(String path) {
        int n = 0;
        for (String request : requests) {
            if (request.equals(path)) {
                n++;
            }
        }
        return n;
    }

    public void stop() {
        System.clearProperty("promotion.campaign.link");
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs Runnables posted to the main thread, such as loader callbacks; the sleep
            // gives background threads time to progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
