package app.factory

import aj.k
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.os.BaseBundle
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h1_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.z0
import app.base.BaseFragment
import app.billing.u0_2
import com.galvimex.androlandgarros.R.id as ViewIdResources
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import com.galvimex.dradato.ui.webview.WebViewActivity
import core.AccountPreferences
import core.DataModule
import core.NavigationOptions
import core.ScreenNavigator
import core.ServiceModule
import core.s2_2
import h4.w_2
import app.activitytrack.v_2
import app.activitytrack.x_2
import hl.v0_2
import java.io.File
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.NoSuchElementException
import navigation.MainNavHostFragment
import nl.g0
import ok.s_2
import pages.BackPressFragment
import player.PlayerFragment
import screens.ClosingFragment
import app.home.ServiceFactory
import menu.BottomMenuType
import app.content.ContentPresenter as VouchersController
import app.content.VouchersFragment

/**
 * Zero-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class DispatchingSupplier(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * The serviceFactory argument is not stored; this constructor always produces kind 13, the
     * layout-collapsing behaviour.
     */
    constructor(target: FrameLayout, serviceFactory: ServiceFactory) : this(target, 13)

    /**
     * Each kind casts target to one fixed type, so a mismatched target throws ClassCastException;
     * any kind not listed falls to the else branch.
     */
    override fun invoke(): Any? {
        val s = ""
        val a3 = Unit
        val b5 = target
        return when (kind) {
            0 -> {
                val a0_ = b5 as LifecycleHost
                a0_.getLifecycle().addObserver(SwitchedLambda(a0_, 0))
                a3
            }
            1 -> {
                (b5 as FragmentActivity).reportFullyDrawn()
                null
            }
            2 -> z0.e(b5 as k1_2)
            3 -> {
                val m_ = b5 as VouchersActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }
            4 -> {
                val d = (b5 as VouchersController).owner as VouchersFragment
                val k0_ = d.requireActivity()
                ScreenNavigator.open(k0_, NavigationOptions())
                a3
            }
            5 -> {
                (b5 as ClosingFragment).requireActivity().finish()
                a3
            }
            6 -> {
                val m_ = b5 as NewsDetailsActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }
            7 -> {
                val m_ = b5 as WebViewActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }

            8 -> {
                val e_ = b5 as dl.e_2
                val h_ =
                    gm.b_2.f(
                        "kotlinx.serialization.Polymorphic",
                        fl.c_2.b,
                        arrayOf<fl.g_2>(),
                        bl.b_2(e_, 7),
                    )
                val a4 = e_.a
                fl.b_2(h_, a4)
            }

            9 -> {
                val h_ = b5 as e5.h_2
                val c1 = h_.c
                val a4 = h_.a
                val b1 = h_.b
                val helper: SQLiteOpenHelper
                // A null name or a false d passes b1 through unchanged; otherwise the file is
                // placed under the no-backup directory, which Android excludes from automatic
                // backup.
                if (b1 == null || !h_.d) {
                    val f_ = c6.f_2(16)
                    helper = e5.g_2(a4, b1, f_, c1)
                } else {
                    val noBackupFilesDir = a4.getNoBackupFilesDir()
                    val absolutePath = File(noBackupFilesDir, b1).getAbsolutePath()
                    val f_ = c6.f_2(16)
                    helper = e5.g_2(a4, absolutePath, f_, c1)
                }
                // Write-ahead logging is applied after construction so both branches get the same
                // setting from h_.f.
                helper.setWriteAheadLoggingEnabled(h_.f)
                helper
            }
            10 -> {
                // Unlike the other back-press kinds, a detached fragment with no activity is a
                // silent no-op here.
                val activity = (b5 as BaseFragment).getActivity()
                if (activity != null) {
                    val onBackPressedDispatcher = activity.getOnBackPressedDispatcher()
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                a3
            }
            11 -> {
                val m_ = b5 as PlayerDetailsActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }
            // Mode 0 opens the preferences file as private to this app.
            12 -> (b5 as AccountPreferences).context.getSharedPreferences("account_preferences", 0)
            13 -> {
                val layout = b5 as FrameLayout
                layout.removeAllViews()
                val layoutParams = layout.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // Height 0 keeps the layout in the hierarchy while freeing its space after its
                // children are removed.
                layoutParams.height = 0
                layout.setLayoutParams(layoutParams)
                a3
            }
            14 -> {
                val context = b5 as Context
                ScreenNavigator.start(
                    context,
                    ScreenNavigator.prepareIntent(context, Intent(context, VouchersActivity::class.java), NavigationOptions()),
                )
                a3
            }
            15 -> w8.e_2.q((b5 as DataModule).source)
            16 -> {
                val c2_ = b5 as ServiceModule
                val c_ = ef.c_2(c2_, 5)
                k(c_, 0)
            }
            17 -> {
                val h_ = b5 as fl.h_2
                v0_2.e(h_, h_.j)
            }
            18 -> {
                val h_ = b5 as fm.h_2
                val c1 = h_.c
                val d = h_.d
                val resources = c1.getResources(s)
                val list = Collections.list(resources)
                val list1 = ArrayList<Pair<*, *>>()
                val size = list.size
                var i1 = 0
                while (i1 < size) {
                    val o = list[i1]
                    i1++
                    val url = o as URL
                    val j_: Pair<*, *>? =
                        if (url.getProtocol() != "file") {
                            null
                        } else {
                            val uri = url.toURI()
                            val y_ = d2.i_2.v(File(uri))
                            Pair(d, y_)
                        }
                    if (j_ != null) {
                        list1.add(j_)
                    }
                }
                val resources1 = c1.getResources("META-INF/MANIFEST.MF")
                val list2 = Collections.list(resources1)
                val list3 = ArrayList<Pair<*, *>>()
                val size1 = list2.size
                var i3 = 0
                while (i3 < size1) {
                    val o = list2[i3]
                    i3++
                    val url = o as URL
                    val s1 = url.toString()
                    var c01 = -1
                    val j_: Pair<*, *>? =
                        if (s_2.O(s1, "jar:file:", false) && ok.l_2.c0(s1, 6, "!").also { c01 = it } != -1) {
                            // Dropping the first four characters removes "jar:", and the end at
                            // c01 cuts the entry path: "jar:file:/x/a.jar!/META-INF/MANIFEST.MF"
                            // yields "file:/x/a.jar".
                            val s2 = s1.substring(4, c01)
                            val uri = URI.create(s2)
                            val k0_ = fm.b_2.d(d2.i_2.v(File(uri)), d, s2_2(2))
                            val f1 = fm.h_2.f
                            Pair(k0_, f1)
                        } else {
                            null
                        }
                    if (j_ != null) {
                        list3.add(j_)
                    }
                }
                rj.k.f0(list1, list3)
            }
            19 -> {
                val h1 = (b5 as h4.h_2).h
                // These checks enforce that the entry has reached CREATED and is not yet DESTROYED
                // before its saved state is touched.
                if (!h1.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (h1.j.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val i1_ = dn.e_2.c(h1.a, h1.m.getValue() as h1_2)
                val e_ = kotlin.jvm.internal.z_2.a(k4.b_2::class.java)
                val a4 = i1_.a as z5.g_2
                // The store key is the default-key prefix plus the name from e_.b(); a null name
                // aborts here.
                val s1 = e_.b() ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (a4.A("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(s1), e_) as k4.b_2).Y
            }
            20 -> {
                val string = (b5 as PlayerFragment).requireArguments().getString("EXTRA_PLAYER_SHORT_NAME")!!
                com.bumptech.glide.g_2.o(string)
            }
            21 -> {
                val cursor = b5 as Cursor
                // Each call advances one row: the cursor comes back while rows remain and null
                // once the end is reached, so callers can loop until null.
                if (cursor.moveToNext()) cursor else null
            }
            22 -> x_2.a(b5 as x_2)
            23 -> {
                val v_ = b5 as v_2
                q0_2.i.f.a(v_)
                a3
            }
            24 -> {
                val j_ = b5 as MainNavHostFragment?
                val b_ =
                    if (j_ != null) {
                        val a4 = j_.v().b.g().b_5.a
                        val iterator = BottomMenuType.entries.iterator()
                        var tab: BottomMenuType
                        do {
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            }
                            tab = iterator.next()
                        } while (android.support.v4.media.session.b_2.p(tab) != a4)
                        tab
                    } else {
                        // With no host fragment the home tab is assumed.
                        BottomMenuType.HOME
                    }
                com.bumptech.glide.g_2.o(b_)
            }
            25 -> {
                (b5 as BackPressFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                a3
            }
            26 -> {
                val j_ = b5 as j4.j_2
                val context =
                    j_.getContext() ?: throw IllegalStateException(
                        "NavController cannot be created before the fragment is attached",
                    )
                val w_ = w_2(context)
                val b1 = w_.b
                val q1 = b1.q
                val r = b1.r
                // Detaching the observer from the previous owner before attaching it to the new
                // one keeps a single lifecycle driving q1.
                if (j_ != b1.m) {
                    val m1 = b1.m
                    if (m1 != null) {
                        val lifecycle = m1.getLifecycle()
                        if (lifecycle != null) {
                            lifecycle.removeObserver(q1)
                        }
                    }
                    b1.m = j_
                    j_.getLifecycle().addObserver(q1)
                }
                val viewModelStore = j_.getViewModelStore()
                // The ViewModelStore may only change while b1.f is empty; once a graph has been
                // set this throws.
                if (b1.n != yl.g_2.h(viewModelStore)) {
                    if (!b1.f.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    b1.n = yl.g_2.h(viewModelStore)
                }
                val context1 = j_.requireContext()
                val childFragmentManager = j_.getChildFragmentManager()
                r.a(j4.d_2(context1, childFragmentManager))
                val context2 = j_.requireContext()
                val childFragmentManager1 = j_.getChildFragmentManager()
                val id = j_.getId()
                // Both 0 and -1 mean the fragment has no usable id, so the fixed container id is
                // used.
                val i1 = if (id != 0 && id != -1) id else ViewIdResources.nav_host_fragment_container
                r.a(j4.g_2(context2, childFragmentManager1, i1))
                val bundle = j_.getSavedStateRegistry().a("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    bundle.setClassLoader(context.getClassLoader())
                    val l1 = b1.l
                    val bundle1: Bundle?
                    if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        bundle1 =
                            bundle.getBundle("android-support-nav:controller:navigatorState")
                                ?: run {
                                    com.bumptech.glide.d_2.r("android-support-nav:controller:navigatorState")
                                    throw NullPointerException()
                                }
                    } else {
                        bundle1 = null
                    }
                    b1.d = bundle1
                    b1.e =
                        if (bundle.containsKey("android-support-nav:controller:backStack")) {
                            b.a_2.o(bundle, "android-support-nav:controller:backStack").toTypedArray()
                        } else {
                            null
                        }
                    l1.clear()
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey(
                            "android-support-nav:controller:backStackIds",
                        )
                    ) {
                        val intArray =
                            bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                                ?: run {
                                    com.bumptech.glide.d_2.r("android-support-nav:controller:backStackDestIds")
                                    throw NullPointerException()
                                }
                        val stringArrayList =
                            bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: run {
                                    com.bumptech.glide.d_2.r("android-support-nav:controller:backStackIds")
                                    throw NullPointerException()
                                }
                        // Destination ids pair with back-stack ids by position, so the id list
                        // must be at least as long as the int array or indexing throws; an id
                        // equal to s is stored as null.
                        var i3 = 0
                        for (i4 in intArray) {
                            val i5 = i3 + 1
                            val integer = i4
                            b1.k_2.put(integer, if (stringArrayList[i3] == s) null else stringArrayList[i3])
                            i3 = i5
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: run {
                                com.bumptech.glide.d_2.r("android-support-nav:controller:backStackStates")
                                throw NullPointerException()
                            }
                        val size = stringArrayList.size
                        var i3 = 0
                        while (i3 < size) {
                            val o = stringArrayList[i3]
                            i3++
                            val s1 = o as String
                            val s2 = "android-support-nav:controller:backStackStates:" + s1
                            if (bundle.containsKey(s2)) {
                                val list = b.a_2.o(bundle, "android-support-nav:controller:backStackStates:" + s1)
                                val size1 = list.size
                                val i_ = ArrayDeque<h4.i_2>(size1)
                                val size2 = list.size
                                var i4 = 0
                                while (i4 < size2) {
                                    val o1 = list[i4]
                                    i4++
                                    val bundle2 = o1 as Bundle
                                    i_.addLast(h4.i_2(bundle2))
                                }
                                l1.put(s1, i_)
                            }
                        }
                    }
                    val z1 = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val b2 =
                        if (!z1 && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            z1
                        }
                    w_.e = b2 ?: false
                }
                // The state provider is registered after the restored bundle has been read, so
                // restoration above sees the previous process's values.
                j_.getSavedStateRegistry().c(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.d_2(w_, 1),
                )
                val bundle1: BaseBundle? = j_.getSavedStateRegistry().a("android-support-nav:fragment:graphId")
                if (bundle1 != null) {
                    j_.q = bundle1.getInt("android-support-nav:fragment:graphId")
                }
                j_.getSavedStateRegistry().c(
                    "android-support-nav:fragment:graphId",
                    androidx.activity.d_2(j_, 2),
                )
                // A restored graph id takes priority over the arguments and is set with no
                // start-destination arguments; a zero id from both sources sets no graph.
                val q2 = j_.q
                val h1 = w_.h
                if (q2 != 0) {
                    b1.p((h1.getValue() as h4.x_2).b(q2), null)
                } else {
                    val arguments = j_.getArguments()
                    val i3 = if (arguments != null) arguments.getInt("android-support-nav:fragment:graphId") else 0
                    val bundle2 =
                        if (arguments != null) {
                            arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                        } else {
                            null
                        }
                    if (i3 != 0) {
                        b1.p((h1.getValue() as h4.x_2).b(i3), bundle2)
                    }
                }
                w_
            }
            27 -> l5.a_2.t(b5 as Pair<*, *>)
            28 -> {
                val b1 = (b5 as j6.l_2).b as Context
                var d = 0.2
                try {
                    val systemService = b1.getSystemService(ActivityManager::class.java)
                    if ((systemService as ActivityManager).isLowRamDevice()) {
                        d = 0.15
                    }
                } catch (e1: Exception) {
                }
                // d is only ever 0.2 or 0.15 here, so this range check passes for every path
                // through the code above.
                if (!(0.0 <= d) || !(d <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val x_ = androidx.constraintlayout.widget.x_2(11, 0.toByte())
                var i1 = 256
                try {
                    val systemService = b1.getSystemService(ActivityManager::class.java)
                    val manager = systemService as ActivityManager
                    i1 =
                        if ((b1.getApplicationInfo().flags and 1048576) != 0) {
                            manager.getLargeMemoryClass()
                        } else {
                            manager.getMemoryClass()
                        }
                } catch (e1: Exception) {
                }
                // The memory class is in megabytes, so the budget is percent × class × 1048576
                // bytes; 256 MB at 0.2 gives 53687091 bytes, and at 0.15 gives 40265318.
                val e_ = q6.e_2((d * (i1 * 1048576L)).toLong(), x_)
                q6.c_2(e_, x_)
            }
            else -> {
                val a_ = b5 as jb.a_2
                val a_1 = fb.a_2()
                val f0_ = nl.f0_2()
                f0_.a(a_.d)
                val a4 = a_.a
                f0_.a(jb.g_2(a4))
                f0_.a(a_1)
                f0_.a(h8.a_2(0))
                val a_4 = a_.b.a().a()
                val s1 =
                    if (a_4 != null) {
                        val s2 = a_4.b()
                        val s3 = if (s2 != null) ok.l_2.h0(s2, "/") else null
                        val s4 = a_4.a()
                        val s5 = if (s4 != null) ok.l_2.g0(s4, "/") else null
                        // Both parts must be present to join them with "/"; otherwise the path is
                        // built from a_4.e() with "/iam/" appended.
                        if (s3 != null && s5 != null) {
                            f4.v_2.m(s3, "/", s5, "/")
                        } else {
                            val s6 = a_4.e()
                            a2.d_2.o(if (s6 != null) ok.l_2.h0(s6, "/") else null, "/iam/")
                        }
                    } else {
                        null
                    }
                // Without account data in a_4 the base falls back to s.
                val s2 = s1 ?: s
                val u0_ = u0_2()
                u0_.b(s2)
                u0_.a = g0(f0_)
                val a_5 = en.a_2.c(a_.c)
                u0_.c.add(a_5)
                u0_.a(cn.n_2(null, 1))
                val o = u0_.c().n(jb.b_2::class.java)
                o as jb.b_2
            }
        }
    }
}
