/*
 * Turns agenda category keys, given as strings, into a tag drawable and a localized label. Both
 * lookups switch over the same eleven private keys. Adding a category therefore means adding its
 * constant and a branch in each method. A key outside the set falls back to NONE for the icon and
 * to an empty string for the text.
 */
package com.galvimex.dradato.utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.galvimex.dradato.R

object AgendaUtils {

    /**
     * Android resource ids are never zero, so a caller can compare the icon result with NONE to
     * decide whether to show a tag at all.
     */
    const val NONE = 0
    const val NONE_CATEGORY = "none"

    private const val SPORT_CATEGORY = "sport"
    private const val EDUCATION_CATEGORY = "education"
    private const val ON_SITE_CATEGORY = "on_site"
    private const val PLAYERS_PRESENT_CATEGORY = "players_present"
    private const val FAMILY_CATEGORY = "family"
    private const val TAKE_AWAY_CATEGORY = "take_away"
    private const val COFFEE_CATEGORY = "coffee"
    private const val DRINKS_CATEGORY = "drinks"
    private const val PARTNERS_CATEGORY = "partners"
    private const val OFFICIAL_SHOPPING_CATEGORY = "official_shopping"
    private const val PARTNERS_SHOPPING_CATEGORY = "partners_shopping"

    /**
     * Matching is exact and case-sensitive: "sport" returns the sport tag, while "Sport" returns
     * NONE.
     */
    @DrawableRes
    fun getCategoryIcon(category: String): Int {
        return when (category) {
            SPORT_CATEGORY -> R.drawable.ic_sport_tag
            EDUCATION_CATEGORY -> R.drawable.ic_education_tag
            ON_SITE_CATEGORY -> R.drawable.ic_place_tag
            PLAYERS_PRESENT_CATEGORY -> R.drawable.ic_with_players_tag
            FAMILY_CATEGORY -> R.drawable.ic_family_tag
            TAKE_AWAY_CATEGORY -> R.drawable.ic_take_away_tag
            COFFEE_CATEGORY -> R.drawable.ic_coffee_tag
            DRINKS_CATEGORY -> R.drawable.ic_drink_tag
            PARTNERS_CATEGORY -> R.drawable.ic_partner_tag
            OFFICIAL_SHOPPING_CATEGORY -> R.drawable.ic_shop_official_tag
            PARTNERS_SHOPPING_CATEGORY -> R.drawable.ic_shop_partner_tag
            else -> NONE
        }
    }

    /**
     * Both arguments are nullable. A null context, or a null or unknown category, yields an empty
     * string instead of throwing. The context is needed only to resolve the string resources.
     */
    fun getCategoryText(context: Context?, category: String?): String {
        return if(context != null) {
            return when (category) {
                SPORT_CATEGORY -> context.getString(R.string.agenda_category_sport)
                EDUCATION_CATEGORY -> context.getString(R.string.agenda_category_education)
                ON_SITE_CATEGORY -> context.getString(R.string.agenda_category_on_site)
                PLAYERS_PRESENT_CATEGORY -> context.getString(R.string.agenda_category_players_present)
                FAMILY_CATEGORY -> context.getString(R.string.agenda_category_family)
                TAKE_AWAY_CATEGORY -> context.getString(R.string.agenda_category_take_away)
                COFFEE_CATEGORY -> context.getString(R.string.agenda_category_coffee)
                DRINKS_CATEGORY -> context.getString(R.string.agenda_category_drinks)
                PARTNERS_CATEGORY -> context.getString(R.string.agenda_category_partners)
                OFFICIAL_SHOPPING_CATEGORY -> context.getString(R.string.agenda_category_official_shopping)
                PARTNERS_SHOPPING_CATEGORY -> context.getString(R.string.agenda_category_partners_shopping)
                else -> ""
            }
        }else{
            ""
        }
    }
}
