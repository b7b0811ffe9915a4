/*
 * Shows the settings screen and forwards its clicks to a SettingsPresenter, which is built in
 * onCreate with this fragment as its view. The view binding lives only from onViewCreated to
 * onDestroyView, and every view-changing callback reads it through a getter that throws outside
 * that span. Whenever the page is both resumed and visible, the presenter's onResume and the
 * tracker's settings-page call run together, from either the lifecycle observer or
 * setUserVisibleHint. Results from launched screens come back through onActivityResult, where a
 * stored language that differs from the device language restarts the app from the splash screen.
 */
package com.galvimex.dradato.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.help.HelpActivity
import com.galvimex.dradato.ui.instadia.ui.InStadiaHomeActivity
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.opinion.MyOpinionActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.ui.webview.WebViewActivity
import io.didomi.sdk.Didomi
import java.util.Locale
import padding.TopPaddingViewModel
import lc.AccountManager
import lc.FontHelper
import lc.Navigation
import lc.XitiTracker
import lc.startForResult
import org.koin.core.component.inject
import z7.FragmentSettingsBinding
import z7.SettingsItemBinding
import zb.SettingsPresenter
import zb.SettingsPresenterImpl
import zb.SettingsView

class SettingsFragment : BaseFragment(),
    SettingsView {

    private var presenter: SettingsPresenter? = null

    private var _binding: FragmentSettingsBinding? = null

    /**
     * Koin Lazy holders; the delegated properties accountManager and settingsViewModel near the
     * end resolve them on first read.
     */
    private val accountManagerLazy = inject<AccountManager>()
    private val settingsViewModelLazy = inject<XitiTracker>()

    override fun getLayoutId() = R.layout.fragment_settings

    fun getPresenter() = presenter

    fun setPresenter(presenter: SettingsPresenter?) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so onViewCreated can use presenter!! to read the feature
        // states.
        setPresenter(SettingsPresenterImpl(this))
    }

    override fun onDestroyView() {
        // Cleared before super, and from here on the binding getter throws, so view callbacks must
        // not arrive after this.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSettingsBinding.bind(view).also { binding ->
            binding.toolbar.toolbarType(RgToolbar.Type.ACCOUNT, onBackClick = {})
            // The feature states are read once here; setFeatureEnabled later copies the first one,
            // so it relies on this state being set.
            binding.feature.featureView.setState(presenter!!.getFeatureState())
            binding.feature.secondFeatureView.setState(presenter!!.getSecondFeatureState())

            binding.backButton.setOnClickListener { onBackClick(it) }
            // The description joins two strings, and only the second gets the FontHelper typeface;
            // its span covers 0 to length with SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at its
            // end would take the typeface too.
            val mainLine = SpannableString(
                binding.root.context.getString(
                    R.string.menu_dark_mode_description_light_line
                )
            )
            val secondLine = SpannableString(
                binding.root.context.getString(
                    R.string.menu_dark_mode_description_bold_line
                )
            ).also { secondLine ->
                secondLine.setSpan(
                    FontHelper.TypefaceSpan(
                        FontHelper.typeface(requireContext())
                    ),
                    0,
                    secondLine.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            binding.darkModeDescription.text = SpannableStringBuilder()
                .append(mainLine)
                .append(secondLine)

            // A tap asks for the opposite of the switch's current state but does not flip the
            // switch itself; the switch only changes in setDarkModeChecked.
            binding.darkModeContainer.setOnClickListener { onSwitchToggled(binding, it) }

            // Each row is filled by bindMenuItem; the lambdas use presenter?. so a click does
            // nothing if presenter is null.
            binding.myAccount.bindMenuItem(R.drawable.settings_ic_my_account, R.string.menu_services_my_account) { presenter?.onMyAccountClicked() }
            binding.myLanguage.bindMenuItem(R.drawable.settings_ic_my_language, R.string.menu_services_language) { presenter?.onMyLanguageClicked() }
            binding.myNotifications.bindMenuItem(R.drawable.settings_ic_my_notifications, R.string.menu_services_my_notifications) { presenter?.onMyNotificationsClicked() }
            binding.myData.bindMenuItem(R.drawable.settings_ic_my_data, R.string.menu_services_data) { presenter?.onMyDataClicked() }
            binding.helpAndSupport.bindMenuItem(R.drawable.settings_ic_help_and_support, R.string.menu_services_help_and_support) { presenter?.onHelpClicked() }
            binding.yourOpinion.bindMenuItem(R.drawable.settings_ic_your_opinion, R.string.menu_services_rate) { presenter?.onYourOpinionClicked() }

            binding.disconnect.setOnClickListener { onProfileClick(it) }
            binding.logoutButton.setOnClickListener { onLogoutClick(it) }
            binding.refreshButton.setOnClickListener { onRefreshClick(it) }

            // The padding value comes from a ViewModel scoped to the activity, so it is shared
            // with anything else in that activity; a null value becomes 0, and observing with
            // viewLifecycleOwner stops updates once the view is destroyed.
            ViewModelProvider(requireActivity()).get(TopPaddingViewModel::class.java).topPadding.observe(viewLifecycleOwner) { top ->
                this.binding.contentContainer.setPadding(0, top ?: 0, 0, 0)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                // A resumed fragment can still be hidden under the visibility-hint scheme, so the
                // refresh and tracking run only when the hint is true; setUserVisibleHint handles
                // the fragment becoming visible later.
                if (userVisibleHint) {
                    presenter?.onResume()
                    settingsViewModel.trackSettingsPage()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }
        })
    }

    private fun onBackClick(view: View) = presenter?.onBackClicked()

    private fun onSwitchToggled(binding: FragmentSettingsBinding, view: View) {
        presenter?.onDarkModeToggled(!binding.darkModeSwitch.isChecked)
    }

    private fun onProfileClick(view: View) = presenter?.onProfileClicked()

    private fun onLogoutClick(view: View) = presenter?.onLogoutClicked()

    private fun onRefreshClick(view: View) = presenter?.onRefreshClicked()

    override fun setDarkModeChecked(checked: Boolean) {
        // checked only sets the switch; the mode to apply is read from accountManager.
        val targetNightMode = if (accountManager.isDarkModeEnabled())
            AppCompatDelegate.MODE_NIGHT_YES else
            AppCompatDelegate.MODE_NIGHT_NO

        binding.darkModeSwitch.isChecked = checked
        if (AppCompatDelegate.getDefaultNightMode() != targetNightMode) {
            // The mode is changed only when it differs from the current default, and only after
            // 500 ms; setDefaultNightMode can recreate activities, so the delay lets the switch
            // change show first and the check avoids a change on repeated calls with the same
            // mode.
            binding.darkModeSwitch.postDelayed({
                applyNightMode(targetNightMode)
            }, 500)
        }
    }

    override fun setUserInfo(loggedIn: Boolean, name: String?) {
        // Example: loggedIn false hides the greeting and the disconnect row, shows
        // connectContainer and dims myAccount to 0.35 alpha, though its click listener stays
        // active.
        binding.name.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.name.text = "${getString(R.string.menu_services_hello)} $name"

        binding.connectContainer.visibility = if (!loggedIn) View.VISIBLE else View.GONE
        binding.myAccount.root.alpha = if (loggedIn) 1.0f else 0.35f
        binding.disconnect.visibility = if (!loggedIn) View.GONE else View.VISIBLE
    }

    /**
     * Both pages go through Navigation.navigate with a launch lambda, while the other open methods
     * call startForResult directly.
     */
    override fun openLegalPage() = Navigation.navigate(requireContext(), {
        startForResult(Navigation.legalIntent(requireContext()))
    })

    override fun openDataPolicy() = Navigation.navigate(requireContext(), {
        startForResult(Navigation.dataPolicyIntent(requireContext(), true, false))
    })

    override fun openMyAccount() =
        startForResult(AccountActivity.createIntent(requireContext()))

    override fun openMyOpinion() =
        startForResult(MyOpinionActivity.getLaunchIntent(requireContext()))

    override fun openNotifications() =
        startForResult(NotificationsActivity.createIntent(requireContext()))

    override fun openAccountSettings() =
        startForResult(AccountActivity.createSettingsIntent(requireContext()))

    override fun openInStadia() =
        startForResult(InStadiaHomeActivity.createIntent(requireContext(), -1))

    override fun openHelp() =
        startForResult(HelpActivity.getLaunchIntent(requireContext()))

    override fun showConsentPreferences() =
        Didomi.o().E { showConsentDialog(this) }

    /**
     * Both URL methods open WebViewActivity with the companion's fixed userAgent.
     */
    override fun openUrl(url: String) =
        startForResult(WebViewActivity.createIntent(requireContext(), url, userAgent))

    override fun openExternalUrl(url: String) =
        startForResult(WebViewActivity.createIntent(requireContext(), url, userAgent))

    /**
     * Shown on childFragmentManager with the class's simple name as tag, so the dialog belongs to
     * this fragment.
     */
    override fun showLanguagePicker() =
        LanguageDialog.newInstance()
            .show(childFragmentManager, LanguageDialog::class.java.simpleName)

    override fun setYourOpinionVisible(visible: Boolean) {
        binding.yourOpinion.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMyNotificationsVisible(visible: Boolean) {
        binding.myNotifications.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSignOutDialog() {
        val context = requireContext()
        // The positive button goes to onLogoutConfirmed; the negative one does nothing beyond the
        // dialog's own dismissal.
        AlertDialog.Builder(context)
            .setMessage(R.string.menu_sign_out_prompt)
            .setPositiveButton(R.string.alert_button_logout) { di, position ->
                onLogoutConfirmed(di, position)
            }
            .setNegativeButton(R.string.alert_button_cancel) { di, position ->
                onCancelClicked(di, position)
            }
            .create()
            .show()
    }

    override fun setFeatureEnabled(enabled: Boolean) =
        binding.feature.featureView.setState(
            binding.feature.featureView.state!!.copy(
                enabled = enabled
            )
        )

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // context is null before attach and after detach, so a hint set then only updates the
        // stored flag; otherwise this repeats the onResume path.
        if (context != null && isVisibleToUser) {
            presenter?.onResume()
            settingsViewModel.trackSettingsPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1001 are checked; if the stored language no longer
        // matches deviceLanguage, the app is restarted.
        if (requestCode == 1001 && accountManager.getLanguage() != deviceLanguage) {
            restartApp()
        }
    }

    private fun restartApp() {
        // NEW_TASK with CLEAR_TASK ends the current task's activities and makes SplashActivity the
        // root of a new task.
        startActivity(
            Intent(requireContext(), SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private fun applyNightMode(mode: Int) { AppCompatDelegate.setDefaultNightMode(mode) }

    /**
     * Fills one shared row layout with an icon, a label and a click listener that runs onClicked.
     */
    private fun SettingsItemBinding.bindMenuItem(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        onClicked: () -> Unit
    ) {
        image.setImageResource(icon)
        label.setText(title)
        root.setOnClickListener { onClicked() }
    }

    // First preferred device language that is French or English, otherwise the first one
    private val deviceLanguage: String
        get() {
            // LocaleList exists only from API N, so older versions use the single default Locale's
            // language.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                var index = 0

                // Example: preferred locales de, en, fr give index 0 skipped and "en" from index
                // 1; with de and it only, index reaches 2, size is not above 2, and "de" from
                // index 0 is returned.
                do {
                    if (LocaleList.getDefault().size() > index) {
                        if (LocaleList.getDefault()[index].language != Locale.FRENCH.language && LocaleList.getDefault()[index].language != Locale.ENGLISH.language) {
                            ++index; continue
                        }

                        return LocaleList.getDefault()[index].language
                    }

                    return LocaleList.getDefault()[0].language
                } while (true)

            } else Locale.getDefault().language
        }

    /**
     * Non-null access to _binding, valid only between onViewCreated and onDestroyView.
     */
    private val binding get() = _binding!!

    private val accountManager by accountManagerLazy

    private val settingsViewModel by settingsViewModelLazy

    private fun onCancelClicked(di: DialogInterface, position: Int) {}

    /**
     * Confirming sign-out opens AccountActivity instead of signing out in this fragment.
     */
    private fun onLogoutConfirmed(di: DialogInterface, position: Int) {
        startForResult(AccountActivity.createIntent(requireContext()))
    }

    private fun showConsentDialog(fragment: SettingsFragment) { fragment.activity?.let { Didomi.o().J(it) } }

    companion object {
        /**
         * Sent as the user agent for every page opened through openUrl and openExternalUrl.
         */
        private const val userAgent = "App / rgmobileapp: 9.7"
    }

}
