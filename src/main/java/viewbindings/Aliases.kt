package viewbindings

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketsEmptyCalendarListItemBinding = app.ui.binding.TicketsEmptyCalendarListItemBinding
typealias PlayerItemBinding = app.ui.binding.ItemBindingBase
