/*
 * Builds a home screen from fixed data: a banner, a horizontal video strip and a vertical video
 * list, plus an information-flow ad slot. initView runs once the binding exists. It gives the
 * banner adapter its image data, then gives each list a layout manager and an adapter before
 * pushing that list's data. onResume loads the ad into flAdBanner every time the fragment comes
 * back to the front, passing the user's current VIP state along with the slot id.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_main.adapter.XiutuA0BannerAdapter
import com.evraria.module_main.data.xiutuA0BannerImages
import com.evraria.module_main.databinding.FragmentXiutuA0HomeBinding
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_video.videoAdapter.ActiveVideoAdapter02
import com.evraria.module_video.videoAdapter.ActiveVideoAdapter04
import com.evraria.module_video.videoData.xiutuA0VideoList01
import com.evraria.module_video.videoData.xiutuA0VideoList02
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class XiutuA0HomeFragment : BaseViewModelFragment<FragmentXiutuA0HomeBinding, BaseViewModel>() {

    /**
     * Created lazily on first access in initView and held by the fragment, so any later initView
     * call reuses the same adapter instance; the string argument is passed through as given.
     */
    private val videoAdapter01 by lazy { ActiveVideoAdapter02("手机截图方法") }
    private val videoAdapter02 by lazy { ActiveVideoAdapter04("手机相机专业模式") }

    private val bannerAdapter by lazy { XiutuA0BannerAdapter() }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentXiutuA0HomeBinding {
        return FragmentXiutuA0HomeBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // bannerAdapter
        bannerAdapter.setDatas(xiutuA0BannerImages)
        binding.brBanner.adapter = bannerAdapter

        // videoAdapter
        binding.rvList01.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvList01.adapter = videoAdapter01
        // The adapter is attached before refreshData, so the RecyclerView already observes it when
        // the data arrives.
        videoAdapter01.refreshData(xiutuA0VideoList01)

        binding.rvList02.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binding.rvList02.adapter = videoAdapter02
        videoAdapter02.refreshData(xiutuA0VideoList02)
    }

    /**
     * Runs on every resume rather than once, so the ad load repeats each time the user returns to
     * this fragment and the VIP state is read fresh each time.
     */
    override fun onResume() {
        super.onResume()

        // 加载信息流Banner广告
        CSJAdMangeHolder.loadInformationFlowAd(
            requireActivity(), binding.flAdBanner,
            "1001", AppUsersInfoUtils.isVip()
        )
    }
}
