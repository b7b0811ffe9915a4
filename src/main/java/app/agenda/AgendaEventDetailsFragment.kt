/*
 * Shows one agenda event read from the fragment arguments. It fills the header views with a bold
 * title and light time range, a row of category icons with labels, the description, and add or
 * delete buttons. Those buttons go through AgendaEventDetailsPresenter, whose view callback
 * finishes the activity once the event is added or deleted. It then asks ContentPresenter's API on
 * an io thread for the document matching the event's poi id, and deploy shows or hides the poi
 * views on the main thread. The binding lives from onViewCreated to onDestroyView, and the pending
 * request is disposed before the binding is cleared.
 */
package app.agenda

import com.galvimex.dradato.utils.AgendaUtils
import analytics.DateUtils
import analytics.LocaleUtils
import analytics.XitiTracker
import analytics.appendStyled
import analytics.roundCorners
import analytics.UiUtils
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseListFragment
import com.galvimex.androlandgarros.R
import app.content.ContentPresenter
import androidx.core.content.res.ResourcesCompat
import form.HeaderBinding
import app.events.EventStore2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.dradato.listeners.ClickDispatchListener
import model.All2Location
import app.model4.NamedItem
import model.PoiDocument
import app.model4.ResultItem
import app.model4.StoryItem
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.toEvent
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsContract
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsPresenter
import com.galvimex.dradato.utils.DateUtils as EventDates
import api.model.Article
import org.koin.android.ext.android.inject
import lookup.ViewLookup
import java.net.URLEncoder

public class AgendaEventDetailsFragment : BaseListFragment() {

