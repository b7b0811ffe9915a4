/*
 * Shows the food order basket as a list where the user can edit, delete or add orders, pick a
 * delivery date and pay. The fragment is the passive view of an MVP pair. Adapter clicks and
 * button taps go to a lazily built presenter, which calls back into fillItems, the dialog methods,
 * showLoader and showErrorMessage. The presenter is subscribed in onResume and unsubscribed in
 * onPause, so its subscription covers only the resumed period. Each confirmation dialog takes a
 * lambda that runs only when the user confirms.
 */
package com.galvimex.dradato.ui.food.basket

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.food.FoodOrdersBasket
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.food.FoodOrderListener
import com.galvimex.dradato.ui.food.adapters.AddMenuItem
import com.galvimex.dradato.ui.food.adapters.BasketItem
import com.galvimex.dradato.ui.food.adapters.FoodBasketAdapter
import com.galvimex.dradato.ui.food.adapters.FoodBasketItem
import com.galvimex.dradato.ui.food.adapters.SelectDateItem
import com.galvimex.dradato.ui.food.adapters.TitleItem
import com.galvimex.dradato.ui.food.calendar.CurrentDayDecorator
import com.galvimex.dradato.ui.food.calendar.DateSelectorDecoration
import com.galvimex.dradato.ui.food.calendar.WeekEndDecorator
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.XitiTracker
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import kotlinx.android.synthetic.main.fragment_basket.*
import java.text.SimpleDateFormat
import java.util.Date

class FoodBasketFragment : BaseFragment(), FoodBasketContracts.View {

    /**
     * Built on first access, at the first onResume or click, when an activity is attached. The
     * host activity must implement FoodOrderListener, or that first access throws on the cast.
     */
    private val presenter: FoodBasketContracts.Presenter by lazy {
        FoodBasketPresenter(this, activity as FoodOrderListener)
    }

    /**
     * Created in onCreate and attached to the recycler in onViewCreated, which runs later.
     * Touching it before onCreate throws.
     */
    private lateinit var adapter: FoodBasketAdapter

