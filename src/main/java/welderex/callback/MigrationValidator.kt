package welderex.callback

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both arguments are ignored, and the database is left as it is.
 */
object MigrationValidator {
    // Nothing to do after the migration.
    fun validate(autoMigrationSpec: AutoMigrationSpec, database: SupportSQLiteDatabase) {
    }
}
