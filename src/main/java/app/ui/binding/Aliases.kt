package app.ui.binding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketsTimeoutItemBinding = app.ui.binding.TicketExceededBinding
typealias ItemMatchDateBinding = app.ui.binding.FrameTextBinding
typealias ItemCategoryFilterBinding = app.ui.binding.ActionButtonBinding
typealias ItemDayFilterBinding = app.ui.binding.BaseTextPairBinding
typealias SchedulePagerBinding = app.ui.binding.HomeNewsCarouselBinding
