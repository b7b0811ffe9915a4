package com.galvimex.dradato.api

import android.content.Context
import com.galvimex.dradato.api.atos.AtosApiManager
import com.galvimex.dradato.api.atos.prismic.AtosPrismicContentApiManager
import com.galvimex.dradato.api.cybelio.CybelioApiManager
import com.galvimex.dradato.api.fan.FanApiManager
import com.galvimex.dradato.api.init.InitAtosApiManager
import com.galvimex.dradato.api.login.InstadiaApiManager
import com.galvimex.dradato.api.prismic.PrismicApiManager
import com.galvimex.dradato.api.share.ShareApiManager
import com.galvimex.dradato.models.init.InitConfig
import com.google.gson.Gson

/**
 * Process-wide holder of the init config, the shared Gson and the API managers. [init] must run
 * before the first manager or the config is read; each manager is built on first use.
 */
object RgApi {

    @JvmField
    val GSON: Gson = Gson()

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** The last fetched config, else the saved one, else the bundled asset. */
    val config: InitConfig
        @JvmName("config") get() = initAtosApiManager.getSavedConfig()

    fun getConfig(): InitConfig = config

    val initAtosApiManager: InitAtosApiManager by lazy { InitAtosApiManager(context) }
    val atosManager: AtosApiManager by lazy { AtosApiManager(context) }
    val prismicManager: PrismicApiManager by lazy { PrismicApiManager(context) }
    val fanApiManager: FanApiManager by lazy { FanApiManager(context) }
    val cybelioApiManager: CybelioApiManager by lazy { CybelioApiManager(context) }

    val atosPrismicContentApiManager: AtosPrismicContentApiManager
        @JvmName("atosPrismicContentApiManager") get() = atosPrismicContent
    private val atosPrismicContent by lazy { AtosPrismicContentApiManager(context) }

    fun getAtosPrismicContentApiManager(): AtosPrismicContentApiManager = atosPrismicContent

    val instadiaApiManager: InstadiaApiManager
        @JvmName("instadiaApiManager") get() = instadia
    private val instadia by lazy { InstadiaApiManager(context) }

    fun getInstadiaApiManager(): InstadiaApiManager = instadia

    private val shareApi by lazy { ShareApiManager(context) }

    fun getShareApiManager(): ShareApiManager = shareApi
}
