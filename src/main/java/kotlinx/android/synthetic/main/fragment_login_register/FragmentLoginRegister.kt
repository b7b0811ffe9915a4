/*
 * Fetch fragment_login_register's form views by id from the fragment's view on each read,
 * uncached; requireView throws outside the fragment's view lifetime.
 */
package kotlinx.android.synthetic.main.fragment_login_register

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.login.view.LoginSpinnerView

// Views of fragment_login_register, as the Kotlin Android Extensions plugin exposed them.
val Fragment.gender: LoginSpinnerView get() = requireView().findViewById(R.id.gender)
/**
 * gender is a LoginSpinnerView, and each getter here casts whatever view carries its id to the
 * declared type, so a different class there throws on read.
 */
val Fragment.lastName: EditText get() = requireView().findViewById(R.id.lastName)
val Fragment.firstName: EditText get() = requireView().findViewById(R.id.firstName)
val Fragment.date: TextView get() = requireView().findViewById(R.id.date)
val Fragment.email: EditText get() = requireView().findViewById(R.id.email)
val Fragment.later: TextView get() = requireView().findViewById(R.id.later)
val Fragment.next: TextView get() = requireView().findViewById(R.id.next)
