/*
 * Shows usage statistics as three horizontal lists, one each for traffic, connected time and
 * connection count, and each list has its own adapter fed from the view model's state.
 * onViewCreated sets up the lists, wires the back button to the router and then starts observing
 * the state. Each emission replaces all three lists at once. Screen tracking happens in onAttach,
 * and both the enter and return transitions slide from the end edge.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.analytics.Analytics
import com.valtavo.freevpnmaster.analytics.AnalyticsTracker
import com.valtavo.freevpnmaster.databinding.FragmentStatisticBinding
import com.valtavo.freevpnmaster.presentation.base.BaseFragment
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticAdapter
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticVH
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticFragment : BaseFragment(R.layout.fragment_statistic) {

    private val binding by viewBinding { FragmentStatisticBinding.bind(it) }
    private val statisticViewModel by viewModel<StatisticViewModel>()

    /**
     * Unsynchronized lazy is enough because the adapters are only touched from onViewCreated and
     * the LiveData observer, both on the main thread. As fragment fields, they are reattached
     * rather than rebuilt when the view is recreated.
     */
    private val dataUsageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StatisticAdapter(ViewHolderFactoryFacade(StatisticVH.Factory()))
    }
    private val timeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StatisticAdapter(ViewHolderFactoryFacade(StatisticVH.Factory()))
    }
    private val countAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StatisticAdapter(ViewHolderFactoryFacade(StatisticVH.Factory()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tracking here records the screen once per attach, not on every view recreation.
        AnalyticsTracker.trackScreen(context, Analytics.Screen.STATISTIC)
    }

    override fun getEnterTransition(): Any = Slide(Gravity.END)
    override fun getReturnTransition(): Any = Slide(Gravity.END)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRv()
        bindListeners()
        observeViewModel()
    }

    private fun initRv() {
        binding.rvDataUsage.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = dataUsageAdapter
        }
        binding.rvTimeUsage.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = timeAdapter
        }
        binding.rvCountUsage.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = countAdapter
        }
    }

    private fun bindListeners() {
        binding.imgBack.setOnClickListener {
            router.back()
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never reaches a released binding.
        statisticViewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            dataUsageAdapter.submitList(state.dataUsage)
            timeAdapter.submitList(state.timeUsage)
            countAdapter.submitList(state.countUsage)
        }
    }
}
