/*
 * Shows the device's images in a three-column grid. It switches between that grid, an empty view
 * and a prompt for the storage-image permission. The same permission check runs in initView and
 * again in onResume, so a change made outside the app shows up when the user returns.
 * selectAllImage is the one path that binds the image LiveData to the adapter and sets which view
 * is visible.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_main.adapter.XiutuD1ImageAdapter
import com.evraria.module_main.data.imageViewModel
import com.evraria.module_main.databinding.FragmentXiutuD1ImageBinding
import com.evraria.module_permission.PermissionGroup
import com.evraria.module_permission.requestPermission

class XiutuD1ImageFragment : BaseViewModelFragment<FragmentXiutuD1ImageBinding, BaseViewModel>() {
    private val imageAdapter by lazy {
        XiutuD1ImageAdapter()
    }

    /**
     * Lazy, so selectAll() is called once per fragment instance and every selectAllImage call
     * observes the same LiveData.
     */
    private val images by lazy { imageViewModel.selectAll() }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentXiutuD1ImageBinding =
        FragmentXiutuD1ImageBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.rvList.adapter = imageAdapter
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)

        // 申请权限
        if (XXPermissions.isGranted(requireContext(), PermissionGroup.STORAGE_IMAGE)) {
            requestPermission(
                PermissionGroup.STORAGE_IMAGE,
                "需要\"存储空间\"权限用于\"访问手机图库\"") {
                    selectAllImage()
                }
        } else {
            // In this branch only the prompt stays visible; both the empty view and the grid are
            // hidden.
            binding.tvGetPermission.isVisible = true
            binding.llNull.isVisible = false
            binding.rvList.isVisible = false
        }
        // Lets the user ask again at any time; on success selectAllImage hides the prompt.
        binding.tvGetPermission.setOnClickListener {
            requestPermission(
                PermissionGroup.STORAGE_IMAGE,
                "需要\"存储空间\"权限用于\"访问手机图库\"") {
                    selectAllImage()
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after initView on the first show and again on each return, so this check
        // also catches permission granted in system settings.
        if (XXPermissions.isGranted(requireContext(), PermissionGroup.STORAGE_IMAGE)) {
            requestPermission(
                PermissionGroup.STORAGE_IMAGE,
                "需要\"存储空间\"权限用于\"访问手机图库\""
            ) {
                selectAllImage()
            }
        } else {
            binding.tvGetPermission.isVisible = true
            binding.llNull.isVisible = false
            binding.rvList.isVisible = false
        }
    }

    fun selectAllImage() {
        binding.tvGetPermission.isVisible = false
        // Needed because onResume and the prompt can both call this; without it each call would
        // add another observer, and every update would refresh the adapter several times.
        images.removeObservers(viewLifecycleOwner)
        images.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter data with a mutable copy. An empty list shows
            // llNull and hides the grid, and a non-empty list does the reverse.
            imageAdapter.refreshData(it.toMutableList())
            binding.llNull.isVisible = it.isEmpty()
            binding.rvList.isVisible = it.isNotEmpty()
        }
    }
}
