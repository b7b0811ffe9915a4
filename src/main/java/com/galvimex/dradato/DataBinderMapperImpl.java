/*
 * Turns an inflated layout root into its binding object for the app's data-bound layouts. A static
 * table maps each R.layout id to a small local number. getDataBinder passes the id and root to b,
 * which looks up that number, checks the root's tag string against the expected "layout/<name>_0"
 * form and builds the matching binding, storing it on the root before its first bind. getLayoutId
 * works the other way, turning such a tag string back into a layout id by reflection on R.layout.
 * collectDependencies supplies the library's base adapters mapper as its one dependency, and the
 * multi-root path in c only checks its input and returns null.
 */
package com.galvimex.dradato;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.binding.ActionButtonBinding;
import app.ui.binding.AgendaEventBinding;
import app.ui.binding.AgendaEventBindingImpl;
import app.ui.binding.ButtonBinding;
import app.ui.binding.CardMiniGameBinding;
import app.ui.binding.DateBinding;
import app.ui.binding.DrawsMatchBinding;
import app.ui.binding.EmptyStateBindingImpl;
import app.ui.binding.EventCardBindingImpl;
import app.ui.binding.FavoriteItemBinding;
import app.ui.binding.FlagBinding;
import app.ui.binding.ImageOnlyBinding;
import app.ui.binding.ItemBindingImpl;
import app.ui.binding.LabelBinding;
import app.ui.binding.LoaderBinding;
import app.ui.binding.MatchCardBinding;
import app.ui.binding.MatchDateBinding;
import app.ui.binding.MatchHeaderBinding;
import app.ui.binding.MatchHeaderBinding2;
import app.ui.binding.MatchItemBinding;
import app.ui.binding.MatchSlotBinding;
import app.ui.binding.MediaBinding;
import app.ui.binding.MediaItemBindingImpl;
import app.ui.binding.MediaOverlayBinding;
import app.ui.binding.MonthDayBinding;
import app.ui.binding.PlayerScoreBinding;
import app.ui.binding.PlayerInfoBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.SlotTimeBinding;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.TextOnlyBinding;
import app.ui.binding.TicketBinding;
import app.ui.binding.TicketsBinding;
import app.ui.binding.TitleSubtitleBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.coreui.ui.FeatureView;
import com.galvimex.dradato.databinding.ItemBottomMenuBindingImpl;
import com.galvimex.dradato.databinding.ItemDrawerMenuBindingImpl;
import com.galvimex.dradato.databinding.ItemDrawerMenuLegalTermsBindingImpl;
import com.galvimex.dradato.databinding.ItemInStadiaFunBinding;
import com.galvimex.dradato.databinding.ItemInStadiaServiceBinding;
import com.galvimex.dradato.ui.views.agenda.AgendaEventView;
import com.galvimex.dradato.ui.views.agenda.PelteTiaEventView;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;
import com.galvimex.dradato.ui.views.media.MediaView;
import com.galvimex.dradato.ui.views.media.TouchImageView;
import com.galvimex.dradato.ui.views.table.DrawsMatchView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import x0.e_2;

