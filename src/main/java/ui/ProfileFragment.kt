/*
 * Shows the signed-in user's profile. It builds a view holder from the layout, wires the edit and
 * delete buttons, and routes an optional deep link. Then it starts a token refresh that fetches
 * and displays the profile. The fetch is an RxJava chain whose steps are ProfileCallback instances
 * with type codes 1, 2 and 3. Its subscription is kept in presenter.refreshing so that view
 * teardown can dispose it, and binding lives only between onViewCreated and onDestroyView.
 */
package ui

import org.koin.core.context.GlobalContext
import adapters.LambdaAdapter
import analytics.LocaleUtils
import analytics.Profile
import analytics.ProfileDestination
import analytics.SettingsDestination
import analytics.XitiTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.base.BaseListFragment
import app.ui.binding.CloseButtonDelegate
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import views.ViewLookup

class ProfileFragment : BaseListFragment() {

    /**
     * Set in onAttach by casting the host activity. Hosting this fragment in any other activity
     * throws ClassCastException.
     */
    lateinit var accountActivity: AccountActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        accountActivity = activity as AccountActivity
    }

    companion object {
        /** Appends a colon to the label text, with a leading space when [LocaleUtils.isFrench] holds. */
        @JvmStatic
        fun appendColon(textView: TextView) {
            // Example: "Nom" becomes "Nom :" in French, and "Name" becomes "Name:" otherwise.
            textView.text =
                if (LocaleUtils.isFrench) "${textView.text} :" else "${textView.text}:"
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * Null outside the view's lifetime. ProfileCallback skips all view updates while it is null.
     */
    var binding: CloseButtonDelegate? = null
    /**
     * Created anew in each onViewCreated. It holds the services the fetch uses and the fetch's
     * subscription.
     */
    lateinit var presenter: MatchDetailsPresenter

    override fun onDestroyView() {
        // Clearing binding means a late result finds no views. Disposing refreshing stops the
        // fetch from outliving the view.
        binding = null
        presenter.refreshing?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = getContentView()

        // Looks up a child view of the layout, failing with its resource name when it is missing.
        fun <T : View> required(id: Int): T =
            ViewLookup.findChild(id, root) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val birthDate = required<TextView>(R.id.birthDate)
        val birthDateText = required<TextView>(R.id.birthDateText)
        val btnEditProfileAccount = required<ImageButton>(R.id.btnEditProfileAccount)
        val btnEditProfileConsent = required<ImageButton>(R.id.btnEditProfileConsent)
        val btnEditProfileContact = required<ImageButton>(R.id.btnEditProfileContact)
        val civilite = required<TextView>(R.id.civilite)
        val civiliteText = required<TextView>(R.id.civiliteText)
        // These views are looked up only to check that they exist. A layout missing any of them
        // fails here, naming its resource.
        required<TextView>(R.id.descriptionConsent1)
        required<TextView>(R.id.descriptionConsent2)
        val email = required<EditText>(R.id.email)
        val emailText = required<TextView>(R.id.emailText)
        val firstName = required<TextView>(R.id.firstName)
        val firstNameText = required<TextView>(R.id.firstNameText)
        val iconConsent1 = required<ImageView>(R.id.iconConsent1)
        val iconConsent2 = required<ImageView>(R.id.iconConsent2)
        val iconContainerConsent1 = required<FrameLayout>(R.id.iconContainerConsent1)
        val iconContainerConsent2 = required<FrameLayout>(R.id.iconContainerConsent2)
        val lastName = required<TextView>(R.id.lastName)
        val lastNameText = required<TextView>(R.id.lastNameText)
        val passwordText = required<TextView>(R.id.passwordText)
        val phone = required<EditText>(R.id.phone)
        val phoneText = required<TextView>(R.id.phoneText)
        val removeAccount = required<TextView>(R.id.removeAccount)
        required<TextView>(R.id.titleConsent1)
        required<TextView>(R.id.titleConsent2)
        required<CardView>(R.id.userConsentContent)
        required<LinearLayout>(R.id.userConsentTitle)
        required<CardView>(R.id.userCredentialsContent)
        required<LinearLayout>(R.id.userCredentialsTitle)
        required<CardView>(R.id.userDataContent)
        required<LinearLayout>(R.id.userDataTitle)
        required<CardView>(R.id.userEmailContent)
        required<LinearLayout>(R.id.userEmailTitle)
        val username = required<EditText>(R.id.username)
        val usernameText = required<TextView>(R.id.usernameText)

        // Arguments must follow the holder's constructor order. The root is cast to
        // NestedScrollView, so a root of another type throws.
        binding = CloseButtonDelegate(
                root as NestedScrollView,
                birthDate,
                birthDateText,
                btnEditProfileAccount,
                btnEditProfileConsent,
                btnEditProfileContact,
                civilite,
                civiliteText,
                email,
                emailText,
                firstName,
                firstNameText,
                iconConsent1,
                iconConsent2,
                iconContainerConsent1,
                iconContainerConsent2,
                lastName,
                lastNameText,
                passwordText,
                phone,
                phoneText,
                removeAccount,
                username,
                usernameText
        )
        presenter = MatchDetailsPresenter(this@ProfileFragment)
        // Email and phone are EditText fields but cannot take focus, so they display data without
        // accepting typing.
        email.isFocusable = false
        phone.isFocusable = false
        // The three edit buttons pass codes 0, 1 and 2, which ProfileActionListener maps to
        // Credentials, ContactDialog and Options.
        btnEditProfileAccount.setOnClickListener(
                ProfileActionListener(this@ProfileFragment, 0)
        )
        btnEditProfileContact.setOnClickListener(
                ProfileActionListener(this@ProfileFragment, 1)
        )
        btnEditProfileConsent.setOnClickListener(
                ProfileActionListener(this@ProfileFragment, 2)
        )
        // Resolves the tracker from the root dependency scope.
        val tracker = GlobalContext.get().get<Any?>(XitiTracker::class) as XitiTracker
        removeAccount.setOnClickListener(
                com.google.android.material.snackbar.AccountAgendaClickListener(
                        6,
                        this@ProfileFragment,
                        tracker
                )
        )
        tracker.trackPage("manage_my_account", 3, "My_account")
        // requireArguments throws IllegalStateException when the fragment has no arguments, so a
        // bundle must be supplied even without a deep link.
        val data = requireArguments()
        val route = data.run {
            // The class-typed getSerializable exists from API 33. Older versions use the untyped
            // call and a cast, which gives null when the key is absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("EXTRA_DEEP_LINK", ProfileDestination::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("EXTRA_DEEP_LINK") as ProfileDestination?
            }
        }
        // Only a settings destination triggers navigation. A profile destination or no extra
        // leaves the screen as it is.
        when (route) {
            is SettingsDestination -> presenter.loadMatches(route)
            is Profile,
            null -> {
            }
        }
        // Disposes any earlier fetch the presenter still holds before a new one is started.
        presenter.refreshing?.dispose()
        val userId = presenter.accountStore.accountToken?.userId ?: ""
        val fetchProfile = ProfileCallback(presenter, 1)
        val onProfile = ProfileCallback(presenter, 2)
        val onError = ProfileCallback(presenter, 3)
        // refreshTokens emits first, and fetchProfile (type 1) maps that to the zipped request.
        // The work runs on the io scheduler and results come back on the main thread, where
        // onProfile (type 2) fills the views. Errors go through ForwardingCallback type 0 to
        // onError (type 3), which shows the error view.
        presenter.refreshing = presenter.authConfig.refreshTokens(userId)
                .flatMap(LambdaAdapter(fetchProfile, 28))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LambdaAdapter(onProfile, 29),
                        ForwardingCallback(onError, 0)
                )
        // The loader is shown after subscribing. Results are delivered on the main thread, which
        // is busy running this method, so they cannot hide the loader before it shows.
        loadProfile()
    }

    /** The profile is being fetched: the loader shows until [clearError] or [showError]. */
    fun loadProfile() = showLoader()

    /** The profile arrived: its views show. */
    fun clearError() = hideLoader()

    /** The profile could not be fetched: the no-content view says so. */
    fun showError() = getNoContentView().showNoContent(R.string.common_content_error)

}
