/*
 * Holds a nullable code, email and Long date; equality compares all three.
 */
package app.ticket

data class TransmissionInfo(val code: String?, val email: String?, val date: Long?)
