package app.store

/** An event queued for the store's reducer; [predicate] ties it to the command job that produced it. */
internal class Action<Event>(val event: Event, val predicate: Any?)
