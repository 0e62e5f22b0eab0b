/*
 * Shows a RecyclerView list of picked LocalMedia items. Each cell loads the item's realPath into
 * its image with Glide. Tapping the image opens XiutuB1ImageDetailsActivity with that same path in
 * the "path" extra.
 */
package com.evraria.module_main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.activity.XiutuB1ImageDetailsActivity
import com.evraria.module_main.databinding.ItemXiutuB0ImageElementBinding
import com.luck.picture.lib.entity.LocalMedia

class XiutuB0ImageAdapter : BaseRvAdapter<LocalMedia, ItemXiutuB0ImageElementBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemXiutuB0ImageElementBinding {
        return ItemXiutuB0ImageElementBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemXiutuB0ImageElementBinding, media: LocalMedia, position: Int) {
        // realPath is used both for the thumbnail and for the extra, so the details screen gets
        // the same file the cell shows.
        binding.ivImage.glide(media.realPath)
        binding.ivImage.setOnFastClickListener {
            context.startActivity(Intent(context, XiutuB1ImageDetailsActivity::class.java).putExtra("path",media.realPath))
        }
    }
}
