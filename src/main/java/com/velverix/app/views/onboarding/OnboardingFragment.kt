/*
 * Inflates fragment_onboarding and binds an OnboardingViewModel that holds this fragment as its
 * OnBoardingView, so the view model's two outcomes come back as openSignUp or openHome. Both start
 * the next activity through navigateTo on the hosting BaseActivity; only openHome also clears the
 * task, so back cannot return to onboarding from Home.
 */
package com.velverix.app.views.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.LoginBinding2
import com.velverix.app.viewmodels.onboarding.OnboardingViewModel
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.signup.SignUpActivity

/**
 * The onboarding screen shown after the first sign-in: skip goes on to Home, continue opens
 * sign-up. The arguments carry the signed-in user as USER_MODEL.
 */
class OnboardingFragment : VideoUploadFragment(), OnBoardingView {
    private lateinit var binding: LoginBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's own view is not used; the data-bound root built below is what the
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false)
        binding.setItem(OnboardingViewModel(requireActivity(), this))
        binding.executePendingBindings()
        return binding.root
    }

    override fun openSignUp() {
        navigateTo(requireActivity() as BaseActivity, SignUpActivity::class.java, null)
    }

    override fun openHome() {
        navigateTo(requireActivity() as BaseActivity, HomeActivity::class.java, null)
        // finishAffinity closes this activity and the ones below it in the task, leaving the Home
        // activity just started as the root.
        requireActivity().finishAffinity()
    }

    companion object {
        fun newInstance(bundle: Bundle?): OnboardingFragment {
            val fragment = OnboardingFragment()
            // The bundle becomes the arguments as given; a null bundle leaves the fragment without
            // arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
