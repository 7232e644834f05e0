package app.coverage

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.ReportBinding

/**
 * Last screen of a coverage run (BaseActivity opens it when the final activity closes): its one
 * button writes the coverage report and closes the app.
 */
class CodeCoverageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ReportBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_coverage_utility)
        binding.actionButton.setOnClickListener {
            val report = CoverageReporter.writeReport(this)
            Toast.makeText(this, report?.absolutePath ?: "Coverage is off", Toast.LENGTH_LONG).show()
            finishAffinity()
        }
    }
}
