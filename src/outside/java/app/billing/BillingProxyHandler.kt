/*
 * Acts as the InvocationHandler for two kinds of dynamic proxy, chosen by the constructor used. In
 * service mode each interface call goes to a MethodInvoker, which is taken from the
 * HeaderBinding's shared method cache or created into it, so each Method is set up once even under
 * concurrent calls. In billing mode the handler reacts to purchase history responses. It turns
 * each purchase into product JSON and caches that JSON by product id in the in-app or subscription
 * cache. It then either runs the Runnable when no ids were found or enqueues further work on the
 * BillingController. Errors on the billing path are reported to CrashShield rather than thrown.
 */
package app.billing

import app.billing2.BillingController
import app.billing2.SkuDetailsCache
import app.billing2.SkuType
import app.billing2.TextFormatter
import app.crash2.CrashShield
import com.telnotec.sdk.inappmessaging.display.b_2
import form.HeaderBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Invocation handler for two distinct proxies:
 *   - mode 0: a service proxy whose context is (target = HeaderBinding, argument = service Class,
 *     extra = empty argument array)
 *   - mode 1: the billing proxy whose context is (target = BillingController,
 *     argument = Runnable, extra = SkuType)
 */
class BillingProxyHandler : InvocationHandler {
    val mode: Int
    val target: Any
    val argument: Any
    /**
     * In service mode this holds an empty array, used as the argument list when reflection passes
     * null for a call with no arguments.
     */
    val extra: Any?

    constructor(retrofit: HeaderBinding, type: Class<*>) {
        mode = 0
        target = retrofit
        argument = type
        extra = emptyArray<Any>()
    }

    constructor(controller: BillingController, skuType: SkuType, callback: Runnable) {
        mode = 1
        target = controller
        argument = callback
        extra = skuType
    }

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        // The billing path returns null at once if CrashShield already tracks this handler.
        // Otherwise it returns Unit, or null after reporting an error.
        if (mode != 0) {
            if (CrashShield.isTracked(this)) {
                return null
            }
            return try {
                handlePurchaseHistory(proxy, method, args)
                Unit
            } catch (throwable: Throwable) {
                CrashShield.reportCrash(this, throwable)
                null
            }
        }

