package u2

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/** Room's DatabaseConfiguration (also named [h_2]). */
typealias DatabaseConfig = DatabaseConfiguration

private val notRequiredFrom = DatabaseConfiguration::class.java.getDeclaredField("migrationNotRequiredFrom").apply { isAccessible = true }

/** The versions that the builder lets fall back to a destructive migration; Room 2.6 keeps the field private. */
@Suppress("UNCHECKED_CAST")
val DatabaseConfiguration.migrationNotRequiredFrom: Set<Int>?
    get() = notRequiredFrom.get(this) as Set<Int>?

/** MigrationContainer.getMigrations(): start version to (end version to migration). */
val RoomDatabase.MigrationContainer.migrations: Map<Int, Map<Int, Migration>>
    get() = getMigrations()
