package kotlinx.android.synthetic.main.fragment_fan

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.R

// Views of fragment_fan, as the Kotlin Android Extensions plugin exposed them.
val Fragment.webview: WebView get() = requireView().findViewById(R.id.webview)
