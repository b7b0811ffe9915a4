package com.galvimex.dradato.ui.agenda.details

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AgendaEventDetailsActivity = com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
