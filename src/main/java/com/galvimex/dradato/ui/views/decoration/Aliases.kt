package com.galvimex.dradato.ui.views.decoration

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias GridDecoration = app.schedule.SpacingItemDecoration
