/*
 * Builds one of two unfinished networking builders, chosen by type, and returns it as Any for the
 * caller to cast and complete. Type 0 gives a Retrofit builder with Gson conversion and RxJava2
 * calls run on the io scheduler. Any other type gives an OkHttpClient builder with two
 * interceptors.
 */
package app.announce

import app.network.interceptor.HeaderInjector
import com.galvimex.androlandgarros.R
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(val repository: ContentRepository, val type: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        when (this.type) {
            0 -> {
                // falls back to the bundled base url when the config has none
                var string: String =
                    this.repository.sessionStore.config.atos?.url ?: this.repository.application.getString(
                        R.string.atos_base_url
                    )
                var builder = Retrofit.Builder()
                builder.baseUrl(string)
                builder.addConverterFactory(GsonConverterFactory.create(this.repository.gson))
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                return builder
            }
            else -> {
                var clientBuilder = OkHttpClient.Builder()
                // OkHttp runs interceptors in the order they are added, so HeaderInjector(1) sees
                // each request before the repository's config provider.
                clientBuilder.addInterceptor(HeaderInjector(1))
                clientBuilder.addInterceptor(this.repository.configProvider)
                return clientBuilder
            }
        }
    }

}
