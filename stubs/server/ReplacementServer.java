package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A replacement for the app's own HTTP backends, which cannot be reached from here: the content
 * search ("announce") and practice planning, the scoring server (players, matches, live, upcoming,
 * schedule, draws), the tickets service (calendar, assign, transmit, transmission validate), the
 * podcasts feed, the legacy init file, the stories and measurement services, and plain stand-ins
 * for the sign-in (OpenID token and authorization pages) and identity services. It serves them on
 * this machine from the JSON files in stubs/server/data, filtering and paging by the parameters the
 * app sends and keeping what the app posts in memory for the later answers. Requests are handled
 * one at a time, in order.
 *
 * Port: system property server.port (default 8090, as the app's base URLs name it). Data folder:
 * system property server.data, else stubs/server/data from the project root or the app module.
 */
public final class ReplacementServer {

    public static final int DEFAULT_PORT = 8090;

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String body;
        final String authorization;
        Matcher match;

        Call(String method, String path, Map<String, List<String>> query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        /** The first value of a query parameter, null when absent or empty. */
        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String group(int index) {
            return match.group(index);
        }

        /** The body as a JSON object; an empty or unreadable body gives an empty object. */
        Map<String, Object> json() {
            try {
                Object value = Json.parse(body);
                if (value instanceof Map) return Json.object(value);
            } catch (RuntimeException ignored) {
                // a malformed body reads as empty; the handler answers its missing fields
            }
            return new LinkedHashMap<>();
        }

        /** The body as form fields (application/x-www-form-urlencoded). */
        Map<String, List<String>> form() {
            return decode(body);
        }
    }

    /** One answer: an HTTP status, a JSON body (or none, or a data file's bytes) and, for a redirect, its location. */
    static final class Reply {
        final int status;
        final Object body;
        final String location;
        String type = "application/json; charset=utf-8";

        Reply(int status, Object body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }

        static Reply ok(Object body) {
            return new Reply(200, body, null);
        }

        static Reply status(int status, Object body) {
            return new Reply(status, body, null);
        }

        static Reply redirect(String location) {
            return new Reply(302, null, location);
        }

        static Reply file(byte[] bytes, String type) {
            Reply reply = new Reply(200, bytes, null);
            reply.type = type;
            return reply;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final Path dataDirectory;

    private ReplacementServer(int port, Path dataDirectory) throws IOException {
        this.dataDirectory = dataDirectory;
        new ContentBackend(this).register();
        new ScoringBackend(this).register();
        new TicketsBackend(this).register();
        new AccountBackend(this).register();
        new StoriesBackend(this).register();
        route("GET", "/pages/([a-z-]+)(\\.pdf)?", this::page);
        // The live map's web app (R.string.cybelio_base_url): its stand-in, data/pages/cybelio.html.
        route("GET", "/cybelio/", call -> dispatch(new Call("GET", "/pages/cybelio", call.query, call.body, call.authorization)));
        route("GET", "/games/([A-Za-z0-9_-]+)", ReplacementServer::game);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::exchange);
        http.createContext("/audio/", AudioBackend::exchange);
        http.createContext("/matchcentre", new MatchCentrePage(this));
        http.start();
    }

    /** Starts a server on the given port (0: any free port) with the default data folder. */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port, findDataDirectory());
    }

    /** Starts a server on the port of system property server.port, else 8090. */
    public static ReplacementServer start() throws IOException {
        return start(Integer.getInteger("server.port", DEFAULT_PORT));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start();
        System.out.println("Replacement server on http://localhost:" + server.port() + "/ serving " + server.dataDirectory);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** A data file's JSON, read afresh so that each server starts from the files as they stand. */
    Object data(String name) {
        try {
            return Json.parse(new String(Files.readAllBytes(dataDirectory.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + name, e);
        }
    }

    /** The web pages that the settings' links open (legal terms, privacy policy, accessibility, terms of sale), from data/pages. */
    private Reply page(Call call) {
        String name = call.group(1) + (call.group(2) == null ? ".html" : ".pdf");
        Path file = dataDirectory.resolve("pages").resolve(name);
        if (!Files.isRegularFile(file)) return Reply.status(404, error("no such page: " + call.path));
        try {
            return Reply.file(Files.readAllBytes(file), call.group(2) == null ? "text/html; charset=utf-8" : "application/pdf");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read page " + name, e);
        }
    }

    /**
     * A stand-in for the games' web app (a game, not rebuilt), the gaming zone's mini-games and highlight game
     * (their base URL + "/{game id}?session=..&consent=.."): a plain page that says which game was asked and
     * whether a session and the consent came with it.
     */
    private static Reply game(Call call) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Game</title></head><body><h1>Game "
                + call.group(1) + "</h1><p>A stand-in for the games' web app: no game is played.</p><p>"
                + (call.param("session") == null ? "No session" : "Session given") + "</p><p>"
                + ("1".equals(call.param("consent")) ? "Consent given" : "No consent") + "</p></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static Path findDataDirectory() {
        String configured = System.getProperty("server.data");
        if (configured != null) return Paths.get(configured);
        for (String candidate : new String[]{"stubs/server/data", "../stubs/server/data"}) {
            Path path = Paths.get(candidate);
            if (Files.isDirectory(path)) return path.toAbsolutePath().normalize();
        }
        throw new IllegalStateException("no stubs/server/data folder here; set -Dserver.data");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    decode(exchange.getRequestURI().getRawQuery()), body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            reply = dispatch(call);
        } catch (RuntimeException e) {
            reply = Reply.status(500, error(e.toString()));
        }
        if (reply.location != null) exchange.getResponseHeaders().add("Location", reply.location);
        byte[] bytes = reply.body == null ? new byte[0]
                : reply.body instanceof byte[] ? (byte[]) reply.body : Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(call.path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(call.method)) continue;
            call.match = matcher;
            return route.handler.handle(call);
        }
        return pathKnown ? Reply.status(405, error("method not allowed")) : Reply.status(404, error("no such path: " + call.path));
    }

    /** An ordered JSON object from key, value pairs (values may be null). */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    /** Decodes a query string or form body into its parameters, each with its values in order. */
    static Map<String, List<String>> decode(String raw) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.computeIfAbsent(unescape(name), key -> new ArrayList<>()).add(unescape(value));
        }
        return values;
    }

    private static String unescape(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * One page of a list, in the content search's answer shape: page counts from 1, page size
     * defaults to 20 (as the content search's) and is at most 100.
     */
    static Map<String, Object> page(List<?> items, int page, int pageSize) {
        int size = Math.max(1, Math.min(pageSize, 100));
        int number = Math.max(1, page);
        int from = Math.min(items.size(), (number - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", (long) number);
        answer.put("results_per_page", (long) size);
        answer.put("results_size", (long) (to - from));
        answer.put("total_results_size", (long) items.size());
        answer.put("total_pages", (long) ((items.size() + size - 1) / size));
        answer.put("results", new ArrayList<>(items.subList(from, to)));
        return answer;
    }
}
