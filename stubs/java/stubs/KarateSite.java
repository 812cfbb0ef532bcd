/*
 * Reads the mapped file on every request, so tests may change the folder while it serves; the
 * constructor also sets this JVM's HTTP proxy to the server, and stop leaves those properties set.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the karate site (http://karate.ru), which these machines cannot reach. An HTTP
 * server on 127.0.0.1 that this JVM takes as its HTTP proxy, so the app's URLs stay as written.
 * It answers each request with the page stored under its folder for the request's path and query
 * ("/a/b/?page=1" is a/b/index_page=1.html, "/a/b/" is a/b/index.html) and 404 where there is none.
 */
public class KarateSite {
    /** The pages shipped with the stand-in. */
    public static final File PAGES = new File("stubs/site");

    private final HttpServer server;

    public KarateSite(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                URI uri = exchange.getRequestURI();
                String name = uri.getPath().endsWith("/") ? uri.getPath() + "index" : uri.getPath();
                if (uri.getQuery() != null) {
                    name += "_" + uri.getQuery();
                }
                File page = new File(folder, name + ".html");
                byte[] body = page.isFile() ? Files.readAllBytes(page.toPath())
                        : ("No page at " + uri).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(page.isFile() ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
