package com.galvimex.dradato.databinding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ItemNewsBinding = app.ui.binding.MediaItemBinding
typealias ItemAgendaEventBinding = app.ui.binding.AgendaEventBinding
typealias ItemPelteTiaActivityBinding = app.ui.binding.AgendaEventBindingImpl
