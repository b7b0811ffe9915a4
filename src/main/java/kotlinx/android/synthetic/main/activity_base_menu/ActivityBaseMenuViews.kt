package kotlinx.android.synthetic.main.activity_base_menu

import android.app.Activity
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.menu.bottommenu.BottomMenuView

// Views of activity_base_menu, as the Kotlin Android Extensions plugin exposed them.
val Activity.drawer: DrawerLayout get() = findViewById(R.id.drawer)
val Activity.content: FrameLayout get() = findViewById(R.id.content)
val Activity.bottomMenu: BottomMenuView get() = findViewById(R.id.bottomMenu)
