package app.ui.binding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView

/** The views of fragment_profile (the profile screen), in the order the fragment looks them up. */
class CloseButtonDelegate(
    val root: NestedScrollView,
    val birthDate: TextView,
    val birthDateText: TextView,
    val btnEditProfileAccount: ImageButton,
    val btnEditProfileConsent: ImageButton,
    val btnEditProfileContact: ImageButton,
    val civilite: TextView,
    val civiliteText: TextView,
    val email: EditText,
    val emailText: TextView,
    val firstName: TextView,
    val firstNameText: TextView,
    val iconConsent1: ImageView,
    val iconConsent2: ImageView,
    val iconContainerConsent1: FrameLayout,
    val iconContainerConsent2: FrameLayout,
    val lastName: TextView,
    val lastNameText: TextView,
    val passwordText: TextView,
    val phone: EditText,
    val phoneText: TextView,
    val removeAccount: TextView,
    val username: EditText,
    val usernameText: TextView
)
