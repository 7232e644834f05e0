package app.coverage

import android.content.Context
import java.io.File

/**
 * Code coverage of instrumented (JaCoCo) builds. Coverage counts as enabled only when the JaCoCo
 * runtime is part of the app; the report is the runtime's execution data, written to the app's
 * files directory.
 */
class CoverageReporter {
    companion object {
        private const val JACOCO_RUNTIME = "org.jacoco.agent.rt.RT"

        @JvmStatic
        fun isCoverageEnabled(): Boolean = try {
            Class.forName(JACOCO_RUNTIME)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        /** Returns the written file, or null when coverage is off. */
        @JvmStatic
        fun writeReport(context: Context): File? {
            if (!isCoverageEnabled()) return null
            val agent = Class.forName(JACOCO_RUNTIME).getMethod("getAgent").invoke(null)
            val data = agent.javaClass.getMethod("getExecutionData", Boolean::class.javaPrimitiveType)
                .invoke(agent, false) as ByteArray
            val file = File(context.filesDir, "coverage.ec")
            file.writeBytes(data)
            return file
        }
    }
}
