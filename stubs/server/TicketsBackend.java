/*
 * Answers the spectator ticket routes from the Dates and Vouchers lists of tickets.json; signedIn
 * wraps all five routes and lets a call through when its Authorization header starts with "Bearer
 * " and has more after it. The transmit, validate and assign handlers find tickets by Id across
 * every date and session, change their Status, TransmissionInProgress, TransmissionInfo and
 * Spectator fields, and answer bad input with 4xx envelopes. One transmit call gives all its
 * tickets the same eight-hex-digit code from SecureRandom, and validate finds tickets by that
 * code.
 */
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import server.ReplacementServer.Call;
import server.ReplacementServer.Reply;

import static server.ReplacementServer.map;

/**
 * The tickets service of the signed-in spectator: the calendar (all dates, or one day) from
 * tickets.json, and the assignment, transmission and transmission-code import of tickets, kept in
 * memory so that later calendars show them; the vouchers bought with them. Every call needs a bearer token (any, as the sign-in
 * is a stand-in); without one it answers 401 with the code auth-101 that the app reads as expired.
 * Statuses: 1 scanned, 2 transmission in progress, 3 assigned, 4 not assigned.
 */
final class TicketsBackend {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ReplacementServer server;
    private final List<Object> dates;
    private final List<Object> vouchers;

    TicketsBackend(ReplacementServer server) {
        this.server = server;
        this.dates = Json.array(Json.object(server.data("tickets.json")).get("Dates"));
        this.vouchers = Json.array(Json.object(server.data("tickets.json")).get("Vouchers"));
    }

    void register() {
        server.route("GET", "/atos/tickets/calendar", signedIn(this::calendar));
        server.route("POST", "/atos/tickets/transmit", signedIn(this::transmit));
        server.route("POST", "/atos/tickets/transmission/validate", signedIn(this::validate));
        server.route("POST", "/atos/tickets/assign", signedIn(this::assign));
        server.route("GET", "/atos/tickets/vouchers", signedIn(call -> Reply.ok(map("vouchers", vouchers))));
    }

