package com.galvimex.dradato.ui.base

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TransparentDialogActivity = com.galvimex.dradato.ui.instadia.TransparentDialogActivity
