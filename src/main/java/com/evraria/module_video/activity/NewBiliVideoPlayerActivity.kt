package com.evraria.module_video.activity

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.databinding.ActivityNewBiliVideoPlayerBinding
import com.evraria.module_video.videoData.VideosEntity
import com.evraria.module_video.videoData.videoViewModel

/**
 * The player of a list's video. The video stream can't be had here, so its cover stands in for
 * it; the title shows below, and the video can be added to or removed from the favourites.
 */
class NewBiliVideoPlayerActivity : BaseViewModelActivity<ActivityNewBiliVideoPlayerBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): ActivityNewBiliVideoPlayerBinding =
        ActivityNewBiliVideoPlayerBinding.inflate(layoutInflater)

    override fun initView() {
        val video = VideosEntity(
            getString("bid").orEmpty(), getString("url").orEmpty(), getString("text").orEmpty(),
            intent.getIntExtra("watermarkPosition", 0)
        )
        binding.ivCover.glide(video.imageUrl)
        binding.tvTitle.text = video.message

        videoViewModel.selectOne(video.bid)
        videoViewModel.isExisted.observe(this) {
            binding.tvLike.isSelected = it
            binding.tvLike.text = if (it) "取消收藏" else "收藏"
        }
        binding.tvLike.setOnFastClickListener {
            if (binding.tvLike.isSelected) videoViewModel.delete(video.bid) else videoViewModel.insert(video)
        }
    }
}
