package baseactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the binding that [inflateBinding] makes, held in a root frame.
 */
abstract class BaseBindingActivity : AppCompatActivity() {

    /**
     * The root frame ([root]), the inset types the content is padded for ([first]) and the content
     * view, with what the screen frames it in, that takes that padding ([fourth]).
     */
    class RootBinding(val root: FrameLayout, val first: Int, val fourth: View)

    private var contentBinding: ViewBinding? = null
    private var rootBinding: RootBinding? = null

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding

    /** The view the root frame holds around the content: the content itself, unless the screen adds to it. */
    open fun frame(content: View): View = content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val content = inflateBinding(layoutInflater, root)
        val frame = frame(content.root)
        root.addView(frame)
        contentBinding = content
        rootBinding = RootBinding(root, WindowInsetsCompat.Type.systemBars(), frame)
        setContentView(root)
    }

    fun requireBinding(): ViewBinding = checkNotNull(contentBinding) { "Binding used before onCreate" }

    /** The content binding, as [requireBinding] gives it. */
    val binding: ViewBinding get() = requireBinding()

    fun requireRootBinding(): RootBinding = checkNotNull(rootBinding) { "Binding used before onCreate" }
}
