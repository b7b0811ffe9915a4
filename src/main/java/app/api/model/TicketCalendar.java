/*
 * Gson model for a nested calendar reply: a list of dates, each holding sessions, each holding
 * tickets, and each ticket carrying seating, order, spectator and transmission data. Each class
 * only holds fields that Gson fills from the matching SerializedName keys and exposes them through
 * getters, with no setters and no logic, so the tree is read from the top down after parsing.
 * Boxed fields stay null when their key is absent, so callers must null-check at each level; the
 * primitive session id falls back to 0 instead.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree; Dates is the only key read at this level, and Gson skips any other top-level
 * key.
 */
public final class TicketCalendar {
    @SerializedName("Dates")
    private List<CalendarDate> dates;

    /**
     * Returns the parsed list itself, not a copy, so changes made through it are seen by every
     * later reader; it is null when the reply had no Dates key.
     */
    public final List<CalendarDate> getDates() {
        return this.dates;
    }

    /**
     * One calendar day; Date keeps the day as the raw string from the reply and Timestamp is held
     * as a separate number, with no parsing or cross-check between the two here.
     */
    public static final class CalendarDate {
        @SerializedName("Date")
        private String date;
        /**
         * Boxed so that a missing DateStatus stays null instead of reading as 0; no meaning is
         * attached to its values in this class.
         */
        @SerializedName("DateStatus")
        private Integer dateStatus;
        /**
         * Null when the day has no Sessions key and empty when the key holds an empty array, so
         * callers have to handle both cases.
         */
        @SerializedName("Sessions")
        private List<CalendarSession> sessions;
        @SerializedName("Timestamp")
        private Long timestamp;

        public final String getDate() {
            return this.date;
        }

        public final Integer getDateStatus() {
            return this.dateStatus;
        }

        public final List<CalendarSession> getSessions() {
            return this.sessions;
        }

        public final Long getTimestamp() {
            return this.timestamp;
        }

        /**
         * One entry of a day's Sessions array, holding its own id, label, ticket count and quota
         * fields next to the full ticket list.
         */
        public static final class CalendarSession {
            /**
             * A primitive int, so a session without an Id key reads as 0 and cannot be told apart
             * from a real id of 0.
             */
            @SerializedName("Id")
            private int id;
            @SerializedName("Label")
            private String label;
            /**
             * Parsed on its own; nothing here keeps this count equal to the size of the Tickets
             * list.
             */
            @SerializedName("TicketCount")
            private Integer ticketCount;
            /**
             * A boxed Boolean with three states, true, false, or null when the key is missing, so
             * unboxing it directly can throw a NullPointerException.
             */
            @SerializedName("TicketQuotaExceeded")
            private Boolean ticketQuotaExceeded;
            @SerializedName("TicketQuotaMessage")
            private String ticketQuotaMessage;
            @SerializedName("Tickets")
            private List<SessionTicket> tickets;

            public final int getId() {
                return this.id;
            }

            public final String getLabel() {
                return this.label;
            }

            public final Integer getTicketCount() {
                return this.ticketCount;
            }

            public final Boolean getTicketQuotaExceeded() {
                return this.ticketQuotaExceeded;
            }

            public final String getTicketQuotaMessage() {
                return this.ticketQuotaMessage;
            }

            public final List<SessionTicket> getTickets() {
                return this.tickets;
            }

            /**
             * A single ticket; most fields are raw strings or boxed values taken as they arrive,
             * while the order, spectator, transmission and seating data come from their own nested
             * JSON objects.
             */
            public static final class SessionTicket {
                @SerializedName("Barcode")
                private String barcode;
                @SerializedName("Category")
                private String category;
                @SerializedName("Color")
                private String color;
                @SerializedName("Court")
                private String court;
                @SerializedName("CourtAccess")
                private String courtAccess;
                /**
                 * Typed as SeatingInfo, so Gson reads CourtAccessTime as an object with Label and
                 * Value keys, not as a plain string.
                 */
                @SerializedName("CourtAccessTime")
                private TicketCalendar.CalendarDate.CalendarSession.SessionTicket.SeatingInfo courtAccessTime;
                @SerializedName("DisplayPrice")
                private Boolean displayPrice;
                /**
                 * Gate names as plain strings, or null when the StadiumGates key is absent.
                 */
                @SerializedName("StadiumGates")
                private List<String> stadiumGates;
                @SerializedName("HolderIsBuyer")
                private Boolean holderIsBuyer;
                @SerializedName("Id")
                private String id;
                @SerializedName("OperationTag")
                private String operationTag;
                /**
                 * Nested order object; its buyer is a person record separate from the spectator
                 * below, and no code here links the two.
                 */
                @SerializedName("Order")
                private TicketOrder order;
                /**
                 * Boxed Double that is null when Price is missing; the DisplayPrice flag is stored
                 * separately and nothing here applies it to this value.
                 */
                @SerializedName("Price")
                private Double price;
                /**
                 * Label and value pairs kept in the order of the JSON array.
                 */
                @SerializedName("SeatingInfos")
                private List<TicketCalendar.CalendarDate.CalendarSession.SessionTicket.SeatingInfo> seatingInfos;
                @SerializedName("Spectator")
                private TicketCalendar.CalendarDate.CalendarSession.SessionTicket.Spectator spectator;
                @SerializedName("StadiumAccessTime")
                private String stadiumAccessTime;
                @SerializedName("Status")
                private String status;
                /**
                 * Filled only from the TransmissionInfo object; the TransmissionInProgress flag
                 * below is parsed separately and is not derived from it.
                 */
                @SerializedName("TransmissionInfo")
                private TicketCalendar.CalendarDate.CalendarSession.SessionTicket.TransmissionInfo transmissionInfo;
                @SerializedName("TransmissionInProgress")
                private Boolean transmissionInProgress;
                @SerializedName("Upgrade")
                private Boolean upgrade;
                /**
                 * The three Is flags are boxed like the other flags, so a missing key yields null,
                 * not false.
                 */
                @SerializedName("IsAssignable")
                private Boolean isAssignable;
                @SerializedName("IsBirthDateMandatory")
                private Boolean isBirthDateMandatory;
                @SerializedName("IsTransmittable")
                private Boolean isTransmittable;

