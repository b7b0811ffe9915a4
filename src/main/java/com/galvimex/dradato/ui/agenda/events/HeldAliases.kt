package com.galvimex.dradato.ui.agenda.events

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AgendaEventsActivity = com.galvimex.dradato.ui.agenda.AgendaActivity
