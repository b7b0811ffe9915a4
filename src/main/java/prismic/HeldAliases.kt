package prismic

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AtosPrismicContentApiManager = com.galvimex.dradato.api.atos.prismic.AtosPrismicContentApiManager
