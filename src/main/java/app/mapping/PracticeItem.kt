/*
 * Wraps one practice session as a list row whose view type is 1.
 */
package app.mapping

import app.model.schedule.MatchInfo

class PracticeItem(val practice: MatchInfo) : IndexHolder(1)
