/*
 * A request body serialized by Gson that carries a ticket id and a nested Spectator. The JSON key
 * of each field comes from its SerializedName, not from the Java field name.
 */
package app.ticket2;

import api.Request;

import com.google.gson.annotations.SerializedName;

public final class TicketRequest implements Request {

    @SerializedName("TicketId")
    private final String ticketId;
    /**
     * Serialized as a nested JSON object under the key Spectator.
     */
    @SerializedName("Spectator")
    private final Spectator spectator;

    public TicketRequest(String ticketId, Spectator spectator) {
        this.ticketId = ticketId;
        this.spectator = spectator;
    }

    /**
     * The {@link Spectator} class is a DTO object holding the attributes of the spectator.
     */
    public static final class Spectator {

        @SerializedName("Title")
        private final String title;
        @SerializedName("FirstName")
        private final String firstName;
        @SerializedName("LastName")
        private final String lastName;
        /**
         * Kept as a plain String, so its date format is whatever the caller passes in.
         */
        @SerializedName("DateOfBirth")
        private final String dateOfBirth;
        @SerializedName("Email")
        private final String email;

        /**
         * Values are stored as given. With Gson's default settings, a null field is left out of
         * the JSON instead of being written as null.
         */
        public Spectator(String title, String firstName, String lastName, String dateOfBirth, String email) {
            this.title = title;
            this.firstName = firstName;
            this.lastName = lastName;
            this.dateOfBirth = dateOfBirth;
            this.email = email;
        }
    }

}
