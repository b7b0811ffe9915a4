/*
 * Wraps one receiver and a selector so that a single no-argument call performs one of many small
 * actions chosen by kind. invoke casts target to the type the selected branch expects, then either
 * performs a side effect (back press, finish, navigation, layout reset) or builds and returns a
 * value such as a serializer descriptor, shared preferences, Koin parameters, a nav controller or
 * a Retrofit IdentityApi. Nothing is shared between calls except the two constructor values. A
 * target of the wrong type for its kind fails the cast with ClassCastException.
 */
package app.factory

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import analytics.DeepLinkRouter
import analytics.Vouchers
import core.AccountPreferences
import app.auth.AppDependencies
import app.auth.BearerTokenInterceptor
import app.auth.IdentityApi
import app.base.BaseFragment
import app.content.ContentPresenter
import app.net.timing.TimingInterceptor
import app.network.interceptor.HeaderInjector
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import com.galvimex.dradato.ui.webview.WebViewActivity
import java.util.NoSuchElementException
import kotlinx.serialization.PolymorphicSerializer
import tabs.MainTab
import okhttp3.OkHttpClient
import org.koin.core.parameter.parametersOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import player.PlayerFragment
import app.home.ServiceFactory
import app.content.VouchersFragment

/**
 * Zero-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class DispatchingSupplier(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Fixes kind to 13, so invoke clears and collapses the given layout.
     */
    constructor(target: FrameLayout, serviceFactory: ServiceFactory) : this(target, 13)

    /**
     * Action branches return Unit through a3, branch 1 returns null, and the remaining branches
     * return the value they build.
     */
    override fun invoke(): Any? {
        val s = ""
        val a3 = Unit
        val b5 = target
        return when (kind) {
            // Unlike the other action branches, this one returns null rather than Unit after
            // reporting the activity as fully drawn.
            1 -> {
                (b5 as FragmentActivity).reportFullyDrawn()
                null
            }
            3 -> {
                val m_ = b5 as VouchersActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }
            4 -> {
                // The target is a ContentPresenter whose owner must be a VouchersFragment; that
                // fragment's activity is handed to the router together with a new Vouchers
                // instance.
                val d = (b5 as ContentPresenter).owner as VouchersFragment
                val k0_ = d.requireActivity()
                DeepLinkRouter.logoutAndNavigate(k0_, Vouchers())
                a3
            }
            5 -> {
                (b5 as Fragment).requireActivity().finish()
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

            // Returns the wrapped serializer's descriptor and has no side effects.
            8 -> (b5 as PolymorphicSerializer<*>).descriptor

            10 -> {
                // getActivity can be null, so the back press is skipped instead of throwing;
                // branch 25 uses requireActivity and throws in that case.
                val activity = (b5 as BaseFragment).getActivity()
                if (activity != null) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                a3
            }
            11 -> {
                val m_ = b5 as PlayerDetailsActivity
                m_.onBackPressedDispatcher.onBackPressed()
                a3
            }
            // Mode 0 is Context.MODE_PRIVATE.
            12 -> (b5 as AccountPreferences).context.getSharedPreferences("account_preferences", 0)
            13 -> {
                val layout = b5 as FrameLayout
                layout.removeAllViews()
                // Views are removed first, then the height is set to 0 and the params are
                // reassigned with setLayoutParams so that the layout is measured again.
                val layoutParams = layout.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                layoutParams.height = 0
                layout.setLayoutParams(layoutParams)
                a3
            }
            14 -> {
                val context = b5 as Context
                // The VouchersActivity intent first passes through withLoginGuard, and the result
                // is started with a fade animation.
                DeepLinkRouter.startWithFadeAnimation(
                    context,
                    DeepLinkRouter.withLoginGuard(context, Intent(context, VouchersActivity::class.java), Vouchers()),
                )
                a3
            }
            19 -> (b5 as NavBackStackEntry).savedStateHandle
            20 -> {
                // The !! throws NullPointerException when the argument is missing; otherwise the
                // name becomes the single Koin parameter.
                val string = (b5 as PlayerFragment).requireArguments().getString("EXTRA_PLAYER_SHORT_NAME")!!
                parametersOf(string)
            }
            21 -> {
                val cursor = b5 as Cursor
                // Each call advances one row and returns the same cursor while rows remain, then
                // null once the end is reached.
                if (cursor.moveToNext()) cursor else null
            }
            24 -> {
                // A null host selects MainTab.HOME; otherwise the tab is found by matching the
                // graph id.
                val j_ = b5 as NavHostFragment?
                val b_ =
                    if (j_ != null) {
                        val a4 = j_.navController.graph.id
                        val iterator = MainTab.entries.iterator()
                        var tab: MainTab
                        do {
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            }
                            tab = iterator.next()
                        } while (android.support.v4.media.session.BottomMenuIds.p(tab) != a4)
                        tab
                    } else {
                        MainTab.HOME
                    }
                parametersOf(b_)
            }
            25 -> {
                (b5 as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                a3
            }
            26 -> (b5 as NavHostFragment).navController
            else -> {
                // Any kind not matched above, for example 0, 2 or 9, builds an IdentityApi client
                // from the AppDependencies target.
                val a_ = b5 as AppDependencies
                val f0_ = OkHttpClient.Builder()
                // Interceptors run in the order they are added: auth config, bearer token, timing,
                // then header injector.
                f0_.addInterceptor(a_.authConfig)
                val a4 = a_.context
                f0_.addInterceptor(BearerTokenInterceptor(a4))
                f0_.addInterceptor(TimingInterceptor())
                f0_.addInterceptor(HeaderInjector(0))
                val a_4 = a_.identityApi.config.account
                val s1 =
                    if (a_4 != null) {
                        val s2 = a_4.apimHost
                        val s3 = s2?.removeSuffix("/")
                        val s4 = a_4.apimDomain
                        val s5 = s4?.removePrefix("/")
                        // Both parts must be present to join them with "/"; otherwise the path is
                        // built from the base URL with "/iam/" appended.
                        if (s3 != null && s5 != null) {
                            s3 + "/" + s5 + "/"
                        } else {
                            val s6 = a_4.baseUrl
                            (s6?.removeSuffix("/")) + "/iam/"
                        }
                    } else {
                        null
                    }
                // Without account data the base falls back to s.
                val s2 = s1 ?: s
                // Retrofit requires a base URL that ends in "/", which both built forms satisfy.
                // createAsync makes each call run asynchronously on OkHttp's dispatcher.
                Retrofit.Builder()
                    .baseUrl(s2)
                    .client(f0_.build())
                    .addConverterFactory(GsonConverterFactory.create(a_.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .build()
                    .create(IdentityApi::class.java)
            }
        }
    }
}
