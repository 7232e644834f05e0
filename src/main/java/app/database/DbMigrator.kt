/*
 * Applies versioned SQL migration scripts from the app's assets to an open SQLCipher database.
 * migrateRange walks the versions after the current one. For each version, runMigrationFile opens
 * the asset, splits it into statements at ';' and hands them to execSql. A StatusCode with code 1
 * means success, and the first SQL or IO failure stops the run and is returned.
 */
package app.database

import android.content.Context
import android.util.Log
import app.logging.AppLogger
import net.sqlcipher.SQLException
import net.sqlcipher.database.SQLiteDatabase
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DbMigrator(
    private val writableDb: SQLiteDatabase,
    private val context: Context,
    private val dbMigrationFileName: String,
    private val dbMigrationFilePrefix: String,
    private val dbMigrationFileSuffix:  String) {

    /**
     * Returns null on success and a code-0 status on SQLException; other exceptions from execSQL
     * are not caught.
     */
    private fun execSql(sql: String): StatusCode? {
        var status: StatusCode? = null
        try {
            writableDb.execSQL(sql)
        } catch (exp: SQLException) {
            Log.d("DBMigrationUtils", "#===> Exception in executeSqlQuery" + exp.message)
            status = StatusCode(0, "Unexpected Database Error.")
        }

        return status
    }

    /**
     * Joins the parts with no separators: name "migration", prefix "_v", version 3 and suffix
     * ".sql" give "migration_v3.sql".
     */
    private fun fileNameForVersion(version: Int): String {
        return dbMigrationFileName + dbMigrationFilePrefix + version + dbMigrationFileSuffix
    }

    /**
     * Returns code 1 once the whole file has run, or the first SQL failure at once; an asset that
     * cannot be opened or read gives code 0 with an IO message.
     */
    fun runMigrationFile(version: Int): StatusCode {
        var status = StatusCode(1)
        try {
            val fileName = fileNameForVersion(version)
            val am = context.assets
            val input = am.open(fileName)
            val br = BufferedReader(InputStreamReader(input))
            var line: String? = null
            var sqlQuery = StringBuilder()
            try {

            // Reads the next line into `line` and stops at the end of the file
            while ({ line = br.readLine(); line }() != null) {
                line = line.toString().trim()
                // Blank lines, and lines that start with -- after trimming, are skipped entirely.
                if (line!!.isNotEmpty() && !line!!.startsWith("--")) {
                    // Each line keeps its line break, so a statement may span lines. Text after
                    // the last ';' is never run.
                    sqlQuery.append(line).append('\n')

                    // The buffer runs as soon as it contains a ';' anywhere, so a line such as "a;
                    // b" sends both parts in one execSQL call.
                    if (sqlQuery.toString().contains(";")) {
                        val result = execSql(sqlQuery.toString())
                        sqlQuery = StringBuilder()

                        if (result != null) {
                            return result
                        }
                    }
                }
            }//End of while
            } finally {
                // Closing the reader also closes the asset stream, including on the early return
                // of a failed statement.
                br.close()
            }
        } catch (e: IOException) {
            AppLogger.error(e.message.toString())
            status = StatusCode(0, "Unexpected IO Error.")
        }

        return status
    }


    /**
     * Runs versions fromVersion+1 through toVersion, so from 2 to 5 runs 3, 4 and 5. Returns null
     * when toVersion is not above fromVersion, because the loop never runs.
     */
    fun migrateRange(fromVersion: Int, toVersion: Int): StatusCode? {
        var status: StatusCode? = null

        for (version in fromVersion + 1..toVersion) {
            status = runMigrationFile(version)
            if (status.code != 1) {
                break
            }
        }
        return status
    }

}
