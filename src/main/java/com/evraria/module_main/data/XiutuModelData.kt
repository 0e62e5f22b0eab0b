/*
 * Exposes two top-level view model instances, one built here and one taken from the video module.
 */
package com.evraria.module_main.data

import com.evraria.module_main.room.ImageViewModel
import com.evraria.module_video.videoData.videoViewModel
import com.evraria.module_video.videoRoom.VideoViewModel

val imageViewModel: ImageViewModel = ImageViewModel()

val temp: VideoViewModel = videoViewModel
