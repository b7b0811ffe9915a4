/*
 * A one-argument function object whose kind picks the job. Kind 0 returns whether notifications
 * are enabled for owner.context; any other kind passes a Boolean to
 * owner.setGlobalNotificationsEnabled.
 */
package analytics

import androidx.core.app.NotificationManagerCompat

class SettingsCallback(
    private val owner: NotificationSettings,
    private val kind: Int
    ) : (Any?) -> Any? {
        public override fun invoke(p1: Any?): Any? {
            when(kind) {
                0 -> { p1 as Long
            return NotificationManagerCompat.from(owner.context).areNotificationsEnabled()
                }
                else -> { p1 as Boolean
            owner.setGlobalNotificationsEnabled(p1)
            return Unit
                }
            }
        }
    }