  /**
   * Rereads "EVENT_EXTRA" on every access and throws if it is missing: a null result fails the !!
   * check, and on older APIs a value of another type fails the cast.
   */
  val event: StoryItem
    get() {
      val arguments = requireArguments()
      // The typed getSerializable overload only exists from API 33, so older devices use the
      // untyped call with a cast.
      val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments.getSerializable("EVENT_EXTRA", StoryItem::class.java)
      } else {
        arguments.getSerializable("EVENT_EXTRA") as StoryItem?
      }!!
      return event
    }
  /**
   * Created in onCreate, so it exists before onViewCreated starts the poi request; its disposable
   * holds that request.
   */
  var presenter: ContentPresenter? = null
  /**
   * Non-null only between onViewCreated and onDestroyView; deploy dereferences it with !!.
   */
  var binding: HeaderBinding? = null
  val tracker: XitiTracker by inject()

  /** My agenda's store, through the older details' presenter: it keeps or removes the event, then the details close. */
  private val agendaStore = AgendaEventDetailsPresenter(object : AgendaEventDetailsContract.View {
    override var presenter: AgendaEventDetailsContract.Presenter? = null
    override fun onEventAdded(id: Long) { activity?.finish() }
    override fun onEventDeleted(id: Long) { activity?.finish() }
    override fun onEventUpdated(id: Long) = Unit
    override fun showResult(poi: Result<Poi>?) = Unit
    // Called when the event's time is refused; requireContext throws if the fragment is no longer
    // attached.
    override fun showMessageOverdueTime() =
      Toast.makeText(requireContext(), R.string.agenda_add_activity_visit_time_overdue, Toast.LENGTH_LONG).show()
  })

  @LayoutRes
  override fun getLayoutId(): Int = R.layout.fragment_agenda_event_details

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = ContentPresenter(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val rootView = getContentView()

    // Returns Nothing, so each elvis branch below leaves a non-null view; the message carries the
    // resource name of the missing id.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val categories = ViewLookup.findChildViewById(R.id.categories, rootView) as LinearLayout?
      ?: missingView(R.id.categories)
    val content = ViewLookup.findChildViewById(R.id.content, rootView) as ConstraintLayout?
      ?: missingView(R.id.content)
    val description = ViewLookup.findChildViewById(R.id.description, rootView) as TextView?
      ?: missingView(R.id.description)
    // Only checked for presence; the container itself is not needed afterwards.
    ViewLookup.findChildViewById(R.id.descriptionContainer, rootView) as ScrollView?
      ?: missingView(R.id.descriptionContainer)
    val goThere = ViewLookup.findChildViewById(R.id.goThere, rootView) as TextView?
      ?: missingView(R.id.goThere)
    val image = ViewLookup.findChildViewById(R.id.image, rootView) as ImageView?
      ?: missingView(R.id.image)
    val poiIcon = ViewLookup.findChildViewById(R.id.poiIcon, rootView) as ImageView?
      ?: missingView(R.id.poiIcon)
    val poiText = ViewLookup.findChildViewById(R.id.poiText, rootView) as TextView?
      ?: missingView(R.id.poiText)
    val title = ViewLookup.findChildViewById(com.brightcove.player.R.id.title, rootView) as TextView?
      ?: missingView(com.brightcove.player.R.id.title)
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    val root = rootView as FrameLayout
    val detailsBinding = HeaderBinding(root, categories, content, description, goThere, image, poiIcon, poiText, title)
    binding = detailsBinding
    val agenda = event

    root.setOnClickListener(ClickDispatchListener(this, 13))
    // Consumes clicks on the content so they don't reach the root
    content.setOnClickListener(HolderClickListener(0))

    roundCorners(com.bumptech.glide.UiHelpers.d(view.context, 5.0F), content)
    roundCorners(com.bumptech.glide.UiHelpers.d(view.context, 5.0F), image)
    EventStore2.loadImage(image, agenda.image?.url)

    // A null title still yields " - ", so the heading becomes a bold "<title> - " followed by a
    // light "<start> <preposition> <end>".
    val titleText = "${agenda.title ?: ""} - "
    // Throws if the font resource cannot be loaded.
    val boldTypeface = ResourcesCompat.getFont(view.context, R.font.rg_title_bold)!!
    val heading = SpannableStringBuilder().appendStyled(titleText, font = boldTypeface)
    val startTime = DateUtils.formatTime(agenda.startTime)
    val endTime = DateUtils.formatTime(agenda.endTime)
    val period = "%s %s %s".format(startTime, getString(R.string.preposition_to), endTime, LocaleUtils.getCurrentLanguage())
    val lightTypeface = ResourcesCompat.getFont(view.context, R.font.rg_text_light)!!
    title.text = heading.appendStyled(period, font = lightTypeface)

    val currentBinding = binding!!
    val rootLayout: View = currentBinding.root
    val categoriesLayout: ViewGroup = currentBinding.categories
    // Clears earlier chips so that a recreated view does not show each category twice.
    categoriesLayout.removeAllViews()

    // Each subcategory becomes a vertical item: an icon of fixed 28 height, a label 10 below it,
    // and m2 margins on both sides.
    for (current in agenda.subcategories) {
      val itemLayout = LinearLayout(context)
      itemLayout.orientation = LinearLayout.VERTICAL
      itemLayout.gravity = Gravity.CENTER_HORIZONTAL

      val imageView = ImageView(context)
      imageView.adjustViewBounds = true
      imageView.setImageResource(AgendaUtils.getCategoryIcon(current))

      val textView = TextView(context)
      textView.gravity = Gravity.CENTER_HORIZONTAL
      textView.typeface = ResourcesCompat.getFont(rootLayout.context, R.font.rg_text_regular)!!
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F)
      textView.setTextColor(rootLayout.context.getColor(R.color.agenda_event_details_tag_text_color))

      val labelContext = textView.context
      // Known keys map to localized strings; an unknown key gets an empty label but still gets an
      // icon from AgendaUtils.
      textView.text = if (labelContext != null) {
        when (current) {
          "partners_shopping" -> labelContext.getString(R.string.agenda_category_partners_shopping)
          "coffee" -> labelContext.getString(R.string.agenda_category_coffee)
          "on_site" -> labelContext.getString(R.string.agenda_category_on_site)
          "drinks" -> labelContext.getString(R.string.agenda_category_drinks)
          "family" -> labelContext.getString(R.string.agenda_category_family)
          "education" -> labelContext.getString(R.string.agenda_category_education)
          "sport" -> labelContext.getString(R.string.agenda_category_sport)
          "official_shopping" -> labelContext.getString(R.string.agenda_category_official_shopping)
          "players_present" -> labelContext.getString(R.string.agenda_category_players_present)
          "partners" -> labelContext.getString(R.string.agenda_category_partners)
          "take_away" -> labelContext.getString(R.string.agenda_category_take_away)
          else -> ""
        }
      } else {
        ""
      }

      val iconHeight = com.bumptech.glide.UiHelpers.d(rootLayout.context, 28.0F).toInt()
      itemLayout.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconHeight))

      val labelParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      labelParams.topMargin = com.bumptech.glide.UiHelpers.d(rootLayout.context, 10.0F).toInt()
      itemLayout.addView(textView, labelParams)

      val itemParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      itemParams.marginEnd = resources.getDimensionPixelSize(R.dimen.m2)
      itemParams.marginStart = resources.getDimensionPixelSize(R.dimen.m2)
      categoriesLayout.addView(itemLayout, itemParams)
    }

    detailsBinding.description.text = agenda.body
    detailsBinding.goThere.setOnClickListener(com.google.android.material.snackbar.AccountAgendaClickListener(22, agenda, this))
    // "Add" for an event that my agenda does not keep yet, the delete icon for one it keeps.
    val kept = agenda.dbId != 0L
    rootView.findViewById<View>(R.id.add).apply {
      visibility = if (kept) View.GONE else View.VISIBLE
      // The added event carries the slot from visitSlot; on success the store's callback finishes
      // the activity.
      setOnClickListener { agendaStore.add(agenda.toEvent(visitSlot(agenda))) }
    }
    rootView.findViewById<View>(R.id.delete).apply {
      visibility = if (kept) View.VISIBLE else View.GONE
      // Deleting needs no visit slot, so the event is converted without one.
      setOnClickListener { agendaStore.delete(agenda.toEvent()) }
    }

    // Local copy so the nullable property can be smart-cast inside the block.
    val presenter = presenter
    if (presenter != null) {
      // With no poi the id is empty; if the response has no results, firstOrNull yields null and
      // deploy hides the poi views.
      val poiId = agenda.poi?.id ?: ""
      // Drops any earlier request so that only one result reaches deploy.
      presenter.disposable?.dispose()
      val query = "[[at(document.id, \"$poiId\")]]"
      val api = presenter.api
      val language = LocaleUtils.getLocaleTag()
      // URLEncoder encodes spaces as '+', so the orderings string swaps them for %20.
      val encodedQuery = URLEncoder.encode(query, "UTF-8")
      val orderings = URLEncoder.encode("[document.last_publication_date desc]", "UTF-8")
      // Asks for page "1" with up to "100" items, but only the first result is used.
      presenter.disposable = api.fetchNamedItems(encodedQuery, language, orderings.replace("+", "%20"), "1", "100")
        .map { response -> response.results as List<ResultItem<NamedItem>> }
        .map { documents -> All2Location(documents.firstOrNull()?.data as NamedItem?) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ location -> deploy(location) }, { deploy(null) })
    }

    // Results are delivered on the main thread, so deploy cannot run before this call returns, and
    // the loader shown here is always hidden afterwards.
    showLoader()
    tracker.trackPage(agenda.title ?: "", 1, "Agenda", "Details")
  }

  override fun onDestroyView() {
    // Disposed before the binding is cleared, so no later result reaches deploy with a null
    // binding.
    presenter?.disposable?.dispose()
    binding = null
    super.onDestroyView()
  }

  /**
   * The hour an added event is visited, as the older details chose it: the first half hour still ahead from its start
   * to its end, both moved to today; its end once none is left, so that only an event that is over is refused.
   */
  private fun visitSlot(agenda: StoryItem): String {
    val format = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    val start = EventDates.getDateWithCurrentDay(EventDates.parseDate(agenda.startTime ?: "", format))
    val end = EventDates.getDateWithCurrentDay(EventDates.parseDate(agenda.endTime ?: "", format))
    // Steps are 1,800,000 ms. For example, with a start of 10:00, an end of 12:00 and the time now
    // 10:40, the candidates are 10:00, 10:30, 11:00, 11:30 and 12:00, and 11:00 is picked; at
    // 12:10 none is ahead, so it falls back to 12:00. A start later than the end gives the end.
    val slot = generateSequence(start) { it + 30 * 60 * 1000 }.takeWhile { it <= end }
      .firstOrNull { it > System.currentTimeMillis() } ?: end
    return EventDates.formatDateEvent(slot, format)
  }

  /**
   * Shows the point of interest of the event, or hides its views when there is none.
   */
  fun deploy(location: All2Location<PoiDocument>?) {
    hideLoader()
    val poiIcon: View = binding!!.poiIcon
    val poiDocument = location?.value
    // The poi text and "go there" follow the icon, so all three views are shown or hidden
    // together.
    poiIcon.visibility = if (poiDocument != null) View.VISIBLE else View.GONE
    val poiText: View = binding!!.poiText
    poiText.visibility = if (binding!!.poiIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    val goThere: View = binding!!.goThere
    goThere.visibility = if (binding!!.poiIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE

    val agenda = event
    // Joins the document's title blocks with newlines; this is null when there is no document.
    val placeName = (location?.value?.titleNew as List<Article.TextBlock>?)?.let { UiUtils.joinWithNewlines(it) }?.toString()

    // Writes the result back into the event; with no document, the poi id and place become null.
    agenda.poi?.id = location?.value?.id
    agenda.poi?.place = placeName
    binding!!.poiText.text = placeName
  }

}
