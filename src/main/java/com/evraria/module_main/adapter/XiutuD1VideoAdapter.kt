/*
 * Lists VideosEntity records as rows of a cover image and message text. A tap on a row opens
 * NewBiliVideoPlayerActivity. The cover is loaded through ImageGlideUtils with the adapter's
 * context. The constructor's tag is not used for display; it is only forwarded in the launch
 * intent. This lets callers mark which list a launch came from.
 */
package com.evraria.module_main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.databinding.ItemXiutuD1VideoElementBinding
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity
import com.evraria.module_video.videoData.VideosEntity

/**
 * The tag defaults to "收藏" when no value is passed.
 */
class XiutuD1VideoAdapter(private val tag: String = "收藏") : BaseRvAdapter<VideosEntity, ItemXiutuD1VideoElementBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemXiutuD1VideoElementBinding {
        return ItemXiutuD1VideoElementBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemXiutuD1VideoElementBinding, entity: VideosEntity, position: Int) {
        // The cover goes into sivImage from entity.imageUrl. The same url is also forwarded to the
        // player as "url".
        ImageGlideUtils.glideLoad(context, entity.imageUrl, binding.sivImage)
        binding.tvText.text = entity.message
        // The click listener sits on llItem, the whole row, and not on the image as in the image
        // adapters.
        binding.llItem.setOnFastClickListener {
            // bid is sent twice, as VIDEO_PLAY_URL and as bid; VIDEO_PLAY_NUMBER is always 0, and
            // tag is the list's tag, "收藏" for the favourites. The cover url, text and watermarkPosition pass through
            // unchanged from the entity.
            context.startActivity(
                Intent(context, NewBiliVideoPlayerActivity::class.java)
                    .putExtra("VIDEO_PLAY_URL", entity.bid)
                    .putExtra("VIDEO_PLAY_NUMBER", 0)
                    .putExtra("url",entity.imageUrl)
                    .putExtra("text",entity.message)
                    .putExtra("bid",entity.bid)
                    .putExtra("watermarkPosition",entity.watermarkPosition)
                    .putExtra("tag",tag)
            )
        }
    }
}
