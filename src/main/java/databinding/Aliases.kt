package databinding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FragmentPlayScreenBinding = com.galvimex.androlandgarros.databinding.FragmentPlayScreenBinding
typealias ItemNoDataBinding = app.ui.binding.EmptyStateBinding
typealias LabelValueBinding = app.ui.binding.LabelValueBinding
typealias MediaViewBinding = app.ui.binding.EventCardBinding
typealias ActivityTutorialOutstadiaBinding = ActivityTutorialPlayersBinding
