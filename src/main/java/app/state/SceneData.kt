package app.state

import app.core.getDataOrNull
import app.model6.Scene
import app.schedule2.MatchList

/** The match list a matches scene holds, or null while it has none. */
fun Scene<Any?>.dataOrNull(): MatchList? = getDataOrNull() as MatchList?
