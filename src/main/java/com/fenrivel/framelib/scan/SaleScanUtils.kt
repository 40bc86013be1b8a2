/*
 * Builds and launches the sale-scan screen through a fluent chain. init wraps a Context, the title
 * and color setters add extras to one lazily created Intent, and the callback setters hand their
 * lambdas to SaleScanActivity's static setters rather than to the Intent. builder then starts the
 * activity with whatever extras were added.
 */
package com.fenrivel.framelib.scan

import android.content.Context
import android.content.Intent

import com.fenrivel.framelib.scan.activity.SaleScanActivity
import com.fenrivel.framelib.scan.activity.SaleStartCallBack
import com.fenrivel.framelib.scan.activity.ScanCheckCallBack

class SaleScanUtils private constructor(private val mContext: Context) {

    /**
     * Created on first use, so every extra lands on this one Intent; calling builder alone starts
     * the screen with no extras.
     */
    private val mIntent by lazy {
        Intent(mContext, SaleScanActivity::class.java)
    }

    private var position = 0

    fun setTitle(title: String): SaleScanUtils {
        mIntent.putExtra(SaleScanActivity.TITLE, title)
        return this
    }

    fun setPosition(position: Int): SaleScanUtils {
        this.position = position
        return this
    }

    fun setBackgroundColor(color: String): SaleScanUtils {
        mIntent.putExtra(SaleScanActivity.BACKGROUND_COLOR, color)
        return this
    }

    fun setResultCall(call: (String) -> Unit): SaleScanUtils {
        // The lambda goes to the activity class, not the Intent, because the screen is started
        // without a result request.
        SaleScanActivity.setScanCodeCallBack(object : ScanCheckCallBack {
            override fun onResult(res: String) {
                call(res)
            }
        })
        return this
    }

    fun setStartCall(call: () -> Unit): SaleScanUtils {
        // Stored statically on SaleScanActivity, apart from the result callback, so a later call
        // replaces only the earlier start callback.
        SaleScanActivity.setSaleStartCallBack(object : SaleStartCallBack {
            override fun onStrat() {
                call()
            }
        })
        return this
    }

    fun builder() {
        mContext.startActivity(mIntent)
    }

    companion object {

        fun init(mContext: Context): SaleScanUtils {
            return SaleScanUtils(mContext)
        }
    }
}
