package app.db.ticket

/** The news DAO type that AppDatabase_Impl provides; its one implementation is RepositoryHolder. */
interface RecordDao
