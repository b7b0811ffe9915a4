// Stand-in for the Didomi consent SDK's events (see io.didomi.sdk.Didomi).
package io.didomi.sdk.events

open class Event

class ConsentChangedEvent : Event()

class ErrorEvent(val message: String? = null) : Event()

class HideNoticeEvent : Event()

class ShowNoticeEvent : Event()

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) = Unit

    open fun error(event: ErrorEvent) = Unit

    open fun hideNotice(event: HideNoticeEvent) = Unit

    open fun showNotice(event: ShowNoticeEvent) = Unit
}
