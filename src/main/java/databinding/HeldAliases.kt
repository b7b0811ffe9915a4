package databinding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TeamCellBinding = app.ui.binding.MatchCardBinding
typealias MatchCellBinding = app.ui.binding.MatchDoubleCellBinding
typealias FragmentMatchesTabBinding = com.galvimex.dradato.databinding.FragmentMatchesTabBinding
typealias WebInstadiaBinding = bindings.ActivityWebSimpleBinding
typealias ActivityMatchDetailsByInfosisBinding = app.ui.binding.MainScreenBinding
typealias PlayerDetailsBinding = app.ui.binding.PlayerDetailsBinding
