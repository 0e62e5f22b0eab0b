/*
 * Shows the phone's gallery images in a three-column grid, or the empty-state panel rlNull when
 * storage-image permission is not granted. The same check-and-load sequence runs in initView and
 * again in onResume, so permission granted elsewhere is picked up when the user returns.
 * pictureDataSource receives the fragment, a callback that refreshes the adapter and hides rlNull,
 * and a message string. Tapping llNull calls it directly. onResume also loads an information-flow
 * ad into flAdBanner.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.pictureDataSource
import com.evraria.module_main.adapter.XiutuB0ImageAdapter
import com.evraria.module_main.databinding.FragmentXiutuB0ImagesBinding
import com.evraria.module_permission.PermissionGroup
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class XiutuB0ImagesFragment : BaseViewModelFragment<FragmentXiutuB0ImagesBinding, BaseViewModel>() {

    private val imageAdapter by lazy { XiutuB0ImageAdapter() }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentXiutuB0ImagesBinding {
        return FragmentXiutuB0ImagesBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvList.adapter = imageAdapter
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)

        // 检查存储权限，并进行取手机图库数据
        if (XXPermissions.isGranted(requireContext(), PermissionGroup.STORAGE_IMAGE)) {
            // The empty panel is hidden before loading starts and hidden again in the callback
            // once the images arrive.
            binding.rlNull.visibility = View.GONE
            pictureDataSource(this, {
                imageAdapter.refreshData(it)
                binding.rlNull.visibility = View.GONE
            }, "需要\"存储空间\"权限用于\"访问手机图库\"")
        } else {
            // With no permission the grid gets no data, so the empty panel is the only visible
            // content.
            binding.rlNull.visibility = View.VISIBLE
        }

        // This tap path skips the isGranted test, so pictureDataSource is reached even while
        // permission is still missing.
        binding.llNull.setOnClickListener {
            pictureDataSource(this, {
                imageAdapter.refreshData(it)
                binding.rlNull.visibility = View.GONE
            }, "需要\"存储空间\"权限用于\"访问手机图库\"")
        }
    }

    /**
     * Because initView already ran this check, the first resume after creation loads the gallery a
     * second time; each later resume with permission granted refills the grid.
     */
    override fun onResume() {
        super.onResume()
        // 检查存储权限，并进行取手机图库数据
        if (XXPermissions.isGranted(requireContext(), PermissionGroup.STORAGE_IMAGE)) {
            binding.rlNull.visibility = View.GONE
            pictureDataSource(this, {
                imageAdapter.refreshData(it)
                binding.rlNull.visibility = View.GONE
            }, "需要\"存储空间\"权限用于\"访问手机图库\"")
        } else {
            binding.rlNull.visibility = View.VISIBLE
        }
        // 加载信息流Banner广告
        CSJAdMangeHolder.loadInformationFlowAd(
            requireActivity(), binding.flAdBanner,
            "1002", AppUsersInfoUtils.isVip()
        )
    }
}
