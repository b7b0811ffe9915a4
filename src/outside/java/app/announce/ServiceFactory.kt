package app.announce

import app.network.interceptor.HeaderInjector
import app.billing.n_2
import app.billing.u0_2
import com.galvimex.androlandgarros.R
import en.a_2
import nl.f0_2

class ServiceFactory(val repository: ContentRepository, val type: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        // Type 0 returns a builder with the base url and gson set; any other value returns a
        // client builder, with HeaderInjector added before configProvider.
        when (this.type) {
            0 -> {
                // falls back to the bundled base url when the config has none
                var string: String =
                    this.repository.sessionStore.config.atos?.url ?: this.repository.application.getString(
                        R.string.atos_base_url
                    )
                var builder = u0_2()
                builder.b(string)
                builder.c.add(a_2.c(this.repository.gson))
                builder.a(n_2.b(mj.f_2.b))
                return builder
            }
            else -> {
                var clientBuilder = f0_2()
                clientBuilder.a(HeaderInjector(1))
                clientBuilder.a(this.repository.configProvider)
                return clientBuilder
            }
        }
    }

}
