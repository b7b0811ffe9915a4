package utils

import com.galvimex.dradato.utils.AppUtils
import java.util.Locale

/** The languages the app shows. */
object AppLocales {
    /** The app's language: French when it is set to French, else English. */
    fun primary(): Locale = AppUtils.getLocale()
}
