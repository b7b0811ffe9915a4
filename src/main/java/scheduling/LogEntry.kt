package scheduling

/** A logged task: its message follows the padded request name in ViewTextHelpers.logMessage. */
class LogEntry(val message: String)