                public final String getBarcode() {
                    return this.barcode;
                }

                public final String getCategory() {
                    return this.category;
                }

                public final String getColor() {
                    return this.color;
                }

                public final String getCourt() {
                    return this.court;
                }

                public final String getCourtAccess() {
                    return this.courtAccess;
                }

                public final TicketCalendar.CalendarDate.CalendarSession.SessionTicket.SeatingInfo getCourtAccessTime() {
                    return this.courtAccessTime;
                }

                public final Boolean getDisplayPrice() {
                    return this.displayPrice;
                }

                public final List getStadiumGates() {
                    return this.stadiumGates;
                }

                public final Boolean getHolderIsBuyer() {
                    return this.holderIsBuyer;
                }

                public final String getId() {
                    return this.id;
                }

                public final String getOperationTag() {
                    return this.operationTag;
                }

                public final TicketOrder getOrder() {
                    return this.order;
                }

                public final Double getPrice() {
                    return this.price;
                }

                public final List<TicketCalendar.CalendarDate.CalendarSession.SessionTicket.SeatingInfo> getSeatingInfos() {
                    return this.seatingInfos;
                }

                public final TicketCalendar.CalendarDate.CalendarSession.SessionTicket.Spectator getSpectator() {
                    return this.spectator;
                }

                public final String getStadiumAccessTime() {
                    return this.stadiumAccessTime;
                }

                public final String getStatus() {
                    return this.status;
                }

                public final TicketCalendar.CalendarDate.CalendarSession.SessionTicket.TransmissionInfo getTransmissionInfo() {
                    return this.transmissionInfo;
                }

                public final Boolean getTransmissionInProgress() {
                    return this.transmissionInProgress;
                }

                public final Boolean getUpgrade() {
                    return this.upgrade;
                }

                public final Boolean getIsAssignable() {
                    return this.isAssignable;
                }

                public final Boolean getIsBirthDateMandatory() {
                    return this.isBirthDateMandatory;
                }

                public final Boolean getIsTransmittable() {
                    return this.isTransmittable;
                }

                /**
                 * A label and value pair of strings, used both for each seating entry and for the
                 * court access time field.
                 */
                public static final class SeatingInfo {
                    @SerializedName("Label")
                    private String label;
                    @SerializedName("Value")
                    private String value;

                    public final String getLabel() {
                        return this.label;
                    }

                    public final String getValue() {
                        return this.value;
                    }
                }

                /**
                 * Order reference for a ticket: its id and the buyer record.
                 */
                public static final class TicketOrder {
                    @SerializedName("Buyer")
                    private OrderBuyer buyer;
                    @SerializedName("Id")
                    private String id;

                    public final OrderBuyer getBuyer() {
                        return this.buyer;
                    }

                    public final String getId() {
                        return this.id;
                    }

                    /**
                     * Buyer identity fields, all plain strings as sent, with no formatting or
                     * validation applied here.
                     */
                    public static final class OrderBuyer {
                        @SerializedName("FirstName")
                        private String firstName;
                        @SerializedName("Id")
                        private String id;
                        @SerializedName("LastName")
                        private String lastName;
                        @SerializedName("Title")
                        private String title;

                        public final String getFirstName() {
                            return this.firstName;
                        }

                        public final String getId() {
                            return this.id;
                        }

                        public final String getLastName() {
                            return this.lastName;
                        }

                        public final String getTitle() {
                            return this.title;
                        }
                    }
                }

                /**
                 * Holds personal data such as email and date of birth as raw strings; DateOfBirth
                 * is not parsed into a date type here.
                 */
                public static final class Spectator {
                    @SerializedName("DateOfBirth")
                    private String dateOfBirth;
                    @SerializedName("Email")
                    private String email;
                    @SerializedName("FirstName")
                    private String firstName;
                    @SerializedName("Id")
                    private String id;
                    /**
                     * Read from the upper-case IDControl key; its getter keeps that casing as
                     * getIDControl.
                     */
                    @SerializedName("IDControl")
                    private Boolean idControl;
                    @SerializedName("LastName")
                    private String lastName;
                    @SerializedName("Title")
                    private String title;

                    public final String getDateOfBirth() {
                        return this.dateOfBirth;
                    }

                    public final String getEmail() {
                        return this.email;
                    }

                    public final String getFirstName() {
                        return this.firstName;
                    }

                    public final String getId() {
                        return this.id;
                    }

                    public final Boolean getIDControl() {
                        return this.idControl;
                    }

                    public final String getLastName() {
                        return this.lastName;
                    }

                    public final String getTitle() {
                        return this.title;
                    }
                }

                /**
                 * Transmission details for a ticket: a code, a date string and an email, each null
                 * when its key is absent.
                 */
                public static final class TransmissionInfo {
                    @SerializedName("Code")
                    private String code;
                    @SerializedName("Date")
                    private String date;
                    @SerializedName("Email")
                    private String email;

                    public final String getCode() {
                        return this.code;
                    }

                    public final String getDate() {
                        return this.date;
                    }

                    public final String getEmail() {
                        return this.email;
                    }
                }
            }
        }
    }
}
