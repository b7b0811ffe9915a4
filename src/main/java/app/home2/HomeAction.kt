package app.home2

/**
 * An input of the in-stadium home reducer: the load and click objects, the paging wrapper and the
 * scene updates that HomeReducer takes in.
 */
interface HomeAction
