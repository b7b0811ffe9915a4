package di

import analytics.PreferencesManager
import org.koin.core.component.KoinComponent

/**
 * The Koin lookup behind a helper's lazy dependency; [kind] 20 (the only one built) resolves the
 * preferences that ImmersiveModeHelper reads the dark mode from.
 */
class InjectProvider(private val component: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = component.getKoin().get<PreferencesManager>()
}
