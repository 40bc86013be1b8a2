/*
 * Asks for storage and camera permissions, then opens the system camera, which writes the picture
 * to the URI given as the starting intent's data. The outcome goes to the companion's shared
 * callback, which must be registered through setCameraCall before launch, and the activity closes
 * after reporting either way.
 */
package com.fenrivel.baselib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class CameraActivity : AppCompatActivity() {

    private var REQUEST_CAMERA_CODE: Int = 1314

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rxPermission = RxPermissions(this)
        rxPermission.setLogging(true)
        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe { granted ->
            if (granted) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getIntent().data)
                // Request code 1314 is checked in onActivityResult, and any other code counts as a
                // failure.
                startActivityForResult(intent, REQUEST_CAMERA_CODE)
            } else {
                // RxPermissions emits true only if all three permissions are granted.
                mCameraCall?.failure()
                finish()
            }
        }
    }

    companion object {
        /**
         * Static, so every instance shares one callback, and it stays set after the activity
         * finishes.
         */
        internal  var mCameraCall: CameraCallBack? = null
        fun setCameraCall(mCameraCall: CameraCallBack) {
            Companion.mCameraCall = mCameraCall
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CAMERA_CODE == requestCode && RESULT_OK == resultCode) {
            mCameraCall?.success(data)
        } else {
            mCameraCall?.failure()
        }
        finish()
    }
}
