package com.evraria.module_video.videoData

import com.evraria.module_video.videoRoom.VideoViewModel

/** One shared instance for the player and the favourites page. */
val videoViewModel: VideoViewModel = VideoViewModel()

/** The covers are the app's own placeholder images. */
private const val COVER = "android.resource://com.evraria.module_main/drawable/xiutu_video_cover_0"

/** 首页: 手机截图方法 */
val xiutuA0VideoList01: List<VideosEntity> = listOf(
    VideosEntity("a0-01-1", COVER + 1, "手机截长图的三种方法"),
    VideosEntity("a0-01-2", COVER + 1, "截图后快速标注与裁剪"),
    VideosEntity("a0-01-3", COVER + 1, "滚动截屏与局部截图")
)

/** 首页: 手机相机专业模式 */
val xiutuA0VideoList02: List<VideosEntity> = listOf(
    VideosEntity("a0-02-1", COVER + 2, "专业模式：ISO 与快门速度"),
    VideosEntity("a0-02-2", COVER + 2, "专业模式：白平衡与对焦"),
    VideosEntity("a0-02-3", COVER + 2, "专业模式：拍夜景与星空")
)

/** 工具: PS教程合集 */
val xiutuD0VideoList01: List<VideosEntity> = listOf(
    VideosEntity("d0-01-1", COVER + 3, "PS入门：图层与蒙版"),
    VideosEntity("d0-01-2", COVER + 3, "PS抠图：钢笔与通道"),
    VideosEntity("d0-01-4", COVER + 3, "PS调色：曲线与色阶")
)

/** 工具: LR教程合集 */
val xiutuD0VideoList02: List<VideosEntity> = listOf(
    VideosEntity("d0-02-1", COVER + 4, "LR入门：导入与基本面板"),
    VideosEntity("d0-02-2", COVER + 4, "LR调色：HSL 与分离色调"),
    VideosEntity("d0-02-4", COVER + 4, "LR风光：渐变滤镜与去雾")
)
