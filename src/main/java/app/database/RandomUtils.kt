package app.database

import java.security.SecureRandom

/** Random text for the database key DbManager stores encrypted. */
object RandomUtils {
    private val random = SecureRandom()

    fun getRandom(): String {
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
