/*
 * Wraps LocalDate.parse(text, formatter) as a two-argument Kotlin function object whose reference
 * data names that method. PARSER is the one shared instance.
 */
package playerdetails

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateParser(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    /**
     * Arguments that are not a CharSequence and a DateTimeFormatter throw ClassCastException, and
     * text that cannot be parsed throws DateTimeParseException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = LocalDate.parse(p1 as CharSequence, p2 as DateTimeFormatter)

    companion object {
        @JvmField
        val PARSER = LocalDateParser(
            2,
            LocalDate::class.java,
            "parse",
            "parse(Ljava/lang/CharSequence;Ljava/time/format/DateTimeFormatter;)Ljava/time/LocalDate;",
            0
        )
    }
}