    override fun getLayoutId() = R.layout.fragment_basket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each adapter callback passes its arguments unchanged to the matching presenter method,
        // so all decisions stay in the presenter.
        adapter = FoodBasketAdapter(object : BasketClickListener {
            override fun onEditOrderClick(item: FoodOrderItem) {
                presenter.onEditOrder(item)
            }

            override fun onDeleteOrderClick(item: FoodOrderItem) {
                presenter.onDeleteOrder(item)
            }

            override fun onEditOrderItemClick(item: FoodOrderItem, foodExtra: FoodItem) {
                presenter.onEditOrderItem(item, foodExtra)
            }

            override fun onDeleteOrderItemClick(item: FoodOrderItem, foodExtra: FoodItem) {
                presenter.onDeleteOrderItem(item, foodExtra)
            }

            override fun onAddNewOrderClick() {
                presenter.onCreateNewOrder()
            }

            override fun onSelectDateClick() {
                presenter.onSelectDate()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun onPause() {
        // Unsubscribes before super.onPause, the reverse of onResume, where subscribe comes after
        // super.onResume.
        presenter.unsubscribe()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formatSectionName()
        // context!! holds here because onViewCreated only runs while the fragment is attached.
        recycler.layoutManager = LinearLayoutManager(context!!)
        recycler.adapter = adapter
        clear.setOnClickListener {
            presenter.onClearBasket()
        }
    }

    /**
     * The action runs only after "yes" has dismissed the dialog. "no" just closes it. The delete
     * icon of the shared fragment_delete layout is hidden in this variant.
     */
    override fun showClearBasketDialog(action: () -> Unit) {
        // Inflated without a parent because the AlertDialog supplies the container.
        val view = layoutInflater.inflate(R.layout.fragment_delete, null as ViewGroup?)
        view.findViewById<TextView>(R.id.text).text = getString(R.string.food_basket_delete_order_question)
        view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_delete_basket)
        view.findViewById<ImageView>(R.id.deleteIcon).visibility = View.INVISIBLE
        val dialog =  AlertDialog.Builder(view.context)
            .setView(view)
            .show()
        view.findViewById<View>(R.id.yes).setOnClickListener {
            dialog.dismiss()
            action()
        }
        view.findViewById<View>(R.id.no).setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun formatSectionName() {
        // The title gets a " - " suffix so it reads as one heading together with the in-progress
        // label.
        sectionName.text = getString(R.string.food_basket_title) + " - "
        sectionNameInProgress.text = getString(R.string.food_basket_title_in_progress)
    }

    /**
     * Builds a fixed layout around the orders. With two orders the list is Title, FoodBasketItem,
     * FoodBasketItem, AddMenuItem, Title, SelectDateItem, six entries. An empty collection still
     * yields the four fixed entries.
     */
    private fun buildMenuItems(date: Date?, orderItems: Collection<FoodOrderItem>): List<BasketItem> {
        val items = mutableListOf<BasketItem>()
        items.add(TitleItem(getString(R.string.food_basket_menu)))
        orderItems.forEach {
            items.add(FoodBasketItem(it))
        }
        items.add(AddMenuItem())
        items.add(TitleItem(getString(R.string.food_basket_date_title)))
        items.add(SelectDateItem(date))
        return items
    }

    override fun fillItems(order: FoodOrdersBasket) {
        val foodDate = order.date
        adapter.setItems(buildMenuItems(foodDate, order.orderItems))
        // PAY_BUTTON_FORMAT joins the pay label and the formatted total price with one space.
        validate.text = String.format(
            PAY_BUTTON_FORMAT,
            getString(R.string.food_basket_pay),
            AppUtils.formatPrice(order.calculatePrice()))
        // Re-set on every fill, but a view holds only one click listener, so onPay fires once per
        // tap.
        validate.setOnClickListener {
            presenter.onPay()
        }
    }

    override fun showDeleteExtraDialog(orderItem: FoodOrderItem, food: FoodItem, listener: () -> Unit) {
        // Shows the extra's own image and question. The order item is not needed to build the
        // dialog.
        showDeleteItemDialog(food, listener)
    }

    override fun showDeleteOrderItemDialog(orderItem: FoodOrderItem, listener: () -> Unit) {
        // With no main dish, no dialog appears and the listener never runs.
        orderItem.mainDish?.let {
            showDeleteItemDialog(it, listener)
        }
    }

    override fun showSelectDateDialog(selectedDate: Date?, listener: (date: Date) -> Unit) {
        val context = context ?: return
        val view = layoutInflater.inflate(R.layout.view_calendar_dialog, null as ViewGroup?)
        val monthView = view.findViewById<TextView>(R.id.month)
        val calendarView = view.findViewById<MaterialCalendarView>(R.id.calendarView)
        // Falls back to epoch 0 when the config has no food dates.
        val endTimeMillis = RgApi.config.foodDates?.endDate ?: 0L
        // The first selectable day is the later of now and the start of the food period
        val startTimeMillis =
            if ((RgApi.config.foodDates?.startDate ?: 0L) > System.currentTimeMillis()) {
                RgApi.config.foodDates?.startDate ?: 0L
            } else {
                System.currentTimeMillis()
            }
        // CalendarDay.from keeps only the day, so the current time of day does not narrow the
        // first selectable day.
        val minDate = CalendarDay.from(Date(startTimeMillis))
        val maxDate = CalendarDay.from(Date(endTimeMillis))
        calendarView.setTopbarVisible(false)
        val currentDay = CalendarDay.today()
        calendarView.state().edit()
            .setMinimumDate(minDate)
            .setMaximumDate(maxDate)
            .commit()
        calendarView.addDecorator(WeekEndDecorator())
        calendarView.addDecorator(DateSelectorDecoration(context))
        calendarView.addDecorator(
            CurrentDayDecorator(
            context,
            context.getColorInt(R.color.app_white)))
        // Posted to the view's queue, so the selection is applied after this method has finished
        // setting up and showing the dialog. If no date was chosen before, today is selected.
        calendarView.post {
            val dateToSelect = if (selectedDate == null) {
                currentDay
            } else {
                CalendarDay.from(selectedDate)
            }
            calendarView.selectedDate = dateToSelect
        }

        // MONTH_FORMAT "MMMM" gives the full month name in the app locale. It fills the label
        // because the calendar's own top bar is hidden.
        val setMonth = { date: CalendarDay ->
            val outputDateFormat = SimpleDateFormat(MONTH_FORMAT, AppUtils.locale)
            monthView.text = outputDateFormat.format(date.calendar.time)
        }

        calendarView.setOnMonthChangedListener { _, date ->
            setMonth(date)
        }

        // The label starts at the minimum date's month. Later it follows the month changes the
        // user makes.
        setMonth(minDate)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .show()
        // If no day is selected, the dialog just closes without tracking or calling the listener.
        view.findViewById<View>(R.id.validate).setOnClickListener {
            calendarView.selectedDate?.let {
                // The chosen day is sent to the tracker as a yyyy-MM-dd page name before the
                // listener receives the date.
                val day = DateUtils.formatDate(it.date.time, "yyyy-MM-dd")
                XitiTracker.hitPage(day,
                    XitiTracker.INSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_FOOD,
                    XitiTracker.CHAPTER_SELECT_DATE)
                listener?.invoke(it.date)
            }
            dialog.dismiss()
        }
    }

    override fun showLoader(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        loader.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(message: String?,
                                  errorCode: Int?,
                                  actionMessage: String?,
                                  action: (() -> Unit)?,
                                  delayedAction: (() -> Unit)?
    ) {
        // Without a view nothing is shown, and delayedAction never runs either.
        val view = view ?: return
        // Error code 500 always shows the sold-out text and ignores the message. Other codes use
        // the message, or a generic error text when it is null.
        val errorMessage = if (errorCode == 500) {
            getString(R.string.food_menu_sold_out)
        } else {
            message ?: getString(R.string.login_error_unknown_error)
        }
        Snackbar.make(
            view,
            errorMessage,
            Snackbar.LENGTH_LONG)
            .apply {
                // The action button is added only when there is a label. Tapping it calls action
                // if one was given.
                if (actionMessage != null) {
                    this.setAction(actionMessage) {
                        action?.invoke()
                    }
                }
            }
            .addCallback(object: Snackbar.Callback() {
                // Runs after any dismissal (timeout, swipe or action tap) because the event type
                // is not checked.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    delayedAction?.invoke()
                }
            })
            .show()
    }

    /**
     * Shared by the extra and main dish deletes. The item's image is loaded center-cropped from
     * its URL, which may be null.
     */
    private fun showDeleteItemDialog(item: FoodItem, listener: () -> Unit) {
        // Returns without showing anything when detached, so the listener is not called.
        val context = context ?: return
        val view = layoutInflater.inflate(R.layout.fragment_delete, null as ViewGroup?)
        view.findViewById<TextView>(R.id.text).text = getString(R.string.food_basket_delete_item_question)
        val image = view.findViewById<ImageView>(R.id.image)
        image.centerCrop(item.image?.url)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .show()
        view.findViewById<View>(R.id.yes).setOnClickListener {
            dialog.dismiss()
            listener.invoke()
        }
        view.findViewById<View>(R.id.no).setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        private const val PAY_BUTTON_FORMAT = "%s %s"

        private const val MONTH_FORMAT = "MMMM"
    }
}
