package home

/** Marker of the elements that the home screen lays out and reacts to. */
interface HomeElement : HomeEvent
