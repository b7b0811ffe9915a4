package news

/** A read of the home screen's news; every read the code builds passes 2 and no key, kept as given. */
class NewsRequest(val mode: Int, val key: Any?)
