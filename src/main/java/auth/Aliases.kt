package auth

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AuthenticationException = com.galvimex.dradato.api.RGAuthException
typealias AuthException = com.galvimex.dradato.api.RGAuthException
