/*
 * Launches ScanCodeActivity through a fluent chain. The title and background color go as extras on
 * one lazily built Intent, and the result lambda is registered through the activity class's static
 * setter. builder then starts the activity.
 */
package com.fenrivel.framelib.scan

import android.content.Context
import android.content.Intent

import com.fenrivel.framelib.scan.activity.ScanCodeActivity
import com.fenrivel.framelib.scan.activity.ScanCodeCallBack

class ScanCodeUtils private constructor(private val mContext: Context) {

    private val mIntent by lazy {
        Intent(mContext, ScanCodeActivity::class.java)
    }

    fun setTitle(title: String): ScanCodeUtils {
        mIntent.putExtra(ScanCodeActivity.TITLE, title)
        return this
    }

    fun setBackgroundColor(color: String): ScanCodeUtils {
        mIntent.putExtra(ScanCodeActivity.BACKGROUND_COLOR, color)
        return this
    }

    fun setResultCall(call: (String) -> Unit): ScanCodeUtils {
        // The callback is passed to the activity class rather than the Intent, since builder uses
        // startActivity and returns no activity result.
        ScanCodeActivity.setScanCodeCallBack(object : ScanCodeCallBack {
            override fun onResult(res: String) {
                call(res)
            }
        })
        return this
    }

    fun builder() {
        mContext.startActivity(mIntent)
    }

    companion object {

        fun init(mContext: Context): ScanCodeUtils {
            return ScanCodeUtils(mContext)
        }
    }
}
