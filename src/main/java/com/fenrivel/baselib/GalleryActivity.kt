/*
 * Asks for storage permissions, then lets the user pick an image from external media. The returned
 * content URI is turned into a file path through the media store's DATA column. The path, or a
 * failure, goes to the companion's shared callback, which is set through setGalleryCall before
 * launch, and the activity finishes after reporting.
 */
package com.fenrivel.baselib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class GalleryActivity : AppCompatActivity() {

    private var REQUEST_GALLERY_CODE: Int = 520

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rxPermission = RxPermissions(this)
        rxPermission.setLogging(true)
        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                //获取选择图片的图片地址 相册选择（未裁剪原图）
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Request code 520 is matched in onActivityResult, and other codes report a
                // failure.
                startActivityForResult(intent, REQUEST_GALLERY_CODE)
            } else {
                mCallBack?.failure()
                finish()
            }
        }
    }

    companion object {
        /**
         * Static, so every instance reports to the same callback.
         */
        internal  var mCallBack: GalleryCall? = null
        fun setGalleryCall(mCallBack: GalleryCall) {
            Companion.mCallBack = mCallBack
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_GALLERY_CODE == requestCode && RESULT_OK == resultCode && data != null) {
            //获取图片路径
            // A provider may give no cursor, no row or no path: that is a failure too.
            val cursor = managedQuery(data.data, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            // A missing cursor yields -1, so the next line never touches a null cursor.
            val actualImageColumnIndex = cursor?.getColumnIndex(MediaStore.Images.Media.DATA) ?: -1
            val res = if (actualImageColumnIndex >= 0 && cursor.moveToFirst()) cursor.getString(actualImageColumnIndex) else null
            // On success the callback gets a plain file path string, not the content URI.
            if (res != null) mCallBack?.success(res) else mCallBack?.failure()
        } else {
            mCallBack?.failure()
        }
        finish()
    }
}
