package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import menu.BottomMenuType

/**
 * An activity of the app's frame (despite its name): its own binding ([inflate]) fills the area of the content
 * container [ScreenBinding.left], under the player container [ScreenBinding.rootPadding];
 * [getBottomMenuType] names the tab of the main screen it belongs to, or null.
 */
abstract class GalleryFragment<B : ViewBinding> : AppCompatActivity() {

    /** The frame: [root] holds [rootPadding] at the top and [left], the content, below it. */
    class ScreenBinding(
        private val root: ConstraintLayout,
        @JvmField val left: FragmentContainerView,
        @JvmField val rootPadding: FragmentContainerView,
    ) : ViewBinding {
        override fun getRoot(): ConstraintLayout = root

        /** The insets code's name for [rootPadding], the player container. */
        val playerFragment: FragmentContainerView get() = rootPadding

        /** The tickets screen's names for [left], the content, and [rootPadding], the player container. */
        val first: FragmentContainerView get() = left
        val fourth: FragmentContainerView get() = rootPadding
    }

    private lateinit var screenBinding: ScreenBinding
    private lateinit var contentBinding: ViewBinding

    /** The content binding as the screens' presenters read it: null until [onCreate] has inflated it. */
    @JvmField
    var binding: B? = null

    abstract fun getBottomMenuType(): BottomMenuType?

    abstract fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    fun binding(): ScreenBinding = screenBinding

    @Suppress("UNCHECKED_CAST")
    fun viewBinding(): B = contentBinding as B

    /** The tickets screen's names for [binding()] and [viewBinding]. */
    val baseBinding: ScreenBinding get() = screenBinding
    val requireBinding: B get() = viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ConstraintLayout(this)
        val player = FragmentContainerView(this).apply { id = View.generateViewId() }
        val content = FragmentContainerView(this).apply { id = View.generateViewId() }
        root.addView(player, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        val contentArea = {
            ConstraintLayout.LayoutParams(0, 0).apply {
                topToBottom = player.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        root.addView(content, contentArea())
        screenBinding = ScreenBinding(root, content, player)
        contentBinding = inflate(layoutInflater, content)
        binding = viewBinding()
        // A FragmentContainerView takes only fragments' views: the binding's root lies over the content container.
        root.addView(contentBinding.root, contentArea())
        setContentView(root)
    }
}
