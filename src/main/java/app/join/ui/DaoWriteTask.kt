/*
 * Performs one write on the owner's database, picked by opcode, and commits it only when the write
 * returns normally. Opcodes 0, 2 and 3 and the fallback pass the payload to the owner's fourth,
 * first, second and third adapter, cast as StoryWithAlias, WidgetEntity, List and AliasEntity
 * respectively. Opcode 1 binds the payload string to a pooled statement and runs it as an update
 * or delete. Every branch returns Unit.
 */
package app.join.ui

import dao.DaoAdapter
import b6.SharedStatementPool

import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl
import com.telverio.androidsdk.internal.data.model.AliasEntity
import com.telverio.androidsdk.internal.data.model.StoryWithAlias
import com.telverio.androidsdk.internal.data.model.WidgetEntity

import java.util.concurrent.Callable

/** Runs one DAO write, chosen by [opcode], inside a transaction. */
internal class DaoWriteTask(
    val owner: BindingHolder,
    val payload: Any?,
    val opcode: Int,
) :
    Callable<Any?> {

    override fun call(): Any? = when (opcode) {
        0 -> {
            val db = owner.database as JOINDatabase_Impl
            // endTransaction without setTransactionSuccessful rolls back, so an exception from
            // insert discards the write and still propagates.
            db.beginTransaction()
            try {
                (owner.fourthAdapter as DaoAdapter).insert(payload as StoryWithAlias)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        1 -> {
            val stmtPool = owner.sixthAdapter as SharedStatementPool
            val db = owner.database as JOINDatabase_Impl
            val stmt = stmtPool.acquire()
            // Parameter 1 is the only binding; a payload that is not a String fails the cast here.
            stmt.bindString(1, payload as String)
            try {
                db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                // The statement returns to the pool even when the transaction throws, so later
                // tasks can acquire it.
                stmtPool.release(stmt)
            }
        }

        2 -> {
            val db = owner.database as JOINDatabase_Impl
            db.beginTransaction()
            try {
                (owner.firstAdapter as DaoAdapter).insert(payload as WidgetEntity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        3 -> {
            val db = owner.database as JOINDatabase_Impl
            db.beginTransaction()
            try {
                (owner.secondAdapter as DaoAdapter).insert(payload as List<Any>)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        else -> {
            val db = owner.database as JOINDatabase_Impl
            db.beginTransaction()
            try {
                (owner.thirdAdapter as DaoAdapter).insert(payload as AliasEntity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
