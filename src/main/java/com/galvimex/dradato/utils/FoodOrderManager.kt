/*
 * Keeps the current user's food basket and payment transaction as Gson JSON in a private
 * SharedPreferences file, with an in-memory cache for each. init must run before any other call,
 * since every read and write goes through prefs. Entries are keyed by the logged-in user's idCrm,
 * so each user has their own basket and transaction. Writes go through setOrder and
 * setFoodTransaction, which update the cache and prefs together, and OrderLiveData listens to
 * prefs so its observers see each saved or cleared basket.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.google.gson.JsonSyntaxException
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.food.FoodOrdersBasket
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.services.payment.FoodTransaction

object FoodOrderManager {

    private lateinit var prefs: SharedPreferences
    /**
     * Cached basket, valid only while orderKey equals the key of the current user.
     */
    private var order: FoodOrdersBasket? = null
    private var orderKey: String? = null
    private var foodTransaction: FoodTransaction? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(ORDER_PREFERENCES, Context.MODE_PRIVATE)
    }

    // This DB based method will not use prefs cache
    fun findMenuItemById(id: String): LiveData<FoodMenuItem?> {
        return DbManager.db.menuDao
            .getMenuById(id)
    }

    // This DB based method will not use prefs cache
    fun findMenuItemByMenuId(menuId: String): LiveData<FoodMenuItem?> {
        return DbManager.db.menuDao
            .getMenuByMenuId(menuId)
    }

    /**
     * Reads prefs only while nothing is cached for the current user's key. Malformed stored JSON is ignored, so a bad entry
     * reads as no order.
     */
    private fun getOrder(): FoodOrdersBasket? {
        val key = getOrderKey()
        // Reloads when the user changed since the last read: a switch from idCrm "7" to "9" moves
        // the key from "7_key_order" to "9_key_order", so the old basket is dropped.
        if (order == null || orderKey != key) {
            // Cleared before parsing, so a JSON error leaves null rather than the previous user's
            // basket.
            order = null
            orderKey = key
            try {
                order = RgApi.GSON.fromJson<FoodOrdersBasket>(
                    prefs.getString(key, ""),
                    FoodOrdersBasket::class.java
                )
            } catch (e: JsonSyntaxException) {
            }

        }
        return order
    }

    private fun setOrder(order: FoodOrdersBasket?) {
        this.order = order
        val key = getOrderKey()
        orderKey = key
        // apply writes to disk in the background but updates the in-memory prefs at once, which
        // also fires OrderLiveData's listener.
        prefs.edit().putString(key, RgApi.GSON.toJson(order)).apply()
    }

    private fun getFoodTransaction(): FoodTransaction? {
        // Loaded from prefs once, then served from memory until setFoodTransaction replaces it.
        if (foodTransaction == null) {
            try {
                foodTransaction = RgApi.GSON.fromJson<FoodTransaction>(
                    prefs.getString(getTransactionKey(), ""),
                    FoodTransaction::class.java
                )
            } catch (e: JsonSyntaxException) {
            }

        }
        return foodTransaction
    }

    private fun setFoodTransaction(foodTransaction: FoodTransaction?) {
        this.foodTransaction = foodTransaction
        prefs.edit().putString(getTransactionKey(), RgApi.GSON.toJson(foodTransaction)).apply()
    }

    fun getFoodOrder(): FoodOrdersBasket {
        // Never returns null: with nothing stored, callers get a fresh default FoodOrdersBasket
        // that is not saved.
        return getOrder() ?: FoodOrdersBasket()
    }

    fun hasOrder(): Boolean {
        return getFoodOrder().orderItems.isNotEmpty()
    }

    fun saveFoodOrder(order: FoodOrdersBasket) {
        setOrder(order)
    }

    fun saveTransaction(transaction: FoodTransaction) {
        setFoodTransaction(transaction)
    }

    fun clearFoodOrder() {
        // Clearing stores a JSON null under the same key instead of removing it, so the next read
        // yields no order.
        setOrder(null)
    }

    fun clearTransaction() {
        setFoodTransaction(null)
    }

    fun getTransaction(): FoodTransaction? {
        return getFoodTransaction()
    }

    /**
     * One shared instance, created on first access.
     */
    val orderLiveData: LiveData<FoodOrdersBasket> by lazy { OrderLiveData() }

    /** The basket as the food order screen reads it: [orderLiveData] and [getFoodOrder]. */
    val basketLiveData: LiveData<FoodOrdersBasket> get() = orderLiveData

    fun currentBasket(): FoodOrdersBasket = getFoodOrder()

    private fun getOrderKey(): String {
        val user = LoginManager.getUser()
        // With no user, the null idCrm makes this key "null_key_order".
        return user?.idCrm + "_${KEY_ORDER}"
    }

    private fun getTransactionKey(): String {
        val user = LoginManager.getUser()
        return user?.idCrm + "_${KEY_TRANSACTION}"
    }

    class OrderLiveData : LiveData<FoodOrdersBasket>() {

        /**
         * Kept in a field because SharedPreferences holds listeners only weakly. The key check
         * skips transaction changes and other users' entries.
         */
        private val preferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == getOrderKey()) {
                    this.value = getOrder()
                }
            }

        override fun onActive() {
            super.onActive()
            // Pushes the current basket before registering, so a new observer gets a value even if
            // prefs never change.
            value = getOrder()
            prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        override fun onInactive() {
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            super.onInactive()
        }
    }

    private const val KEY_ORDER = "key_order"
    private const val KEY_TRANSACTION = "key_transaction"
    private const val ORDER_PREFERENCES = "order_preferences"
}
