/*
 * Builds the settings and account screen. onCreate creates an AccountSettingsHelper, and once the
 * view exists the fragment binds the toolbar, two service tiles, the dark-mode row, six icon rows
 * and several text links. Each click handler holds the fragment and reads controller when tapped,
 * so the helper must exist before the views are bound; onCreate running before onViewCreated keeps
 * that true. The binding lives only between onViewCreated and onDestroyView. onDestroyView
 * disposes the helper's observer before the binding is cleared.
 */
package app.menu

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.binding.FeatureBinding
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.applyViewInsets
import app.home.ToolbarCallback
import app.toolbar.model.FunctionClickListener
import app.toolbar.model.NavigationMode
import app.ui.binding.FragmentSettingsBinding
import com.galvimex.androlandgarros.R
import app.callbacks.FragmentLifecycleObserver
import analytics.StyledTypefaceSpan
import androidx.core.content.res.ResourcesCompat
import app.base.BaseFragment
import app.matches2.LazyDependency
import app.ui.action.BindingClickListener
import io.reactivex.disposables.Disposable
import app.model6.ColorRef
import app.model6.FeatureUI
import app.model6.ImageRef
import app.model6.TextRef
import z5.ButtonAction

// Variant 1 of SearchScreenBinding binds fragment_settings: these are the views its loosely named
// slots hold.
val FragmentSettingsBinding.darkModeForeground get() = button1 as View
/**
 * These casts run on every access, so a slot of another view type throws ClassCastException on
 * first use rather than at bind time.
 */
val FragmentSettingsBinding.darkModeSwitcher get() = button2 as SwitchCompat
val FragmentSettingsBinding.disconnect get() = button3 as TextView
val FragmentSettingsBinding.myAccount get() = list1 as ButtonAction
val FragmentSettingsBinding.myNotifications get() = list2 as ButtonAction
val FragmentSettingsBinding.spectatorServices get() = searchView as FeatureBinding
val FragmentSettingsBinding.yourOpinion get() = swipeRefresh as ButtonAction

class SettingsFragment : BaseFragment() {

