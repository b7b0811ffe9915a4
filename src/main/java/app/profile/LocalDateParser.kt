/*
 * Function object that parses a LocalDate from text with the given formatter; companion holds a
 * shared instance.
 */
package app.profile

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateParser : (CharSequence, DateTimeFormatter) -> LocalDate {
    override fun invoke(p0: CharSequence, p1: DateTimeFormatter): LocalDate = LocalDate.parse(p0, p1)

    companion object {
        val parser = LocalDateParser()
    }
}
