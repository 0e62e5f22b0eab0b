// Stand-in for the outside camera filter screen (a camera device is not rebuilt): an empty screen.
package com.filter.camerafilter

import com.xinlan.imageeditlibrary.PictureStandInActivity

class CameraFilterActivity : PictureStandInActivity()
