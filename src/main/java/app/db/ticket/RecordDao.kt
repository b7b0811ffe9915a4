package app.db.ticket

import androidx.lifecycle.LiveData

/** The news DAO type that AppDatabase_Impl provides; its one implementation is RepositoryHolder. */
interface RecordDao {

    /** The uids of the stored news, in-stadium ones or the others, kept up to date as the table changes. */
    fun loadNews(isStadia: Boolean): LiveData<List<String>>
}
