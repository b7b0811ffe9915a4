package app.faq

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FaqBinding

/** Scrolls the FAQ to its bottom after each layout animation, so what was just revealed shows. */
class LayoutTransitionListener(private val binding: FaqBinding) : LayoutTransition.TransitionListener {

    override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
    }

    override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
