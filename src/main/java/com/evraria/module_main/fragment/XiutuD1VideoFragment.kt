/*
 * Lists the favourite videos kept through the shared videoViewModel. Each emission of selectAll
 * replaces all of the adapter's rows and switches between the list and the empty view.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_main.adapter.XiutuD1VideoAdapter
import com.evraria.module_main.databinding.FragmentXiutuD1VideoBinding
import com.evraria.module_video.videoData.videoViewModel

/** The stored favourite videos, newest first; llNull when there are none. */
class XiutuD1VideoFragment : BaseViewModelFragment<FragmentXiutuD1VideoBinding, BaseViewModel>() {
    private val videoAdapter by lazy {
        XiutuD1VideoAdapter()
    }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentXiutuD1VideoBinding =
        FragmentXiutuD1VideoBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.rvList.adapter = videoAdapter
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())

        // Observed with viewLifecycleOwner, so updates stop once the page's view is destroyed. An
        // empty list shows llNull and hides rvList; any rows do the reverse.
        videoViewModel.selectAll().observe(viewLifecycleOwner) {
            videoAdapter.refreshData(it)
            binding.llNull.isVisible = it.isEmpty()
            binding.rvList.isVisible = it.isNotEmpty()
        }
    }
}
