package contact

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ContactFragment = com.galvimex.dradato.ui.help.contact.FragmentContact
