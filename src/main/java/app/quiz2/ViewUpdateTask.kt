package app.quiz2

import android.app.Activity
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.StoryAnswerView
import app.mapping.PracticesFragment
import app.crash2.CrashShield
import app.ui.binding.HelpPagerBinding
import com.galvimex.dradato.ui.help.HelpActivity
import layout.ActivityLayoutListener
import layout.ViewEventRecorder
import layout.ViewRegistry
import layout.ViewTreeWalker
import net.rentarex.RequestFilter
import shopping.ShoppingCarouselView

/**
 * The type code picks the action, and the target must match that branch's cast or run throws
 * ClassCastException. Any code not listed is handled as an ActivityLayoutListener.
 */
class ViewUpdateTask(
    private val target: Any,
    private val type: Int
) : Runnable{
    override fun run() {
        when (type) {
            0 -> {
                val choiceAnswerView = target as ChoiceAnswerView
                choiceAnswerView.choiceTextView.requestLayout()
                choiceAnswerView.choiceImageView.requestLayout()
            }
            1 -> {
                val practicesFragment = target as PracticesFragment
                val isAdded = practicesFragment.isAdded
                val practicesAdapter = practicesFragment.practicesAdapter
                if (isAdded) {
                    val recyclerView = practicesFragment.recyclerView
                    if (recyclerView != null) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val layoutManager1 = recyclerView.layoutManager as LinearLayoutManager
                        val view = layoutManager1.findViewByPosition(lastVisibleItem)
                        // The list counts as scrolled to the end when the adapter's last position
                        // is the last visible one and its child ends within the list height. A
                        // missing child counts as bottom 0, so it takes the end branch.
                        if (lastVisibleItem == practicesAdapter.items.size - 1 && (view?.bottom ?: 0) <= recyclerView.height) {
                            practicesFragment.setProgressVisible(true)
                            practicesAdapter.showCardBorders = false
                            practicesAdapter.notifyDataSetChanged()
                        } else {
                            practicesFragment.setProgressVisible(false)
                            practicesAdapter.showCardBorders = true
                            practicesAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            3 -> {
                (target as StoryAnswerView).surfaceLayout.requestLayout()
            }
            6 -> {
                ShoppingCarouselView.refreshSelection(target as ShoppingCarouselView)
            }
            7 -> {
                val targetSetter = target as HelpPagerBinding
                val list = HelpActivity.pages
                targetSetter.viewPager.setCurrentItem(HelpActivity.pages.indexOf(1))
            }
            8 -> {
                val msg = target as Message
                // Always throws, so this branch ends the task with the message's what value.
                throw java.lang.AssertionError("Unknown handler message received: " + msg.what)
            }
            else ->{
                val listener = target as ActivityLayoutListener
                // Skips the whole scan once CrashShield tracks this class.
                if (!CrashShield.isTracked(ActivityLayoutListener::class.java)) {
                    try {
                        val activities = listener.activityRef
                        val rootView = (activities.get() as Activity?)?.window?.decorView?.rootView
                        val activity = activities.get() as Activity?
                        if (rootView != null && activity != null) {
                            val views = ViewTreeWalker.collectViews(rootView)
                            for (view in views) {
                                if (RequestFilter.isExcluded(view)) {
                                    continue
                                }
                                val text: String = ViewTreeWalker.getViewText(view)
                                // Only views with 1 to 300 characters of text are recorded.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    val registry = ViewRegistry.registeredViews
                                    val activityClassName: String = activity.localClassName
                                    ViewEventRecorder.record(view, rootView, activityClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while scanning the view tree are ignored
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(ActivityLayoutListener::class.java, e)
                    }
                }
            }
        }
    }
}
