package u2

/** Room's DatabaseConfiguration. */
typealias h_2 = androidx.room.DatabaseConfiguration
