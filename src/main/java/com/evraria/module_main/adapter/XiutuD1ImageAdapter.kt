/*
 * Shows ImageEntity records in the same cell layout as XiutuB0ImageAdapter, using
 * ItemXiutuB0ImageElementBinding. It loads entity.path into the image. Tapping the image opens
 * XiutuB1ImageDetailsActivity with that path.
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
import com.evraria.module_main.room.ImageEntity

class XiutuD1ImageAdapter : BaseRvAdapter<ImageEntity, ItemXiutuB0ImageElementBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemXiutuB0ImageElementBinding {
        return ItemXiutuB0ImageElementBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemXiutuB0ImageElementBinding, entity: ImageEntity, position: Int) {
        binding.ivImage.glide(entity.path)
        binding.ivImage.setOnFastClickListener {
            // The "path" key is the same one XiutuB0ImageAdapter sends, so both lists open the
            // details screen the same way. Only the source of the path differs.
            context.startActivity(Intent(context, XiutuB1ImageDetailsActivity::class.java).putExtra("path",entity.path))
        }
    }
}
