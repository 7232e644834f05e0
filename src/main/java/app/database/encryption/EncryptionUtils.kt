@file:Suppress("DEPRECATION")

package app.database.encryption

import android.annotation.SuppressLint
import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

/**
 * Below API 23 the keystore holds only key pairs: the database key is encrypted as Base64 text
 * with an RSA pair kept in the Android keystore.
 */
object EncryptionUtils {
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val ALIAS = "YouRipDbKeyPair"
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    fun generateRandomIV(): ByteArray {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes
    }

    /** The running application; this class is only used below API 23, where this lookup is open. */
    @SuppressLint("PrivateApi")
    private fun appContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    private fun entry(): KeyStore.PrivateKeyEntry {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        if (!keyStore.containsAlias(ALIAS)) {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 30)
            val generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)
            generator.initialize(
                KeyPairGeneratorSpec.Builder(appContext())
                    .setAlias(ALIAS)
                    .setSubject(X500Principal("CN=$ALIAS"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.time)
                    .setEndDate(end.time)
                    .build()
            )
            generator.generateKeyPair()
        }
        return keyStore.getEntry(ALIAS, null) as KeyStore.PrivateKeyEntry
    }

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, entry().certificate.publicKey)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    fun decrypt(base64: String): String? {
        if (base64.isEmpty()) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, entry().privateKey)
        return String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
