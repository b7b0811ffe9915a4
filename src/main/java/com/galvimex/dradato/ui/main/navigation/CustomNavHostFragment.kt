package com.galvimex.dradato.ui.main.navigation

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CustomNavHostFragment = app.navigation.AppKoinComponent
