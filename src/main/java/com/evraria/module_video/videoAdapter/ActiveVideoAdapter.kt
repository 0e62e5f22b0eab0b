package com.evraria.module_video.videoAdapter

import com.evraria.module_main.adapter.XiutuD1VideoAdapter

/*
 * The video lists of the home and tools pages share the favourites' row and its tap, which opens
 * the player with the list's tag.
 */
typealias ActiveVideoAdapter02 = XiutuD1VideoAdapter
typealias ActiveVideoAdapter04 = XiutuD1VideoAdapter
typealias ActiveVideoAdapter06 = XiutuD1VideoAdapter
