package app.ui.binding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FragmentSettingsBinding = app.ui.binding.SearchScreenBinding
typealias MatchesTabBinding = com.galvimex.dradato.databinding.FragmentMatchesTabBinding
typealias MediaSessionBinder = binding.MediaSessionBinder
typealias MatchPlayerContainerBinding = app.ui.binding.PlayerInfoBinding
typealias ItemLoadingBinding = app.ui.binding.ItemBinding2
typealias TabsBinding = app.ui.binding.PlayerDetailsBinding
typealias TicketImportInputBinding = com.galvimex.androlandgarros.databinding.FragmentTicketTransmitBinding
