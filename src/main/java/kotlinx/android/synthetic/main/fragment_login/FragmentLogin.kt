package kotlinx.android.synthetic.main.fragment_login

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.R

// Views of fragment_login, as the Kotlin Android Extensions plugin exposed them.
val Fragment.name: EditText get() = requireView().findViewById(R.id.name)
val Fragment.password: EditText get() = requireView().findViewById(R.id.password)
val Fragment.login: TextView get() = requireView().findViewById(R.id.login)
