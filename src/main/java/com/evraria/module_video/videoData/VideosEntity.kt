package com.evraria.module_video.videoData

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A video of the lists: bid names it, imageUrl is its cover and message its title. */
@Entity(tableName = "VideosEntity")
data class VideosEntity(
    @PrimaryKey
    val bid: String,
    val imageUrl: String,
    val message: String,
    val watermarkPosition: Int = 0
)
