package z4

import androidx.room.util.TableInfo

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias m_2 = TableInfo
typealias j_2 = TableInfo.Column
typealias k = TableInfo.ForeignKey
typealias l_2 = TableInfo.Index

/** A column as PRAGMA table_info describes it, its arguments in the order the schema reader passes them. */
fun j_2(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