        val type = argument as Class<*>
        // Methods declared on Object, such as equals, hashCode and toString, run on the handler
        // itself rather than being routed to the service.
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArray()))
        }
        @Suppress("UNCHECKED_CAST")
        var methodArgs: Array<Any> = args as? Array<Any> ?: extra as Array<Any>
        val platform = PlayerValue.platform
        // Methods the platform excludes are sent to callDefault and never reach the method cache.
        if (platform.isExcluded(method)) {
            return platform.callDefault(type, proxy, method, methodArgs)
        }

        val retrofit = target as HeaderBinding
        @Suppress("UNCHECKED_CAST")
        val methodCache = retrofit.methodCache as ConcurrentHashMap<Method, Any>

        // A cache entry is either a ready MethodInvoker or a lock object held while one is being created.
        var invoker: MethodInvoker? = null
        // A ready invoker ends the loop at once. An absent entry is claimed by storing a new lock
        // object while its creator holds that lock's monitor. Threads that find a lock block on it
        // until creation finishes, then read the entry again.
        while (invoker == null) {
            var cached: Any? = methodCache[method]
            if (cached is MethodInvoker) {
                invoker = cached as MethodInvoker
                break
            }
            if (cached == null) {
                val lock = Any()
                synchronized(lock) {
                    // putIfAbsent returns null only to the thread that claimed the slot. The
                    // others get the existing entry and fall through to wait on it.
                    cached = methodCache.putIfAbsent(method, lock)
                    if (cached == null) {
                        val created = try {
                            MethodInvoker.create(retrofit, type, method)
                        } catch (throwable: Throwable) {
                            // Removing the lock on failure lets waiting threads find no entry and
                            // retry creation on their next pass.
                            methodCache.remove(method)
                            throw throwable
                        }
                        methodCache[method] = created
                        invoker = created
                    }
                }
                if (invoker != null) {
                    break
                }
            }
            // If the creator failed and removed the entry, current is null here, invoker stays
            // null, and the loop starts over.
            synchronized(cached!!) {
                val current = methodCache[method]
                if (current != null) {
                    invoker = current as MethodInvoker
                }
            }
        }
        val resolved = invoker!!
        // The cached invoker's own target, argument and extra go into the ExecutionContext
        // together with the proxy and the call's arguments.
        return resolved.invoke(
            ExecutionContext(resolved.target, proxy, methodArgs, resolved.argument, resolved.extra),
            methodArgs
        )
    }

    @Throws(Throwable::class)
    fun handlePurchaseHistory(proxy: Any?, method: Method, args: Array<out Any?>?) {
        val listener = argument as Runnable
        val skuType = extra as SkuType
        val controller = target as BillingController

        if (CrashShield.isTracked(this)) {
            return
        }
        try {
            // Only onPurchaseHistoryResponse is handled, and only when its second argument is a
            // List. All other calls return without effect.
            if (method.name != "onPurchaseHistoryResponse") {
                return
            }
            val purchases = args?.getOrNull(1)
            if (purchases !is List<*>) {
                return
            }

            val skus = ArrayList<String>()
            for (purchase in purchases) {
                try {
                    // productClass and productMethod are read again for each purchase. A failure
                    // is reported and null is used, and once BillingController is tracked, null is
                    // used without trying.
                    val clazz = if (!CrashShield.isTracked(BillingController::class.java)) {
                        try {
                            controller.productClass
                        } catch (throwable: Throwable) {
                            CrashShield.reportCrash(BillingController::class.java, throwable)
                            null
                        }
                    } else {
                        null
                    }
                    val method2 = if (!CrashShield.isTracked(BillingController::class.java)) {
                        try {
                            controller.productMethod
                        } catch (throwable: Throwable) {
                            CrashShield.reportCrash(BillingController::class.java, throwable)
                            null
                        }
                    } else {
                        null
                    }
                    // A purchase counts only if parsing yields a JSON string containing productId.
                    // An exception for one purchase is swallowed so the rest are still processed.
                    // Example: two purchases, one lacking productId, leave one id in skus, cached
                    // in the subscription cache unless the type is INAPP.
                    val productDetails = TextFormatter.parseProduct(clazz, purchase, method2)
                    if (productDetails !is String) {
                        continue
                    }
                    val json = JSONObject(productDetails)
                    if (!json.has("productId")) {
                        continue
                    }
                    val productId = json.getString("productId")
                    skus.add(productId)
                    if (skuType == SkuType.INAPP) {
                        SkuDetailsCache.inAppCache().put(productId, json)
                    } else {
                        SkuDetailsCache.subsCache().put(productId, json)
                    }
                } catch (exception: Exception) {
                }
            }

            // When no ids were collected the listener runs here. Otherwise it is handed to the
            // enqueued work and not run by this method.
            if (skus.isEmpty()) {
                listener.run()
                return
            }
            // If CrashShield tracks either the controller class or this controller, nothing is
            // enqueued and the listener is not run.
            if (CrashShield.isTracked(BillingController::class.java)) {
                return
            }
            try {
                if (CrashShield.isTracked(controller)) {
                    return
                }
                try {
                    controller.enqueue(b_2(controller, listener, skuType, skus, 15))
                } catch (throwable: Throwable) {
                    CrashShield.reportCrash(controller, throwable)
                }
            } catch (throwable: Throwable) {
                CrashShield.reportCrash(BillingController::class.java, throwable)
            }
        } catch (throwable: Throwable) {
            CrashShield.reportCrash(this, throwable)
        }
    }
}
