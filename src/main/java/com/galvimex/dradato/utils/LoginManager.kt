/*
 * Holds the logged-in user as Gson JSON in a private SharedPreferences file with an in-memory
 * cache, and treats any stored user as logged in. init must run first because prefs is built
 * lazily from the saved context. Login and logout both go through setUser, which updates the cache
 * and prefs before notifying the two helpers. Logout then resets counters, the food basket, alarms
 * and local database tables.
 */
package com.galvimex.dradato.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.login.User

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object LoginManager {
    private const val USER_PREFERENCES = "user_preferences"
    private const val PREF_USER = "prefs_user"

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    private val prefs by lazy { context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE) }
    private var user: User? = null

    fun init(context: Context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.applicationContext
    }

    fun getUserLiveData(): LiveData<User> {
        // Returns a new instance on each call, each with its own listener.
        return UserLiveData()
    }

    fun getUser(): User? {
        if (user == null) {
            try {
                user = Gson().fromJson<User>(prefs.getString(PREF_USER, ""), User::class.java)
            } catch (e: JsonSyntaxException) {
            }
        }
        return user
    }

    private fun setUser(user: User?) {
        this.user = user
        prefs.edit().putString(PREF_USER, Gson().toJson(user)).apply()
        // Runs after the cache and prefs hold the new user, or null on logout.
        TelnoTecHelper.sendCommonUserInfo()
        XitiTracker.identifyVisitor()
    }

    val isLoggedIn: Boolean
        get() = getUser() != null

    fun logout() {
        setUser(null)
        PreferenceUtils.ticketsCount = 0
        PreferenceUtils.hasNotAssignedTickets = false
        PreferenceUtils.activeFoodOrdersNumber = 0
        PreferenceUtils.hasNotCompleteFoodOrders = false
        FoodOrderManager.clearFoodOrder()
        AlarmManagerUtils(context).cancelAll()
        // Table deletion runs on an io thread and is not awaited, so logout returns before the
        // tables are empty.
        Single.fromCallable {
            DbManager.db.ticketsDao.deleteAll()
            DbManager.db.vouchersDao.deleteAll()
            DbManager.db.menuDao.deleteAll()
            DbManager.db.eventDao.deleteAll()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun login(value: User) {
        setUser(value)
    }

    fun isSessionExpiration(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val sessionExpiration = getUser()?.sessionExpiration ?: 0L
        // sessionExpiration is in seconds and the clock is in milliseconds, so 1_000 s becomes
        // 1_000_000 ms. With no user the limit is 0, so this returns true.
        return currentTimestamp > sessionExpiration * 1000
    }

    private class UserLiveData : LiveData<User>() {

        private val preferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == PREF_USER) {
                    this.value = getUser()
                }
            }

        override fun onActive() {
            super.onActive()
            value = getUser()
            prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        override fun onInactive() {
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            super.onInactive()
        }
    }
}
