package app.schedule2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias LiveMatches = livematches.LiveMatchesData
typealias Leaderboard = app.schedule2.MatchesPayload
