package app.lists

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ScrollableListFragment = app.agenda.AgendaEventDetailsFragment