    /**
     * Both values are resolved on first access under a lock, so concurrent first reads still build
     * each dependency only once.
     */
    val accountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependency(this, 8))
    val settingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependency(this, 9))

    /**
     * This is set in onCreate. The click classes read it through ?.let, so a tap while it is null
     * does nothing.
     */
    var controller: AccountSettingsHelper? = null
    /**
     * This is nulled in onDestroyView, so the fragment does not keep views alive while it sits on
     * the back stack without a view.
     */
    var binding: FragmentSettingsBinding? = null

    /**
     * Fills a reusable row: sets its icon and title resources and wraps the supplied lambda in a
     * click listener on the row's root view.
     */
    fun bindSettingRow(
        action: ButtonAction, @DrawableRes icon: Int, @StringRes title: Int, click: () -> Unit
    ) =
        with(action) {
            this.icon.setImageResource(icon)
            this.title.setText(title)
            this.root.setOnClickListener(FunctionClickListener(click, 1))
        }

    override val layoutId: Int
        get() = R.layout.fragment_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        controller = AccountSettingsHelper(this)
    }

    /**
     * The observer is disposed while the view still exists, before the binding is dropped and
     * before super tears the view down.
     */
    override fun onDestroyView() {
        (controller?.observer as Disposable?)?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is kept both in the field, for later callers such as onDestroyView, and in a
        // local, to avoid null checks below.
        val binding = FragmentSettingsBinding.bind(view).also { this.binding = it }
        (binding.getRoot() as ViewGroup).applyViewInsets(binding.toolbar)

        binding.toolbar.updateState(
            NavigationMode.ACCOUNT,
            onActionClick = ToolbarCallback(0)
        )

        // The !! throws if onCreate has not run, and onCreate always runs before this callback.
        val ticketsController = controller!!
        // The ticket tile's availability comes from the remote-config key "ticketing_instadia".
        // When the availability extensions or their ticket entry are missing, the safe calls leave
        // the unavailability title and text null.
        binding.spectatorServices.featureRight.setState(
            FeatureUI(isAvailable = ticketsController.remoteConfig.config.isContentAvailable("ticketing_instadia"),
                backgroundColor = ColorRef(R.color.app_beige),
                icon = ImageRef(R.drawable.feature_ic_tickets),
                text = TextRef(R.string.menu_services_tickets),
                unAvailabilityTitle = ticketsController.remoteConfig.config.contentAvailabilityExtensions
                    ?.tickets?.availabilityTitle?.localize(),
                unAvailabilityText = ticketsController.remoteConfig.config.contentAvailabilityExtensions
                    ?.tickets?.availabilityLabel?.localize(),
                _onClicked = AccountActionCallback(ticketsController, 1)
            )
        )

        // The left tile is always available, so it needs no unavailability text.
        binding.spectatorServices.featureLeft.setState(
            FeatureUI(isAvailable = true,
                backgroundColor = ColorRef(R.color.app_silver),
                icon = ImageRef(R.drawable.feature_ic_instadia),
                text = TextRef(R.string.menu_services_instadia),
                unAvailabilityText = null,
                _onClicked = AccountActionCallback(controller!!, 0)
            )
        )

        // Action 5 falls into the listener's else branch, which opens the login page.
        binding.connectButton.setOnClickListener(
            SettingsItemClickListener(
                action = 5,
                fragment = this
            )
        )

        val lightModeText = SpannableString(binding.getRoot().context.getString(R.string.menu_dark_mode_description_light_line))
        val boldModeText = SpannableString(binding.getRoot().context.getString(R.string.menu_dark_mode_description_bold_line))
        // The !! throws if the bold font resource cannot be loaded.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.rg_text_bold)!!
        // The span covers the whole bold line, and SPAN_EXCLUSIVE_INCLUSIVE would also stretch it
        // over text appended right after.
        boldModeText.setSpan(StyledTypefaceSpan(typeface), 0, boldModeText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // The two lines are joined as they are, light first and bold second, with no separator
        // added here; any break must come from the strings.
        with(binding.darkModeDescription1) {
            this.text = SpannableStringBuilder()
                .append(lightModeText)
                .append(boldModeText)
        }

        // This overlay view stands in for the switch. It is made focusable and clickable, and its
        // delegate reports it as a switch with the real switcher's state.
        binding.darkModeForeground.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isClickable = true
            isFocusable = true
            accessibilityDelegate = SwitchAccessibilityDelegate(binding)
            setOnClickListener(BindingClickListener(2, this@SettingsFragment, binding))
        }

        // The rows map to invoker actions as follows: account 2, language 3, notifications 4, data
        // 5, help 0, opinion 1.
        bindSettingRow(
            binding.myAccount,
            R.drawable.settings_ic_my_account,
            R.string.menu_services_my_account,
            SettingsActionInvoker(this, 2)
        )

        bindSettingRow(
            binding.myLanguage,
            R.drawable.settings_ic_my_language,
            R.string.menu_services_language,
            SettingsActionInvoker(this, 3)
        )

        bindSettingRow(
            binding.myNotifications,
            R.drawable.settings_ic_my_notifications,
            R.string.menu_services_my_notifications,
            SettingsActionInvoker(this, 4)
        )

        bindSettingRow(
            binding.myData,
            R.drawable.settings_ic_my_data,
            R.string.menu_services_data,
            SettingsActionInvoker(this, 5)
        )

        bindSettingRow(
            binding.helpAndSupport,
            R.drawable.settings_ic_help_and_support,
            R.string.menu_services_help_and_support,
            SettingsActionInvoker(this, 0)
        )

        bindSettingRow(
            binding.yourOpinion,
            R.drawable.settings_ic_your_opinion,
            R.string.menu_services_rate,
            SettingsActionInvoker(this, 1)
        )

        // Disconnect uses action 1, which asks for confirmation before signing out.
        binding.disconnect.setOnClickListener(
            SettingsItemClickListener(
                action = 1,
                fragment = this
            )
        )

        binding.privacyPolicy.setOnClickListener(
            SettingsItemClickListener(
                action = 0,
                fragment = this
            )
        )

        binding.accessibility.setOnClickListener(
            SettingsItemClickListener(
                action = 2,
                fragment = this
            )
        )

        binding.legalTerms.setOnClickListener(
            SettingsItemClickListener(
                action = 3,
                fragment = this
            )
        )

        binding.cgv.setOnClickListener(
            SettingsItemClickListener(
                action = 4,
                fragment = this
            )
        )

        // The observer is added to the view lifecycle, not the fragment's, so each new view gets
        // its own observer.
        viewLifecycleOwner.lifecycle.addObserver(FragmentLifecycleObserver(this, 9))
    }
}
