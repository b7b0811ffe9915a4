/*
 * Toggles a player's favourite state, using the view's selected flag as the current state. The
 * change is saved as two sets in PreferenceUtils, player ids as strings and short names in
 * uppercase. Each toggle records XitiTracker hits and then calls TelnoTecHelper.sendFavorites.
 * When user notifications are off, the toggle waits behind a dialog and runs only from its
 * positive button.
 */
package com.galvimex.dradato.utils

import android.app.AlertDialog
import android.content.Context
import android.view.View

import com.galvimex.dradato.R
import com.galvimex.dradato.models.players.PlayerImpl

object FavoriteUtils {

    /**
     * Read only by isReachedLimit.
     */
    private const val PLAYERS_LIMIT = 30

    fun handleFavoritePlayer(view: View, player: PlayerImpl) {
        // The work is kept in a lambda so the same steps can run right away or later from the
        // dialog callback. It copies the stored collections into new HashSets and writes them back
        // only at the end.
        val function = {
            val favoritesIdSet = HashSet(PreferenceUtils.favoritePlayerIdList)
            val favoriteTagsSet = HashSet(PreferenceUtils.favoritePlayerTagList)
            XitiTracker.hitClick(
                player.shortName,
                XitiTracker.OUTSTADIA_LEVEL2,
                XitiTracker.CHAPTER_PLAYER,
                if (view.isSelected) XitiTracker.CLICK_DELETE_FAVORITE else XitiTracker.CLICK_ADD_FAVORITE,
                if (player.isMan) "male" else "female"
            )
            if (view.isSelected) {
                // Ids are stored as strings, and tags in uppercase so that case differences
                // collapse. Being sets, repeated adds or removes change nothing.
                favoritesIdSet.remove(player.id.toString())
                // shortName must be non-null here, or !! throws before any state changes.
                favoriteTagsSet.remove(player.shortName!!.uppercase())
                // The view is flipped to match the new state, so the next tap takes the opposite
                // branch.
                view.isSelected = false
                XitiTracker.hitClick(
                    player.shortName,
                    XitiTracker.OUTSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_PLAYERS,
                    XitiTracker.CHAPTER_FAVORITES,
                    XitiTracker.CLICK_REMOVE_FROM_FAVORITE
                )
            } else {
                favoritesIdSet.add(player.id.toString())
                favoriteTagsSet.add(player.shortName!!.uppercase())
                view.isSelected = true
                XitiTracker.hitClick(
                    player.shortName,
                    XitiTracker.OUTSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_PLAYERS,
                    XitiTracker.CHAPTER_FAVORITES,
                    XitiTracker.CLICK_ADD_TO_FAVORITE
                )
            }
            PreferenceUtils.favoritePlayerIdList = favoritesIdSet
            PreferenceUtils.favoritePlayerTagList = favoriteTagsSet
            TelnoTecHelper.sendFavorites()
        }
        // With notifications already enabled, the toggle happens at once and no dialog is shown.
        if (NotificationsHelper.isUserNotificationsEnabled()) {
            function()
        } else {
            // If the user declines, neither the view nor the stored favourites change.
            showPlayersNotificationDialog(view.context) {
                // Notifications are marked as enabled before the toggle runs.
                NotificationsHelper.userEnableNotifications(true)
                function()
            }
        }
    }

    private fun showPlayersNotificationDialog(context: Context, positiveCallback: () -> Unit) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        AlertDialog.Builder(context, R.style.AlertDialogTheme).apply {
            setCancelable(false)
            setTitle(R.string.notifications_alert_players_title)
            setMessage(R.string.notifications_alert_players_message)
            setPositiveButton(context.getString(R.string.notifications_alert_players_positive)) { di, _ ->
                NotificationsHelper.doWithNotificationsRedirect(context) {
                    positiveCallback.invoke()
                }
                // The dialog is dismissed right after the callback is handed to
                // doWithNotificationsRedirect.
                di.dismiss()
            }
            setNegativeButton(context.getString(R.string.notifications_alert_players_negative)) { di, _ ->
                di.dismiss()
            }
        }.create().show()
    }

    /**
     * Matches against the stored id strings, so callers must pass the id in its toString form.
     */
    fun isFavorite(playerId: String): Boolean =
        PreferenceUtils.favoritePlayerIdList.contains(playerId)

    private fun isReachedLimit(): Boolean {
        // Returns true once 30 or more ids are stored.
        return PreferenceUtils.favoritePlayerIdList.size >= PLAYERS_LIMIT
    }

}
