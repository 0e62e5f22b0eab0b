/*
 * Builds a photo-editing tools screen with two tutorial video lists, six tool cards and an ad
 * banner. The video lists are filled from fixed data when the view is set up. Two cards open a
 * picker and pass the chosen image paths on to CutOutActivity or PinchangtuActivity. The other
 * four call editImageClick with different arguments. The banner is requested again on every
 * resume, so it follows the current VIP state.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.selectNoCropPicture
import com.evraria.lib_base.utils.selectPicture
import com.evraria.module_main.databinding.FragmentXiutuD0ToolsBinding
import com.evraria.module_main.utils.editImageClick
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_video.videoAdapter.ActiveVideoAdapter02
import com.evraria.module_video.videoAdapter.ActiveVideoAdapter06
import com.evraria.module_video.videoData.xiutuD0VideoList01
import com.evraria.module_video.videoData.xiutuD0VideoList02
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder
import com.github.gabrielbb.cutout.CutOutActivity
import com.xinlan.imageeditlibrary.pinzhangtu.PinchangtuActivity

/**
 * 描述：修图d0工具
 */
class XiutuD0ToolsFragment : BaseViewModelFragment<FragmentXiutuD0ToolsBinding, BaseViewModel>() {
    /**
     * Built on first access in initView and kept for the life of the fragment instance; the title
     * string goes to the adapter as given.
     */
    private val videoAdapter01 by lazy { ActiveVideoAdapter02("PS教程合集") }
    private val videoAdapter02 by lazy { ActiveVideoAdapter06("LR教程合集") }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentXiutuD0ToolsBinding =
        FragmentXiutuD0ToolsBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        // With HORIZONTAL orientation the span count 2 means two rows scrolling sideways, while in
        // rvList02 the same count means two columns.
        binding.rvList01.layoutManager =
            GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.rvList01.adapter = videoAdapter01
        // The list is refilled from the static data each time initView runs, so a rebuilt view
        // shows the full list again.
        videoAdapter01.refreshData(xiutuD0VideoList01)

        binding.rvList02.layoutManager =
            GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.rvList02.adapter = videoAdapter02
        videoAdapter02.refreshData(xiutuD0VideoList02)

        binding.cvCard01.setOnFastClickListener {
            // Called with no argument, so editImageClick runs with whatever default it declares.
            editImageClick()
        }
        // 抠图
        binding.cvCard02.setOnFastClickListener {
            selectPicture(
                {
                    // Only the first result's cutPath is used, even if the picker returns more
                    // than one item.
                    CutOutActivity.start(requireContext(), it[0].cutPath)
                }, "需要\"相机、存储空间\"权限用于\"拍照、访问本地图片\""
            )
        }
        binding.cvCard03.setOnFastClickListener {
            editImageClick(2)
        }
        binding.cvCard04.setOnFastClickListener {
            editImageClick(3)
        }
        // 长图拼接
        binding.cvCard05.setOnFastClickListener {
            selectNoCropPicture({
                // Every picked item's realPath is copied into a new ArrayList for the activity;
                // the trailing 9 and 2 go to selectNoCropPicture as given.
                PinchangtuActivity.start(
                    requireContext(), ArrayList(it.map { it.realPath }), true
                )
            }, "需要\"相机、存储空间\"权限用于\"拍照、访问本地图片\"", 9, 2)
        }
        binding.cvCard06.setOnClickListener {
            editImageClick(4)
        }
    }

    /**
     * Loading here rather than in initView requests the banner again whenever the fragment returns
     * to the foreground. The VIP flag is read fresh on each call.
     */
    override fun onResume() {
        super.onResume()

        /**
         * 加载信息流 banner 广告
         */
        CSJAdMangeHolder.loadInformationFlowAd(
            requireActivity(), binding.flAdBanner, "1004", AppUsersInfoUtils.isVip()
        )
    }
}
