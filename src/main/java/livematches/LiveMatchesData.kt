package livematches

/** The matches being played now under the main screen's name: the scoring server's live feed, court by court. */
typealias LiveMatchesData = app.schedule2.MatchSchedule
