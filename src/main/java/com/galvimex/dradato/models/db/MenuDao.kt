package com.galvimex.dradato.models.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.utils.AppUtils

@Dao
interface MenuDao {

    /**
     * Returns only menus in the given language whose corner links to a stand with a cybelio POI,
     * with one row per menu id and date.
     */
    @Query("Select distinct(menu.uid) as uid, title, lang as `language`, menu.menuid as menuid from menu inner join corner on corner.menuid = menu.uid " +
            "inner join stand on corner.corner_uid = stand.uid where lang=:lang and stand.cybelioPoiId is not null group by menu.menuid, date")
    fun getAllMenuItems(lang: String = AppUtils.getLang()): List<FoodMenuItem>

    @Query("Select distinct(uid), title, lang as `language`, menuid from menu where menu.menuid=:menuId group by menuid, date")
    fun getMenuByMenuId(menuId: String): LiveData<FoodMenuItem?>

    @Query("Select distinct(uid), title, menuId, lang as `language` from menu where menu.uid=:id group by menuId, date")
    fun getMenuById(id: String): LiveData<FoodMenuItem?>

    /**
     * Rows with an existing primary key are replaced, so syncing the same menus twice does not
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(menu: List<FoodMenuItem>)

    @Query("DELETE FROM menu")
    fun deleteAll()

}
