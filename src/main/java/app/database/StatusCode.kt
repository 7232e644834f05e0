package app.database

/** Outcome of a migration step: code 1 is success, 0 a failure described by message. */
class StatusCode(val code: Int, val message: String? = null)
