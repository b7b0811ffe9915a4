/*
 * Builds a "page.display" analytics event when run as a Callable and dispatches it through the
 * tracker's SDK. The page name and three chapters, with null chapters sent as empty strings, go in
 * first. The formatted site level and a language label follow, then any extra integer labels.
 * Nothing is sent when the page name is empty or the SDK is absent.
 */
package analytics

import analytics.LocaleUtils.getCurrentLanguage
import analytics.LocaleUtils.defaultLanguage
import analytics2.DidomiEvent
import analytics2.Property
import analytics2.checkParameter
import java.util.Collections
import java.util.concurrent.Callable
import tracking.SiteLevelFormatter

class PageViewTask(
    private val pageName: String,
    private val pageChapter1: String?,
    private val pageChapter2: String?,
    private val pageChapter3: String?,
    private val siteLevel: Int,
    private val tracker: XitiTracker,
    private val labels: Map<String, Int>?,
) : Callable<Unit> {

    override fun call() {
        with(pageName) {
            if (isNotEmpty()) {
                // The language label is "English" only when the current language equals
                // defaultLanguage; every other language is reported as "Français".
                val properties = arrayListOf(
                    Property(checkParameter("page"), pageName),
                    Property(checkParameter("page_chapter1"), pageChapter1 ?: ""),
                    Property(checkParameter("page_chapter2"), pageChapter2 ?: ""),
                    Property(checkParameter("page_chapter3"), pageChapter3 ?: ""),
                    Property(checkParameter("site_level2"), SiteLevelFormatter.format(siteLevel)),
                    Property(
                        checkParameter("env_language"),
                        if (getCurrentLanguage() == defaultLanguage) "English" else "Français"
                    )
                )

                // Each extra label name passes through checkParameter like the fixed keys, and its
                // value is kept as an Int.
                labels?.let {
                    for ((label, value) in labels) {
                        properties.add(Property(checkParameter(label), value))
                    }
                }

                tracker.xitiSdk?.let { sdk ->
                    val propertySet = LinkedHashSet<Property>()
                    // The LinkedHashSet keeps the properties in the order they were added, fixed
                    // fields before labels.
                    propertySet.addAll(properties)
                    if ("page.display".isBlank()) {
                        throw IllegalStateException("Event name should be filled")
                    }
                    // The set is wrapped read-only before it is handed to the event.
                    sdk.dispatch(DidomiEvent("page.display", Collections.unmodifiableSet(propertySet)))
                }
            }
        }
    }
}