/**
 * Maps layout resource ids to bindings for the layouts of this module. Each layout has a local
 * number from 1 to 34 in layoutIds, and b switches on that number. A new layout needs a constant
 * here, a put in the static block and a case in b, all three kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers used as the switch labels in b. Each must be above zero, because
     * SparseIntArray.get returns 0 for a missing key and b treats 0 as unknown. Each must also be
     * unique, so no two layouts share a case. The numbers run from 1 to 36 without gaps, with one
     * put in the static block for each.
     */
    private static final int LAYOUT_AGENDAEVENTLISTITEM = 1;
    private static final int LAYOUT_CHOOSEHOURVISITITEM = 2;
    private static final int LAYOUT_DRAWSTYPEFILTERLISTITEM = 3;
    private static final int LAYOUT_INCLUDELOADER = 4;
    private static final int LAYOUT_ITEMCATEGORYFILTER = 5;
    private static final int LAYOUT_ITEMDAYFILTER = 6;
    private static final int LAYOUT_ITEMGAMINGGAME = 7;
    private static final int LAYOUT_ITEMLOADING = 8;
    private static final int LAYOUT_ITEMMATCHDATE = 9;
    private static final int LAYOUT_ITEMMATCHDRAWS = 10;
    private static final int LAYOUT_ITEMMEDIA = 11;
    private static final int LAYOUT_ITEMMYAGENDAACTIVITY = 12;
    private static final int LAYOUT_ITEMNODATA = 13;
    private static final int LAYOUT_ITEMPHOTO = 14;
    private static final int LAYOUT_ITEMPHOTODETAILS = 15;
    private static final int LAYOUT_ITEMPRACTICE = 16;
    private static final int LAYOUT_ITEMPRACTICESLOT = 17;
    private static final int LAYOUT_ITEMVOUCHER = 18;
    private static final int LAYOUT_ITEMVOUCHEREMPTY = 19;
    /**
     * Number 20 belongs to the match_cell layout. The constant's name does not follow the layout
     * name, so when tracing match_cell, search by this value or by its put.
     */
    private static final int LAYOUT_DALTABEX = 20;
    private static final int LAYOUT_MATCHDOUBLECELL = 21;
    private static final int LAYOUT_MEDIAVIEW = 22;
    private static final int LAYOUT_PLAYERSLISTCOUNTRYLISTITEM = 23;
    private static final int LAYOUT_PLAYERSLISTPLAYERLISTITEM = 24;
    private static final int LAYOUT_SCHEDULECOURTITEM = 25;
    private static final int LAYOUT_SCHEDULEDAYFILTERITEM = 26;
    private static final int LAYOUT_SCHEDULEEMPTYDATAITEM = 27;
    private static final int LAYOUT_SCHEDULENOFAVORITESITEM = 28;
    private static final int LAYOUT_SCHEDULENOTOMORROWMATCHESITEM = 29;
    private static final int LAYOUT_SPECTATORSERVICESLISTITEM = 30;
    private static final int LAYOUT_VIEWMATCHDRAWS = 31;
    private static final int LAYOUT_ITEMBOTTOMMENU = 32;
    private static final int LAYOUT_ITEMDRAWERMENU = 33;
    private static final int LAYOUT_ITEMDRAWERMENULEGALTERMS = 34;
    /**
     * Numbers 35 and 36 come after the menu entries. Like the others, each has one put and one
     * case in b, and a new layout would take 37.
     */
    private static final int LAYOUT_ITEMINSTADIASERVICE = 35;
    private static final int LAYOUT_ITEMINSTADIAFUN = 36;
    /**
     * Keyed by R.layout resource id, valued by the LAYOUT_ constants above. A value outside 1 to
     * 34 matches no case in b, which then returns null.
     */
    public static final SparseIntArray layoutIds;

    static {
        // An initial capacity of 34 matches the 34 puts below, so filling the table does not grow
        // the array. If more layouts are added, the array grows past this size.
        SparseIntArray sparseIntArray = new SparseIntArray(34);
        // The field is assigned before the puts run, so the same array object is filled in place.
        // The static block finishes before any other code can use the class, so no caller sees a
        // partly filled table.
        layoutIds = sparseIntArray;
        // Keys are R.layout ids and values are the local numbers. A second put with the same key
        // would replace the first value, so each layout appears once. For example, a lookup of
        // R.layout.item_media yields 11, which b routes to the item_media case.
        sparseIntArray.put(R.layout.agenda_event_list_item, LAYOUT_AGENDAEVENTLISTITEM);
        sparseIntArray.put(R.layout.choose_hour_visit_item, LAYOUT_CHOOSEHOURVISITITEM);
        sparseIntArray.put(R.layout.draws_type_filter_list_item, LAYOUT_DRAWSTYPEFILTERLISTITEM);
        sparseIntArray.put(R.layout.include_loader, LAYOUT_INCLUDELOADER);
        sparseIntArray.put(R.layout.item_category_filter, LAYOUT_ITEMCATEGORYFILTER);
        sparseIntArray.put(R.layout.item_day_filter, LAYOUT_ITEMDAYFILTER);
        sparseIntArray.put(R.layout.item_gaming_game, LAYOUT_ITEMGAMINGGAME);
        sparseIntArray.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
        sparseIntArray.put(R.layout.item_match_date, LAYOUT_ITEMMATCHDATE);
        sparseIntArray.put(R.layout.item_match_draws, LAYOUT_ITEMMATCHDRAWS);
        sparseIntArray.put(R.layout.item_media, LAYOUT_ITEMMEDIA);
        sparseIntArray.put(R.layout.item_my_agenda_activity, LAYOUT_ITEMMYAGENDAACTIVITY);
        sparseIntArray.put(R.layout.item_no_data, LAYOUT_ITEMNODATA);
        sparseIntArray.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
        sparseIntArray.put(R.layout.item_photo_details, LAYOUT_ITEMPHOTODETAILS);
        sparseIntArray.put(R.layout.item_practice, LAYOUT_ITEMPRACTICE);
        sparseIntArray.put(R.layout.item_practice_slot, LAYOUT_ITEMPRACTICESLOT);
        sparseIntArray.put(R.layout.item_voucher, LAYOUT_ITEMVOUCHER);
        sparseIntArray.put(R.layout.item_voucher_empty, LAYOUT_ITEMVOUCHEREMPTY);
        // match_cell gets number 20 through LAYOUT_DALTABEX.
        sparseIntArray.put(R.layout.match_cell, LAYOUT_DALTABEX);
        sparseIntArray.put(R.layout.match_double_cell, LAYOUT_MATCHDOUBLECELL);
        sparseIntArray.put(R.layout.media_view, LAYOUT_MEDIAVIEW);
        sparseIntArray.put(R.layout.players_list_country_list_item, LAYOUT_PLAYERSLISTCOUNTRYLISTITEM);
        sparseIntArray.put(R.layout.players_list_player_list_item, LAYOUT_PLAYERSLISTPLAYERLISTITEM);
        sparseIntArray.put(R.layout.schedule_court_item, LAYOUT_SCHEDULECOURTITEM);
        sparseIntArray.put(R.layout.schedule_day_filter_item, LAYOUT_SCHEDULEDAYFILTERITEM);
        sparseIntArray.put(R.layout.schedule_empty_data_item, LAYOUT_SCHEDULEEMPTYDATAITEM);
        sparseIntArray.put(R.layout.schedule_no_favorites_item, LAYOUT_SCHEDULENOFAVORITESITEM);
        sparseIntArray.put(R.layout.schedule_no_tomorrow_matches_item, LAYOUT_SCHEDULENOTOMORROWMATCHESITEM);
        sparseIntArray.put(R.layout.spectator_services_list_item, LAYOUT_SPECTATORSERVICESLISTITEM);
        sparseIntArray.put(R.layout.view_match_draws, LAYOUT_VIEWMATCHDRAWS);
        // These five layouts have their binding stored and invalidated through rootBinding in b,
        // instead of the per-view steps the earlier cases spell out.
        sparseIntArray.put(R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
        sparseIntArray.put(R.layout.item_drawer_menu, LAYOUT_ITEMDRAWERMENU);
        sparseIntArray.put(R.layout.item_drawer_menu_legal_terms, LAYOUT_ITEMDRAWERMENULEGALTERMS);
        sparseIntArray.put(R.layout.item_in_stadia_service, LAYOUT_ITEMINSTADIASERVICE);
        sparseIntArray.put(R.layout.item_in_stadia_fun, LAYOUT_ITEMINSTADIAFUN);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Delegates to a, so both calls return the same kind of list.
        return a();
    }

    public final List a() {
        // A new list is built on each call, sized for its single element, so a caller that changes
        // it does not affect later results.
        ArrayList result = new ArrayList<>(1);
        // The library's base adapters mapper, created fresh for each list, is the only dependency
        // this mapper reports.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The component is not passed on: b receives only the layout id and root, and each binding
        // constructor in b gets null where a component would go. The result is null when the id
        // has no entry in layoutIds.
        return b(layoutId, view);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root inflation goes to c, which reads at most the first root's tag and returns
        // null in every case that does not throw.
        return c(layoutId, views);
    }

    /**
     * The layout of a root tag "layout/<name>_0", or of one under a qualified folder such as
     * "layout-land/<name>_0", found by name among the app's layouts; 0 when there is none.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Four checks reject a tag before any reflection: null, no "layout" prefix, no slash, or
        // no "_0" suffix each give 0. For instance, "layout/item_media" lacks the suffix and
        // returns 0, and "binding_3" fails the prefix test.
        if (tag == null || !tag.startsWith("layout") || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
            return 0;
        }
        // Takes the text between the first slash and the two-character suffix. Tracing
        // "layout-land/item_photo_details_0": the slash is at index 11, so the substring starts at
        // 12 and stops before "_0", giving "item_photo_details".
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        try {
            // Looks the name up as a public static int field of R.layout. getInt ignores its
            // argument for a static field, hence null. A qualified tag and a plain tag for the
            // same layout reach the same field and so the same id.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching field raises NoSuchFieldException, and an inaccessible one
            // raises IllegalAccessException. Both are ReflectiveOperationException, so an unknown
            // name yields 0, the same as a malformed tag.
            return 0;
        }
    }

    /** The app's layouts bind no variables, so only the "_all" id (0) has a name. */
    @Override
    public final String convertBrIdToString(int id) {
        // Any id other than 0, positive or negative, gives null.
        return id == 0 ? "_all" : null;
    }

    /**
     * Builds the binding for one inflated root. The root's tag must be the "layout/<name>_0"
     * string for the layout the id names; the land form is also accepted for item_photo_details. A
     * null tag raises RuntimeException, a wrong tag raises IllegalArgumentException naming the
     * layout and the tag received, and an id missing from layoutIds gives null.
     */
    public final ViewDataBinding b(int layoutId, View view) {
        // SparseIntArray.get returns 0 for an absent key. That is why the constants start at 1 and
        // the next line tests for a positive value.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be one of these layouts, so a call for
            // an unknown layout never needs a tagged root.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case calls equals on a string literal with the tag as argument. A tag of
                // another type, such as an Integer, therefore fails the test and reaches the
                // exception, with no ClassCastException.
                switch (localizedLayoutId) {
                    case LAYOUT_AGENDAEVENTLISTITEM: {
                        if ("layout/agenda_event_list_item_0".equals(tag)) {
                            // With a count of 1 and no id map, the array holds a single slot, and
                            // slot 0 is the root itself, cast to the view class the layout
                            // declares. A root of any other class makes this cast throw.
                            AgendaEventView view1 = (AgendaEventView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            AgendaEventBinding binding = new AgendaEventBinding(null, view, view1);
                            // -1L sets all 64 bits of the flags field. Every case below that
                            // builds its binding here follows the same step.
                            binding.dirtyFlags = -1L;
                            // Clears the plain view tag, which held the layout string just
                            // matched. The keyed tag set next is stored separately and is not
                            // affected.
                            binding.agendaEvent.setTag(null);
                            // Stores the binding on the root under R.id.dataBinding. This comes
                            // before D is called, and every case that calls D or invalidateAll
                            // keeps that order.
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        // Reached when the root carries a tag other than this layout's string, for
                        // example one from a different layout inflated under this id.
                        throw new IllegalArgumentException("The tag for agenda_event_list_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_CHOOSEHOURVISITITEM: {
                        if ("layout/choose_hour_visit_item_0".equals(tag)) {
                            TextView view1 = (TextView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            // schedule_empty_data_item uses the same binding class. The two
                            // layouts differ only in the last constructor argument: 0 here and 1
                            // there.
                            TextItemBindingImpl binding = new TextItemBindingImpl(null, view, view1, 0);
                            binding.dirtyFlags = -1L;
                            binding.textView.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for choose_hour_visit_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_DRAWSTYPEFILTERLISTITEM: {
                        if ("layout/draws_type_filter_list_item_0".equals(tag)) {
                            TextView view1 = (TextView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            // A single-slot layout like agenda_event_list_item, where the root is
                            // the TextView itself.
                            TextOnlyBinding binding = new TextOnlyBinding(null, view, view1);
                            binding.dirtyFlags = -1L;
                            binding.nameText.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for draws_type_filter_list_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_INCLUDELOADER: {
                        if ("layout/include_loader_0".equals(tag)) {
                            // The root is cast to ContentLoadingProgressBar and kept by the
                            // binding as progress.
                            ContentLoadingProgressBar bar = (ContentLoadingProgressBar) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            ProgressBinding binding = new ProgressBinding(null, view, bar);
                            // This binding class names its flags field mDirtyFlags, while others
                            // use dirtyFlags. A new case must set whichever field its class
                            // declares.
                            binding.mDirtyFlags = -1L;
                            binding.progress.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for include_loader is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMCATEGORYFILTER: {
                        if ("layout/item_category_filter_0".equals(tag)) {
                            // The root is cast to Button. Any other root class makes this cast
                            // throw ClassCastException before a binding is built.
                            Button button = (Button) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            ActionButtonBinding binding = new ActionButtonBinding(null, view, button);
                            binding.mDirtyFlags = -1L;
                            binding.actionButton.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_category_filter is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMDAYFILTER: {
                        if ("layout/item_day_filter_0".equals(tag)) {
                            Object viewsWithIds = MonthDayBinding.viewIdMap;
                            // Three slots, indexes 0 to 2, laid out by MonthDayBinding.viewIdMap.
                            // Slot 0 is the LinearLayout root whose tag is cleared below.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 3, null, MonthDayBinding.viewIdMap);
                            TextView view1 = (TextView) bindings[2];
                            TextView view2 = (TextView) bindings[1];
                            // The constructor takes slot 2 before slot 1, so the argument order
                            // does not follow the slot order. Keep that order when editing.
                            MonthDayBinding binding = new MonthDayBinding(null, view, view1, view2);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_day_filter is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMGAMINGGAME: {
                        if ("layout/item_gaming_game_0".equals(tag)) {
                            // The one-argument constructor handles this layout. In this case b
                            // itself sets no flags, clears no tag and stores nothing on the root.
                            return new CardMiniGameBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for item_gaming_game is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMLOADING: {
                        if ("layout/item_loading_0".equals(tag)) {
                            // Same one-argument form as item_gaming_game.
                            return new LoaderBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMMATCHDATE: {
                        if ("layout/item_match_date_0".equals(tag)) {
                            Object viewsWithIds = MatchDateBinding.viewIdMap;
                            // Two slots: the FrameLayout root at 0 and its text at 1. The root
                            // goes in as container, whose tag is cleared below.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 2, null, MatchDateBinding.viewIdMap);
                            FrameLayout layout = (FrameLayout) bindings[0];
                            TextView view1 = (TextView) bindings[1];
                            MatchDateBinding binding = new MatchDateBinding(null, view, layout, view1);
                            binding.dirtyFlags = -1L;
                            binding.container.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_match_date is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMMATCHDRAWS: {
                        if ("layout/item_match_draws_0".equals(tag)) {
                            DrawsMatchView view1 = (DrawsMatchView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            DrawsMatchBinding binding = new DrawsMatchBinding(null, view, view1);
                            binding.dirtyFlags = -1L;
                            binding.drawsMatch.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_match_draws is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMMEDIA: {
                        if ("layout/item_media_0".equals(tag)) {
                            Object viewsWithIds = MediaItemBindingImpl.viewIds;
                            // Two slots again, with the ConstraintLayout root at 0 and the
                            // MediaView at 1. The id map comes from MediaItemBindingImpl.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 2, null, MediaItemBindingImpl.viewIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            MediaView view1 = (MediaView) bindings[1];
                            MediaItemBindingImpl binding = new MediaItemBindingImpl(null, view, layout, view1);
                            binding.dirtyFlags = -1L;
                            binding.containerLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMMYAGENDAACTIVITY: {
                        if ("layout/item_my_agenda_activity_0".equals(tag)) {
                            PelteTiaEventView view1 = (PelteTiaEventView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            // Same shape as the agenda_event_list_item case, but the root is a
                            // PelteTiaEventView and the binding is AgendaEventBindingImpl.
                            AgendaEventBindingImpl binding = new AgendaEventBindingImpl(null, view, view1);
                            binding.dirtyFlags = -1L;
                            binding.agendaEventView.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_my_agenda_activity is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMNODATA: {
                        if ("layout/item_no_data_0".equals(tag)) {
                            // One-argument form, like item_gaming_game.
                            return new EmptyStateBindingImpl(view);
                        }
                        throw new IllegalArgumentException("The tag for item_no_data is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMPHOTO: {
                        if ("layout/item_photo_0".equals(tag)) {
                            Object viewsWithIds = ImageOnlyBinding.viewIndexes;
                            // Two slots: the ConstraintLayout root at 0 and the ImageView at 1.
                            // Only slot 1 goes to the constructor; the root is reached through
                            // bindings[0] so its tag can be cleared.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 2, null, ImageOnlyBinding.viewIndexes);
                            ImageView view1 = (ImageView) bindings[1];
                            ImageOnlyBinding binding = new ImageOnlyBinding(null, view, view1);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMPHOTODETAILS: {
                        // Both orientations of item_photo_details share one R.layout id and so one
                        // case. The tag names the variant: the land tag is checked first, then the
                        // plain one.
                        if ("layout-land/item_photo_details_0".equals(tag)) {
                            Object viewsWithIds = MediaOverlayBinding.viewIndexes;
                            // Seven slots, 0 to 6: the ConstraintLayout root at 0, the
                            // TouchImageView at 1 and the progress bar at 3.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 7, null, MediaOverlayBinding.viewIndexes);
                            View view1 = (View) bindings[2];
                            Guideline guideline = (Guideline) bindings[5];
                            Guideline guideline1 = (Guideline) bindings[6];
                            TouchImageView view2 = (TouchImageView) bindings[1];
                            ContentLoadingProgressBar bar = (ContentLoadingProgressBar) bindings[3];
                            TextView view3 = (TextView) bindings[4];
                            // Only the view from slot 2, the image and the bar go to the
                            // constructor.
                            MediaOverlayBinding binding = new MediaOverlayBinding(null, view, view1, view2, bar);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        if ("layout/item_photo_details_0".equals(tag)) {
                            // The plain tag gets the one-argument MediaBinding, a different class
                            // from the land binding. Callers therefore receive a different binding
                            // type depending on which variant was inflated.
                            return new MediaBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for item_photo_details is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMPRACTICE: {
                        if ("layout/item_practice_0".equals(tag)) {
                            Object viewsWithIds = MatchSlotBinding.sViewsWithIds;
                            // Fourteen slots, with bindings[13] the highest read. Slots 2 to 5
                            // hold included layouts. Each is bound with PlayerInfoBinding.bind
                            // only when present; otherwise the binding receives null for that
                            // cell, so cell1 to cell4 may be null.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 14, null, MatchSlotBinding.sViewsWithIds);
                            // Slots 6, 7 and 8 are MaterialCardViews, read in the order the
                            // constructor takes them rather than in slot order.
                            MaterialCardView view1 = (MaterialCardView) bindings[7];
                            MaterialCardView view2 = (MaterialCardView) bindings[8];
                            MaterialCardView view3 = (MaterialCardView) bindings[6];
                            TextView view4 = (TextView) bindings[12];
                            View view5 = (View) bindings[9];
                            Object include1 = bindings[2];
                            PlayerInfoBinding cell1 = include1 != null ? PlayerInfoBinding.bind((View) include1) : null;
                            Object include2 = bindings[3];
                            PlayerInfoBinding cell2 = include2 != null ? PlayerInfoBinding.bind((View) include2) : null;
                            Object include3 = bindings[4];
                            PlayerInfoBinding cell3 = include3 != null ? PlayerInfoBinding.bind((View) include3) : null;
                            Object include4 = bindings[5];
                            PlayerInfoBinding cell4 = include4 != null ? PlayerInfoBinding.bind((View) include4) : null;
                            ConstraintLayout layout = (ConstraintLayout) bindings[1];
                            TextView view6 = (TextView) bindings[11];
                            TextView view7 = (TextView) bindings[13];
                            TextView view8 = (TextView) bindings[10];
                            // The arguments come from slots 7, 8, 6, 12 and 9, then the four
                            // include bindings from slots 2 to 5, then slots 1, 13 and 10. This
                            // order must match the constructor.
                            MatchSlotBinding binding = new MatchSlotBinding(null, view, view1, view2, view3, view4, view5,
                                    cell1, cell2, cell3, cell4, layout, view7, view8);
                            // As in include_loader, this binding class uses mDirtyFlags.
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            // Two tags are cleared in this layout: the root in slot 0 and
                            // timeInterval from slot 1.
                            binding.timeInterval.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_practice is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMPRACTICESLOT: {
                        if ("layout/item_practice_slot_0".equals(tag)) {
                            Object viewsWithIds = SlotTimeBinding.sViewsWithIds;
                            // Five slots: the ConstraintLayout root at 0, cards at 1 to 3 and text
                            // at 4. The constructor takes the cards in the order 2, 3, 1.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 5, null, SlotTimeBinding.sViewsWithIds);
                            MaterialCardView view1 = (MaterialCardView) bindings[2];
                            MaterialCardView view2 = (MaterialCardView) bindings[3];
                            MaterialCardView view3 = (MaterialCardView) bindings[1];
                            TextView view4 = (TextView) bindings[4];
                            SlotTimeBinding binding = new SlotTimeBinding(null, view, view1, view2, view3, view4);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_practice_slot is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMVOUCHER: {
                        if ("layout/item_voucher_0".equals(tag)) {
                            Object viewsWithIds = TicketBinding.sViewsWithIds;
                            // Five slots with a CardView root at 0. The constructor takes only the
                            // texts, from slots 3, 4 and 2.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 5, null, TicketBinding.sViewsWithIds);
                            ImageView view1 = (ImageView) bindings[1];
                            TextView view2 = (TextView) bindings[3];
                            TextView view3 = (TextView) bindings[4];
                            TextView view4 = (TextView) bindings[2];
                            TicketBinding binding = new TicketBinding(null, view, view2, view3, view4);
                            binding.mDirtyFlags = -1L;
                            ((CardView) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMVOUCHEREMPTY: {
                        if ("layout/item_voucher_empty_0".equals(tag)) {
                            // One slot and no id map, so only the LinearLayout root is found. The
                            // binding is built without any child views.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 1, null, null);
                            // FlagBinding, like TitleSubtitleBinding below, is given only the
                            // component, the root and 0.
                            FlagBinding binding = new FlagBinding(null, view, 0);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for item_voucher_empty is invalid. Received: " + tag);
                    }
                    case LAYOUT_DALTABEX: {
                        if ("layout/match_cell_0".equals(tag)) {
                            Object viewsWithIds = MatchHeaderBinding.viewIdMap;
                            // Eighteen slots, 0 to 17: the MaterialCardView root at 0, the
                            // ConstraintLayout container at 1, include rows at 2 and 3, and texts,
                            // an image, a frame and a barrier spread over the rest.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 18, null, MatchHeaderBinding.viewIdMap);
                            ConstraintLayout layout = (ConstraintLayout) bindings[1];
                            TextView view1 = (TextView) bindings[4];
                            Barrier barrier = (Barrier) bindings[12];
                            ImageView view2 = (ImageView) bindings[6];
                            FrameLayout layout1 = (FrameLayout) bindings[17];
                            TextView view3 = (TextView) bindings[9];
                            TextView view4 = (TextView) bindings[11];
                            TextView view5 = (TextView) bindings[10];
                            TextView view6 = (TextView) bindings[7];
                            TextView view7 = (TextView) bindings[14];
                            TextView view8 = (TextView) bindings[16];
                            TextView view9 = (TextView) bindings[15];
                            TextView view10 = (TextView) bindings[5];
                            Object include1 = bindings[2];
                            // Each include is bound only if present, so row1 and row2 may reach
                            // the binding as null. This if form does the same as the conditional
                            // expression used for item_practice.
                            PlayerScoreBinding row1;
                            if (include1 != null) {
                                row1 = PlayerScoreBinding.bind((View) include1);
                            } else {
                                row1 = null;
                            }
                            Object include2 = bindings[3];
                            PlayerScoreBinding row2;
                            if (include2 != null) {
                                row2 = PlayerScoreBinding.bind((View) include2);
                            } else {
                                row2 = null;
                            }
                            View view11 = (View) bindings[13];
                            TextView view12 = (TextView) bindings[8];
                            // Constructor order by slot: 1, 4, 6, 17, 9, 11, 10, 7, 14, 16, 15, 5,
                            // then the two rows, then 13 and 8.
                            MatchHeaderBinding binding = new MatchHeaderBinding(null, view, layout, view1, view2, layout1,
                                    view3, view4, view5, view6, view7, view8, view9, view10, row1, row2, view11, view12);
                            binding.dirtyFlags = -1L;
                            // Two tags are cleared here: the container at slot 1 and the root at
                            // slot 0.
                            binding.container.setTag(null);
                            ((MaterialCardView) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            // Unlike the other cases that build their binding here, which call D,
                            // this case ends with invalidateAll. It still comes after the binding
                            // is stored on the root.
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for match_cell is invalid. Received: " + tag);
                    }
                    case LAYOUT_MATCHDOUBLECELL: {
                        if ("layout/match_double_cell_0".equals(tag)) {
                            Object viewsWithIds = MatchHeaderBinding2.viewIdMap;
                            // Same eighteen-slot shape and indexes as match_cell, but the two
                            // include rows are bound as MatchCardBinding and the id map comes from
                            // MatchHeaderBinding2.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 18, null, MatchHeaderBinding2.viewIdMap);
                            ConstraintLayout layout = (ConstraintLayout) bindings[1];
                            TextView view1 = (TextView) bindings[4];
                            Barrier barrier = (Barrier) bindings[12];
                            ImageView view2 = (ImageView) bindings[6];
                            FrameLayout layout1 = (FrameLayout) bindings[17];
                            TextView view3 = (TextView) bindings[9];
                            TextView view4 = (TextView) bindings[11];
                            TextView view5 = (TextView) bindings[10];
                            TextView view6 = (TextView) bindings[7];
                            TextView view7 = (TextView) bindings[14];
                            TextView view8 = (TextView) bindings[16];
                            TextView view9 = (TextView) bindings[15];
                            TextView view10 = (TextView) bindings[5];
                            Object include1 = bindings[2];
                            MatchCardBinding row1;
                            if (include1 != null) {
                                row1 = MatchCardBinding.bind((View) include1);
                            } else {
                                row1 = null;
                            }
                            Object include2 = bindings[3];
                            MatchCardBinding row2;
                            if (include2 != null) {
                                row2 = MatchCardBinding.bind((View) include2);
                            } else {
                                row2 = null;
                            }
                            View view11 = (View) bindings[13];
                            TextView view12 = (TextView) bindings[8];
                            MatchHeaderBinding2 binding = new MatchHeaderBinding2(null, view, layout, view1, view2, layout1,
                                    view3, view4, view5, view6, view7, view8, view9, view10, row1, row2, view11, view12);
                            binding.dirtyFlags = -1L;
                            binding.container.setTag(null);
                            ((MaterialCardView) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            // This case calls D where match_cell calls invalidateAll.
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for match_double_cell is invalid. Received: " + tag);
                    }
                    case LAYOUT_MEDIAVIEW: {
                        if ("layout/media_view_0".equals(tag)) {
                            // One-argument form; media_view is served by EventCardBindingImpl.
                            return new EventCardBindingImpl(view);
                        }
                        throw new IllegalArgumentException("The tag for media_view is invalid. Received: " + tag);
                    }
                    case LAYOUT_PLAYERSLISTCOUNTRYLISTITEM: {
                        if ("layout/players_list_country_list_item_0".equals(tag)) {
                            // players_list_country_list_item maps to ItemBindingImpl through its
                            // one-argument constructor.
                            return new ItemBindingImpl(view);
                        }
                        throw new IllegalArgumentException("The tag for players_list_country_list_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_PLAYERSLISTPLAYERLISTITEM: {
                        if ("layout/players_list_player_list_item_0".equals(tag)) {
                            // One-argument form with FavoriteItemBinding.
                            return new FavoriteItemBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for players_list_player_list_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SCHEDULECOURTITEM: {
                        if ("layout/schedule_court_item_0".equals(tag)) {
                            TextView view1 = (TextView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            // A single-slot layout whose root is the TextView the binding keeps as
                            // label.
                            LabelBinding binding = new LabelBinding(null, view, view1);
                            binding.mDirtyFlags = -1L;
                            binding.label.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for schedule_court_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SCHEDULEDAYFILTERITEM: {
                        if ("layout/schedule_day_filter_item_0".equals(tag)) {
                            Object viewsWithIds = DateBinding.sViewsWithIds;
                            // Three slots: the LinearLayout root at 0 as dateContainer, and two
                            // texts at 1 and 2, passed in slot order.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 3, null, DateBinding.sViewsWithIds);
                            LinearLayout layout = (LinearLayout) bindings[0];
                            TextView view1 = (TextView) bindings[1];
                            TextView view2 = (TextView) bindings[2];
                            DateBinding binding = new DateBinding(null, view, layout, view1, view2);
                            binding.mDirtyFlags = -1L;
                            binding.dateContainer.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for schedule_day_filter_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SCHEDULEEMPTYDATAITEM: {
                        if ("layout/schedule_empty_data_item_0".equals(tag)) {
                            TextView view1 = (TextView) androidx.databinding.BindingViews.map(view, 1, null, null)[0];
                            // Same class as choose_hour_visit_item, with 1 in place of 0 as the
                            // last argument.
                            TextItemBindingImpl binding = new TextItemBindingImpl(null, view, view1, 1);
                            binding.dirtyFlags = -1L;
                            binding.textView.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for schedule_empty_data_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SCHEDULENOFAVORITESITEM: {
                        if ("layout/schedule_no_favorites_item_0".equals(tag)) {
                            Object viewsWithIds = ButtonBinding.viewIdMap;
                            // Two slots. Only the TextView at slot 1 is passed; the LinearLayout
                            // root at 0 is reached so its tag can be cleared.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 2, null, ButtonBinding.viewIdMap);
                            TextView view1 = (TextView) bindings[1];
                            ButtonBinding binding = new ButtonBinding(null, view, view1);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for schedule_no_favorites_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SCHEDULENOTOMORROWMATCHESITEM: {
                        if ("layout/schedule_no_tomorrow_matches_item_0".equals(tag)) {
                            Object viewsWithIds = TitleSubtitleBinding.viewIdMap;
                            // Three slots with the LinearLayout root at 0. The constructor
                            // receives only the root and 0.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 3, null, TitleSubtitleBinding.viewIdMap);
                            TextView view1 = (TextView) bindings[2];
                            TextView view2 = (TextView) bindings[1];
                            TitleSubtitleBinding binding = new TitleSubtitleBinding(null, view, 0);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for schedule_no_tomorrow_matches_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_SPECTATORSERVICESLISTITEM: {
                        if ("layout/spectator_services_list_item_0".equals(tag)) {
                            Object viewsWithIds = TicketsBinding.viewIdMap;
                            // Three slots: a LinearLayoutCompat root at 0 and two FeatureViews,
                            // passed as slot 2 and then slot 1.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 3, null, TicketsBinding.viewIdMap);
                            FeatureView view1 = (FeatureView) bindings[2];
                            FeatureView view2 = (FeatureView) bindings[1];
                            TicketsBinding binding = new TicketsBinding(null, view, view1, view2);
                            binding.dirtyFlags = -1L;
                            ((LinearLayoutCompat) bindings[0]).setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for spectator_services_list_item is invalid. Received: " + tag);
                    }
                    case LAYOUT_VIEWMATCHDRAWS: {
                        if ("layout/view_match_draws_0".equals(tag)) {
                            Object viewsWithIds = MatchItemBinding.viewIndexes;
                            // Thirty-one slots, 0 to 30, the largest map in this class. The
                            // ConstraintLayout root at 0 also becomes container. Every index read
                            // below must stay under 31, or the array access throws.
                            Object[] bindings = androidx.databinding.BindingViews.map(view, 31, null, MatchItemBinding.viewIndexes);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            MatchDetailsButton button = (MatchDetailsButton) bindings[5];
                            LinearLayout layout1 = (LinearLayout) bindings[6];
                            LinearLayout layout2 = (LinearLayout) bindings[7];
                            TextView view1 = (TextView) bindings[10];
                            ImageView view2 = (ImageView) bindings[8];
                            TextView view3 = (TextView) bindings[9];
                            TextView view4 = (TextView) bindings[11];
                            LinearLayout layout3 = (LinearLayout) bindings[12];
                            TextView view5 = (TextView) bindings[15];
                            ImageView view6 = (ImageView) bindings[13];
                            TextView view7 = (TextView) bindings[14];
                            TextView view8 = (TextView) bindings[16];
                            View view9 = (View) bindings[1];
                            CardView view10 = (CardView) bindings[2];
                            View view11 = (View) bindings[28];
                            LinearLayout layout4 = (LinearLayout) bindings[17];
                            LinearLayout layout5 = (LinearLayout) bindings[18];
                            TextView view12 = (TextView) bindings[21];
                            ImageView view13 = (ImageView) bindings[19];
                            TextView view14 = (TextView) bindings[20];
                            TextView view15 = (TextView) bindings[22];
                            LinearLayout layout6 = (LinearLayout) bindings[23];
                            TextView view16 = (TextView) bindings[26];
                            ImageView view17 = (ImageView) bindings[24];
                            TextView view18 = (TextView) bindings[25];
                            TextView view19 = (TextView) bindings[27];
                            TextView view20 = (TextView) bindings[4];
                            LinearLayout layout7 = (LinearLayout) bindings[3];
                            View view21 = (View) bindings[30];
                            View view22 = (View) bindings[29];
                            // Each of the 31 slots goes to the constructor exactly once, in the
                            // order of the reads above, beginning with slot 0 and ending with
                            // slots 30 and 29.
                            MatchItemBinding binding = new MatchItemBinding(null, view, layout, button, layout1, layout2,
                                    view1, view2, view3, view4, layout3, view5, view6, view7, view8, view9, view10, view11,
                                    layout4, layout5, view12, view13, view14, view15, layout6, view16, view17, view18,
                                    view19, view20, layout7, view21, view22);
                            binding.dirtyFlags = -1L;
                            // Only the root's tag is cleared, through container, because container
                            // is slot 0.
                            binding.container.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.D();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for view_match_draws is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMBOTTOMMENU: {
                        if ("layout/item_bottom_menu_0".equals(tag)) {
                            // The binding is built from the root and handed to rootBinding, which
                            // stores and invalidates it. No flags field is set in b for these five
                            // cases.
                            return rootBinding(view, new ItemBottomMenuBindingImpl(null, view));
                        }
                        throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMDRAWERMENU: {
                        if ("layout/item_drawer_menu_0".equals(tag)) {
                            return rootBinding(view, new ItemDrawerMenuBindingImpl(null, view));
                        }
                        throw new IllegalArgumentException("The tag for item_drawer_menu is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMDRAWERMENULEGALTERMS: {
                        if ("layout/item_drawer_menu_legal_terms_0".equals(tag)) {
                            return rootBinding(view, new ItemDrawerMenuLegalTermsBindingImpl(null, view));
                        }
                        throw new IllegalArgumentException("The tag for item_drawer_menu_legal_terms is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMINSTADIASERVICE: {
                        if ("layout/item_in_stadia_service_0".equals(tag)) {
                            // ItemInStadiaServiceBinding and ItemInStadiaFunBinding take only the
                            // root, without the null first argument that the menu bindings
                            // receive.
                            return rootBinding(view, new ItemInStadiaServiceBinding(view));
                        }
                        throw new IllegalArgumentException("The tag for item_in_stadia_service is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMINSTADIAFUN: {
                        if ("layout/item_in_stadia_fun_0".equals(tag)) {
                            return rootBinding(view, new ItemInStadiaFunBinding(view));
                        }
                        throw new IllegalArgumentException("The tag for item_in_stadia_fun is invalid. Received: " + tag);
                    }
                }
            }
        }
        // Reached only when layoutId has no entry in layoutIds. Every number from 1 to 34 has a
        // case that either returns or throws.
        return null;
    }

    /** Stores the binding on its root under R.id.dataBinding and marks it for a first bind. */
    private static ViewDataBinding rootBinding(View root, ViewDataBinding binding) {
        root.setTag(R.id.dataBinding, binding);
        // invalidateAll runs after the binding is stored, the same order the cases in b follow.
        binding.invalidateAll();
        return binding;
    }

    /**
     * Multi-root counterpart of b. It reads at most the first root's tag and builds no binding.
     * The result is null unless the layout is known and its first root has no tag, in which case
     * it throws.
     */
    public final e_2 c(int layoutId, View[] views) {
        // An empty array returns null before views[0] is read, so no index exception can occur
        // here.
        if (views.length == 0) {
            return null;
        }
        // As in b, a 0 from get means the id is not one of this mapper's layouts, and then no tag
        // is read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            // Only views[0] is checked; tags on the other roots are never read.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
