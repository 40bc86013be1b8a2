/*
 * Builds paths to the app's folders on external storage. Each is a getter, so Environment is read
 * on every access, and each folder path ends with File.separator, ready for a file name.
 */
package com.fenrivel.commonlib.constants

import android.os.Environment

import java.io.File

object Storage {
    // 外部存储根目录
    val SD_CARD: String
        get() = Environment.getExternalStorageDirectory().path + File.separator

    val STORAGE: String
        get() = SD_CARD + "shopapp" + File.separator

    /**
     * This names a file, not a folder, so it has no trailing separator.
     */
    val STORAGE_APP: String
        get() = STORAGE + ".app" + File.separator + "shopapp.apk"

    val STORAGE_PICTURE: String
        get() = STORAGE + ".picture" + File.separator   //图片文件夹

    val STORAGE_CROP_PICTURE: String
        get() = STORAGE + ".crop" + File.separator //裁剪后的图片文件夹

    val SYSTEM_CAMERA: String
        get() = SD_CARD + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator //系统相机存放照片的文件夹

    // 存放图片
    val IMG: String
        get() = STORAGE + ".img" + File.separator
}
