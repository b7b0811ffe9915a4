package data

import com.google.gson.Gson

/** A repository of one of the app's servers, whose JSON it reads and writes with [gson]. */
abstract class BaseRepository(@JvmField val gson: Gson)
