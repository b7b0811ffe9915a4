package scheduling

/** The queue a logged task runs on: its prefix starts the line in ViewTextHelpers.logMessage. */
class LogPrefix(val prefix: String)
