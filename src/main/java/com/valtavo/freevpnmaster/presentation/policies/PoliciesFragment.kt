/*
 * Shows the policies screen, sliding up from the bottom, and decides where accepting leads. On a
 * first launch, accepting clears the stored flag and swaps in the connect screen; otherwise it
 * just goes back. While the screen is visible, the status bar takes the brand color, which is set
 * when the slide ends and reset to the theme's colorPrimaryVariant in onStop.
 */
package com.valtavo.freevpnmaster.presentation.policies

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.transition.Slide
import androidx.transition.Transition
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.FirstLaunchDao
import com.valtavo.freevpnmaster.databinding.FragmentPoliciesBinding
import com.valtavo.freevpnmaster.getAttributeReference
import com.valtavo.freevpnmaster.presentation.base.BaseFragment
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import com.valtavo.freevpnmaster.updateStatusBarBackground
import org.koin.android.ext.android.inject

class PoliciesFragment : BaseFragment(R.layout.fragment_policies) {

    private val firstLaunch: FirstLaunchDao by inject()
    private val binding: FragmentPoliciesBinding by viewBinding(FragmentPoliciesBinding::bind)

    override fun getEnterTransition(): Any {
        // The brand color is applied only when the slide finishes, not when it starts. The other
        // callbacks are required by the listener interface and are left empty.
        return Slide(Gravity.BOTTOM).addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                updateStatusBarBackground(activity, R.color.brand)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
    }

    override fun getReturnTransition(): Any {
        return Slide(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAccept.setOnClickListener {
            // The flag is cleared before navigating, so the first-launch branch runs at most once,
            // even if the user returns to this screen later.
            if (firstLaunch.isFirstLaunch) {
                firstLaunch.isFirstLaunch = false
                router.replaceFragment(ConnectFragment(), false)
            } else {
                router.back()
            }
        }
    }

    /**
     * The color is read from the activity theme at call time, so the restored color follows
     * whichever theme is active.
     */
    override fun onStop() {
        super.onStop()
        updateStatusBarBackground(
            activity,
            requireActivity().getAttributeReference(R.attr.colorPrimaryVariant)
        )
    }
}
