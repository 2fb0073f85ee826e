package records

/** A record that is stored one a line. */
class RecordEntry(val id: String, val date: Long, val type: String, val text: String)
