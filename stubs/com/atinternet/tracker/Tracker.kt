// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker), which no registry serves and
// whose servers are not rebuilt: only the members XitiTracker calls. Hits are kept in memory
// (Tracker.sentHits) instead of being sent; an opted-out context sends nothing.
package com.atinternet.tracker

import android.content.Context

object ATInternet {
    internal var optedOut = false

    @JvmStatic
    fun optOut(context: Context, enabled: Boolean) {
        optedOut = enabled
    }
}

class Tracker(context: Context, val config: HashMap<String, Any>) {
    val sentHits = mutableListOf<Map<String, Any?>>()
    val customObjects = mutableListOf<Map<String, Any>>()
    var visitorId: String? = null
        private set

    internal fun send(hit: Map<String, Any?>) {
        if (!ATInternet.optedOut) sentHits.add(customObjects.fold(hit) { all, objects -> all + objects })
    }

    fun CustomObjects() = CustomObjects(customObjects)

    fun IdentifiedVisitor() = IdentifiedVisitor(this)

    fun Screens() = Screens(this)

    fun Gestures() = Gestures(this)

    fun Players() = Players(this)

    class IdentifiedVisitor internal constructor(private val tracker: Tracker) {
        // category is ignored in this stub; the AT Internet SDK keeps it with the identified
        // visitor and sends it on later hits.
        fun set(id: String?, category: Int) {
            tracker.visitorId = id
        }
    }
}

class CustomObjects internal constructor(private val objects: MutableList<Map<String, Any>>) {
    fun add(values: Map<String, Any>) = apply { objects.add(values) }
}

class CustomVar {
    enum class CustomVarType { App, Screen }
}

class CustomVars internal constructor(private val hit: MutableMap<String, Any?>) {
    fun add(index: Int, value: String, type: CustomVar.CustomVarType) = apply { hit["x$index"] = value }
}

/** A page or a gesture: a name with its level 2 and chapters, sent as one hit. */
abstract class Hit internal constructor(private val tracker: Tracker, name: String) {
    protected val hit = mutableMapOf<String, Any?>("name" to name)
    private val objects = mutableListOf<Map<String, Any>>()

    fun CustomObjects() = CustomObjects(objects)

    fun setLevel2(level2: Int) = apply { hit["level2"] = level2 }

    fun setChapter1(chapter: String?) = apply { hit["chapter1"] = chapter }

    fun setChapter2(chapter: String?) = apply { hit["chapter2"] = chapter }

    fun setChapter3(chapter: String?) = apply { hit["chapter3"] = chapter }

    protected fun send(action: String) {
        tracker.send(objects.fold(hit + ("action" to action)) { all, values -> all + values })
    }
}

class Screen internal constructor(tracker: Tracker, name: String) : Hit(tracker, name) {
    fun CustomVars() = CustomVars(hit)

    fun sendView() = send("view")
}

class Gesture internal constructor(tracker: Tracker, name: String) : Hit(tracker, name) {
    fun sendNavigation() = send("navigation")

    fun sendExit() = send("exit")
}

class Screens internal constructor(private val tracker: Tracker) {
    fun add(name: String) = Screen(tracker, name)
}

class Gestures internal constructor(private val tracker: Tracker) {
    fun add(name: String) = Gesture(tracker, name)
}

class Players internal constructor(private val tracker: Tracker) {
    fun add() = MediaPlayer(tracker)
}

class MediaPlayer internal constructor(private val tracker: Tracker) {
    fun Videos() = Videos(tracker)
}

class Videos internal constructor(private val tracker: Tracker) {
    fun add(name: String, chapter: String, duration: Int) = Video(tracker, name, chapter, duration)
}

class RichMedia {
    enum class Action {
        Play, Pause, Stop;

        fun stringValue() = name.lowercase()
    }
}

class Video internal constructor(tracker: Tracker, name: String, chapter: String, duration: Int) : Hit(tracker, name) {
    init {
        hit["chapter1"] = chapter
        hit["duration"] = duration
    }

    /**
     * refreshDuration is ignored in this stub, which sends one play hit; in the AT Internet SDK it
     * sets how often refresh hits follow a play.
     */
    fun sendPlay(refreshDuration: Int) = send(RichMedia.Action.Play.stringValue())

    fun sendPause() = send(RichMedia.Action.Pause.stringValue())

    fun sendStop() = send(RichMedia.Action.Stop.stringValue())
}

/** The SDK's on-screen hit viewer: this stand-in has none. */
object Debugger {
    @JvmStatic
    fun create(context: Context, tracker: Tracker?) = Unit

    @JvmStatic
    fun remove() = Unit
}
