package model

/** The place found for an agenda event's point of interest; [value] is null when none was found. */
class All2Location<T>(val value: T?)
