package deeplink

/**
 * The main screen's deep link handler, injected by MainActivity; the tab links go through
 * DeepLinkViewModel and the others through DeepLinkRouter.
 */
class DeepLinkHandler
