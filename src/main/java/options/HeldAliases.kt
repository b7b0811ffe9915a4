package options

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ToggleController = app.notifications.MatchSubscriptionToggle
