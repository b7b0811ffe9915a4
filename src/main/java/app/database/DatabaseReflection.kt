package app.database

import app.home.ServiceFactory

/**
 * The framework database's reflective lookup of SQLiteDatabase.getThreadSession, made once on first use
 * (ServiceFactory kind 4); kind 5 looks up beginTransaction on the type it returns.
 */
object DatabaseReflection {
    val threadSessionMethod: Lazy<Any?> = lazy(ServiceFactory(4))
}