    private static ReplacementServer.Handler signedIn(ReplacementServer.Handler handler) {
        return call -> {
            String authorization = call.authorization;
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() <= 7) {
                Map<String, Object> body = envelope("auth-101", "Your session has expired, please sign in again.");
                body.put("code", "auth-101");
                body.put("userFriendlyMessage", "Your session has expired, please sign in again.");
                return Reply.status(401, body);
            }
            return handler.handle(call);
        };
    }

    /** The ReturnMessage envelope of the answers: one detail with its code and description. */
    private static Map<String, Object> envelope(String code, String description) {
        List<Object> details = new ArrayList<>();
        details.add(map("Code", code, "Description", description));
        return map("ReturnMessage", map("Details", details));
    }

    private static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** Every date, or only the asked day (yyyyMMdd), each session with its ticket count. */
    private Reply calendar(Call call) {
        String day = call.param("day");
        List<Object> answer = new ArrayList<>();
        for (Object item : dates) {
            Map<String, Object> date = Json.object(Json.copy(item));
            if (day != null && !day.equals(date.get("Date"))) continue;
            for (Object session : Json.array(date.get("Sessions"))) {
                Json.object(session).put("TicketCount", (long) Json.array(Json.object(session).get("Tickets")).size());
            }
            date.put("Timestamp", System.currentTimeMillis() / 1000);
            answer.add(date);
        }
        return Reply.ok(map("Dates", answer));
    }

    private Map<String, Object> ticket(Object id) {
        for (Object date : dates) {
            for (Object session : Json.array(Json.object(date).get("Sessions"))) {
                for (Object ticket : Json.array(Json.object(session).get("Tickets"))) {
                    if (Json.object(ticket).get("Id").equals(id)) return Json.object(ticket);
                }
            }
        }
        return null;
    }

    /** Sends tickets of one order to an email: each gets a transmission code and is in progress until imported. */
    private Reply transmit(Call call) {
        Map<String, Object> body = call.json();
        Object email = body.get("Email");
        if (!(email instanceof String) || !((String) email).contains("@")) {
            return Reply.status(400, envelope("transmit-400", "A valid email address is required."));
        }
        List<Map<String, Object>> tickets = new ArrayList<>();
        for (Object id : body.get("TicketList") instanceof List ? Json.array(body.get("TicketList")) : List.of()) {
            Map<String, Object> ticket = ticket(id);
            if (ticket == null) return Reply.status(404, envelope("ticket-404", "No ticket " + id + "."));
            Object order = Json.object(ticket.get("Order")).get("Id");
            if (!order.equals(body.get("OrderId")) || !Boolean.TRUE.equals(ticket.get("IsTransmittable"))
                    || Boolean.TRUE.equals(ticket.get("TransmissionInProgress"))) {
                return Reply.status(409, envelope("transmit-409", "Ticket " + id + " cannot be transmitted."));
            }
            tickets.add(ticket);
        }
        if (tickets.isEmpty()) return Reply.status(400, envelope("transmit-400", "No ticket to transmit."));
        String code = String.format("%08X", RANDOM.nextInt());
        for (Map<String, Object> ticket : tickets) {
            ticket.put("TransmissionInProgress", true);
            ticket.put("Status", "2");
            ticket.put("TransmissionInfo", map("Code", code, "Date", today(), "Email", email));
        }
        return Reply.ok(map("TransmissionCode", code));
    }

    /** Imports the tickets sent under a transmission code: they end their transmission, to be assigned. */
    private Reply validate(Call call) {
        Object code = call.json().get("TransmissionCode");
        List<String> imported = new ArrayList<>();
        for (Object date : dates) {
            for (Object session : Json.array(Json.object(date).get("Sessions"))) {
                for (Object item : Json.array(Json.object(session).get("Tickets"))) {
                    Map<String, Object> ticket = Json.object(item);
                    Object info = ticket.get("TransmissionInfo");
                    if (code == null || !Boolean.TRUE.equals(ticket.get("TransmissionInProgress"))
                            || !(info instanceof Map) || !code.equals(Json.object(info).get("Code"))) continue;
                    ticket.put("TransmissionInProgress", false);
                    ticket.put("IsTransmittable", false);
                    ticket.put("HolderIsBuyer", false);
                    ticket.put("Spectator", null);
                    ticket.put("Status", "4");
                    imported.add((String) ticket.get("Id"));
                }
            }
        }
        if (imported.isEmpty()) return Reply.status(404, envelope("transmission-404", "This transmission code is unknown or already used."));
        return Reply.ok(envelope("OK", imported.size() + " ticket(s) added: " + String.join(", ", imported) + "."));
    }

    /** Names the holder of a ticket (title, names, email, birth date where the ticket requires it). */
    private Reply assign(Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> ticket = ticket(body.get("TicketId"));
        if (ticket == null) return Reply.status(404, envelope("ticket-404", "No ticket " + body.get("TicketId") + "."));
        if (!Boolean.TRUE.equals(ticket.get("IsAssignable"))) {
            return Reply.status(409, envelope("assign-409", "This ticket cannot be assigned."));
        }
        Map<String, Object> spectator = body.get("Spectator") instanceof Map ? Json.object(body.get("Spectator")) : new LinkedHashMap<>();
        String first = (String) spectator.get("FirstName");
        String last = (String) spectator.get("LastName");
        Object birth = spectator.get("DateOfBirth");
        if (first == null || first.isEmpty() || last == null || last.isEmpty()) {
            return Reply.status(400, envelope("assign-400", "The holder's first and last names are required."));
        }
        if (Boolean.TRUE.equals(ticket.get("IsBirthDateMandatory")) && (birth == null || ((String) birth).isEmpty())) {
            return Reply.status(400, envelope("assign-400", "The holder's birth date is required for this ticket."));
        }
        Map<String, Object> buyer = Json.object(Json.object(ticket.get("Order")).get("Buyer"));
        ticket.put("Spectator", map("Id", "S-" + ticket.get("Id"), "Title", spectator.get("Title"), "FirstName", first,
                "LastName", last, "DateOfBirth", birth, "Email", spectator.get("Email"), "IDControl", false));
        ticket.put("HolderIsBuyer", first.equals(buyer.get("FirstName")) && last.equals(buyer.get("LastName")));
        ticket.put("Status", "3");
        return Reply.ok(envelope("OK", "Ticket " + ticket.get("Id") + " assigned to " + first + " " + last + "."));
    }
}
