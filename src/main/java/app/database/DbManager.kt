/*
 * Creates and recovers the database encryption key, which is kept in files under the app's files
 * directory. initDatabase stores the name, file prefix and version in DatabaseConfig, loads the
 * SQLCipher native libraries, then writes a key file only if none exists, so the first key
 * survives later calls. getKey reads the key back using the same API-level split. From API 23 the
 * key and its IV sit in two byte files and go through one lazily built KeyCipher; below that, one
 * text file goes through EncryptionUtils. A single instance is handed out by the synchronized
 * getInstance.
 */
package app.database

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.database.encryption.EncryptionUtils
import app.database.encryption.KeyCipher
import app.files.FileUtils
import app.logging.AppLogger
import net.sqlcipher.database.SQLiteDatabase
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class DbManager private constructor() {

    /**
     * Created on first use by initCipher and then reused by both the key writer and getKey.
     */
    private var cipher: KeyCipher? = null


    private fun initCipher() {
        if (cipher == null) cipher = KeyCipher()
    }

    // Below API 23: a random key is encrypted as text and written to the key file
    private fun storeKeyFileIfMissing(context: Context) {
        try {
            if (!FileUtils.fileExists(FileUtils.getFilesDirPath(context) + "/" + KEY_FILE_NAME)) {
                // Base64.DEFAULT ends its output with a line break; the trim removes that and any
                // other whitespace at either end before encryption.
                val randomKey =
                    Base64.encodeToString(EncryptionUtils.generateRandomIV(), Base64.DEFAULT).trim { it <= ' ' }
                val messageAfterEncrypt = EncryptionUtils.encrypt(randomKey).trim { it <= ' ' }
                // An empty ciphertext leaves no file, so the next initDatabase tries again.
                if (!TextUtils.isEmpty(messageAfterEncrypt)) {
                    FileUtils.appendText(
                        messageAfterEncrypt,
                        FileUtils.getFilesDirPath(context).toString(),
                        KEY_FILE_NAME
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are logged and rethrown, so initDatabase fails rather than go on without a key file.
            AppLogger.error(e.message.toString())
            throw e
        }

    }

    // API 23 and up: the encrypted key and its IV are written as bytes to separate files
    private fun storeKeysIfMissing(context: Context) {
        try {
            val keyFilePath = FileUtils.getFilesDirPath(context) + "/" + KEY_FILE_NAME
            // The whole block, IV included, runs only when the key file is absent, so when a key
            // file already exists the IV file is not checked here.
            if (!FileUtils.fileExists(keyFilePath)) {
                initCipher()
                val raw = RandomUtils.getRandom()
                val enc = cipher!!.encrypt(raw)
                // If encryption returns no bytes the key file is not written, while the IV step
                // below still runs.
                if (enc.isNotEmpty()) FileUtils.writeFileBytes(
                    enc,
                    FileUtils.getFilesDirPath(context).toString(),
                    KEY_FILE_NAME
                )

                val ivFilePath = FileUtils.getFilesDirPath(context) + "/" + IV_FILE_NAME
                if (!FileUtils.fileExists(ivFilePath)) {
                    // The IV is taken from the same cipher instance after encrypt has run on it;
                    // getKey later passes the bytes of both files to decrypt together.
                    val ivBytes = cipher!!.ivBytes()
                    if (ivBytes != null && ivBytes.isNotEmpty()) {
                        FileUtils.writeFileBytes(ivBytes, FileUtils.getFilesDirPath(context).toString(), IV_FILE_NAME)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
            throw e
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns the decrypted key text. From API 23 it returns null when either file read yields no
     * bytes; below that, the text file content goes straight to EncryptionUtils.decrypt. The
     * declared crypto and IO exceptions reach the caller.
     */
    fun getKey(context: Context): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyBytes =
                FileUtils.readFileBytes(FileUtils.getFilesDirPath(context) + "/" + KEY_FILE_NAME)
            val ivBytes =
                FileUtils.readFileBytes(FileUtils.getFilesDirPath(context) + "/" + IV_FILE_NAME)
            if (keyBytes.isNotEmpty() && ivBytes.isNotEmpty()) {
                initCipher()
                cipher!!.decrypt(keyBytes, ivBytes)
            } else null
        } else {
            val decryptMessageBase64 =
                FileUtils.readFileText(FileUtils.getFilesDirPath(context) + "/" + KEY_FILE_NAME)
            EncryptionUtils.decrypt(decryptMessageBase64)
        }
    }

    /**
     * DatabaseConfig is filled and the libraries loaded before any key is written, so an exception
     * from key storage propagates after the config is already set.
     */
    fun initDatabase(context: Context, dbName: String, dbFileNamePrefix: String, version: Int) {
        DatabaseConfig.setDbName(dbName)
        DatabaseConfig.setDbFileNamePrefix(dbFileNamePrefix)
        DatabaseConfig.setVersion(version)
        SQLiteDatabase.loadLibs(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            storeKeysIfMissing(context)
        } else {
            storeKeyFileIfMissing(context)
        }
    }

    companion object {

        private const val KEY_FILE_NAME = "KeyYouRip.txt"
        private const val IV_FILE_NAME = "IvYouRip.txt"


        private var instance: DbManager? = null


        @Synchronized
        fun getInstance(): DbManager {
            if (DbManager.instance == null) {
                DbManager.instance = DbManager()
            }
            return DbManager.instance as DbManager
        }
    }

}
