package app.callbacks2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab set-up of a pager whose tabs only mark the pages (a carousel's page indicator): the tabs get
 * no text. [kind] is the id of the carousel that asks for it.
 */
class TabConfigurator(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}
