package agendalist

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AgendaFragment = app.agenda2.AgendaFragment
