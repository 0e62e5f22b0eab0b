/*
 * One stored image path per row, with an id that Room numbers automatically.
 */
package com.evraria.module_main.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ImageEntity")
data class ImageEntity(
    val path: String, //图片路径
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
)
