package status

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaKind = app.match.MatchStatus
typealias TennisMediaKind = app.match.MatchStatus
