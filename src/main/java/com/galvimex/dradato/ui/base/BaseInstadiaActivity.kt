/*
 * Marks an activity as an in-stadia screen with no bottom menu item. When closeOnLogout is true,
 * it watches the user and, once nobody is logged in, opens InStadiaActivity with a fade animation.
 */
package com.galvimex.dradato.ui.base

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.galvimex.dradato.models.login.User
import com.galvimex.dradato.ui.instadia.InStadiaActivity
import com.galvimex.dradato.utils.LoginManager

abstract class BaseInstadiaActivity : BaseMenuActivity() {

    override val isInstadiaActivity: Boolean = true

    /**
     * The override stays open; because it is false here, the logout block in onCreate runs only
     * for a subclass that sets it to true.
     */
    override val closeOnLogout = false

    override fun getLaunchMenuItemId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (closeOnLogout) {
            LoginManager.getUserLiveData().observe(this, Observer<User> {
                if (!LoginManager.isLoggedIn) {
                    val launchIntent = InStadiaActivity.createIntent(this)
                    // API 21 and newer use the framework options; older versions go through
                    // ActivityCompat.
                    if (Build.VERSION.SDK_INT >= 21) {
                        startActivity(launchIntent, ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                    } else {
                        ActivityCompat.startActivity(this, launchIntent, ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                    }
                }
            })
        }
    }
}
