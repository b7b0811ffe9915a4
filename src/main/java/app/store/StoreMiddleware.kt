package app.store

/**
 * The middleware argument that a [store.StateStore] is built with (kind 26 of a merged class). The
 * store hands its actions straight to its engine, so the middleware holds only its kind.
 */
class StoreMiddleware(val kind: Int)
