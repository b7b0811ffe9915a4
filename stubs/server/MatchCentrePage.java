package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The match centre's web page, which the match details screen shows under the match's header
 * (GET /matchcentre?matchId=..&lang=..): the match from matches.json, its teams, score set by set and
 * statistics, as plain HTML in the asked language (English by default). An unknown match answers 404
 * with a page that says so.
 */
final class MatchCentrePage implements HttpHandler {
    private final ReplacementServer server;

    MatchCentrePage(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = ReplacementServer.decode(exchange.getRequestURI().getRawQuery());
        String id = first(query, "matchId");
        String lang = first(query, "lang") == null || !first(query, "lang").startsWith("fr") ? "en" : "fr";
        Map<String, Object> match = null;
        for (Object item : Json.array(server.data("matches.json"))) {
            if (Json.object(item).get("matchId").equals(id)) match = Json.object(item);
        }
        String body = match == null
                ? "<p>" + ("fr".equals(lang) ? "Aucune statistique pour ce match." : "No statistics for this match.") + "</p>"
                : page(match, lang);
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(match == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The heading, then one table: a row a team (names, games of each set), then a row a statistic. */
    private static String page(Map<String, Object> match, String lang) {
        StringBuilder html = new StringBuilder("<h1>").append(text(match.get("typeLabel"), lang)).append(" - ")
                .append(text(match.get("roundLabel"), lang)).append("</h1><p>").append(text(match.get("courtName"), lang))
                .append("</p><table>");
        Map<String, Object> score = Json.object(match.get("score"));
        for (String side : new String[]{"A", "B"}) {
            html.append("<tr><th>").append(team(match.get("team" + side))).append("</th>");
            for (Object set : Json.array(score.get("sets"))) html.append("<td>").append(text(Json.object(set).get(side), lang)).append("</td>");
            html.append("</tr>");
        }
        Object statistics = match.get("statistics");
        if (statistics != null) {
            for (Object row : Json.array(statistics)) {
                Map<String, Object> statistic = Json.object(row);
                html.append("<tr><td>").append(text(statistic.get("A"), lang)).append("</td><th>")
                        .append(text(statistic.get("label"), lang)).append("</th><td>")
                        .append(text(statistic.get("B"), lang)).append("</td></tr>");
            }
        }
        return html.append("</table>").toString();
    }

    /** The team's players, "First Last / First Last". */
    private static String team(Object side) {
        StringBuilder names = new StringBuilder();
        if (side == null) return "";
        for (String slot : new String[]{"player1", "player2"}) {
            Object player = Json.object(side).get(slot);
            if (player == null) continue;
            if (names.length() > 0) names.append(" / ");
            names.append(escape(Json.object(player).get("firstName") + " " + Json.object(player).get("lastName")));
        }
        return names.toString();
    }

    /** A value as escaped text; a {"en": .., "fr": ..} label in the asked language. */
    private static String text(Object value, String lang) {
        if (value instanceof Map) value = Json.object(value).get(lang);
        return value == null ? "" : escape(String.valueOf(value));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
