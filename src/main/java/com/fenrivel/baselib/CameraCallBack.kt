/*
 * Callback that receives the camera's result intent or a failure signal.
 */
package com.fenrivel.baselib

import android.content.Intent

interface CameraCallBack {
    fun success(data: Intent?)
    fun failure()
}
