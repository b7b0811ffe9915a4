package app.loader

/** The single data value of a full-screen loader cell: every such cell shows the same loader. */
object FullLoaderData
