/*
 * Provides the common lifecycle for screens. onCreate makes the status bar translucent, sets the
 * content view from layoutId, then calls initView, initListener, initData and initTitle in that
 * order, and finally registers the activity with StackUtils. onDestroy removes it from StackUtils
 * again. A status view's retry button calls the subclass's start. A single toast is kept and
 * replaced on each call.
 */
package com.fenrivel.baselib

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.fenrivel.baselib.ui.status.MultipleStatusView
import com.fenrivel.commonlib.utils.StackUtils

import qiu.niorgai.StatusBarCompat

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subclasses assign this in initView, because initListener runs right after it; while it is
     * still null, no retry listener is attached.
     */
    var mLayoutStatusView: MultipleStatusView? = null

    abstract fun layoutId(): Int
    abstract fun initData()
    abstract fun initView()
    abstract fun initTitle()
    abstract fun start()

    //用来处理toast的消失效果
    private var mToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        setContentView(layoutId())
        initView()
        initListener()
        initData()
        initTitle()
        StackUtils.getInstance().addStack(this)
    }

    /**
     * 重新点击加载
     */
    open val mRetryClickListener: View.OnClickListener = View.OnClickListener {
        // Retry runs the subclass's start again, so start can run more than once per activity.
        start()
    }

    private fun initListener() {
        mLayoutStatusView?.setOnRetryClickListener(mRetryClickListener)
    }

    /**
     * 开启键盘
     */
    fun openKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * 关闭键盘
     */
    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the last toast here keeps it from staying on screen after the activity has
        // gone.
        if (mToast != null) {
            mToast!!.cancel()
            mToast = null
        }
        StackUtils.getInstance().removeStack(this)
    }

    /**
     * toast
     * @param message 显示内容
     * @param duration 显示长度
     */
    fun toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        // Any earlier toast is cancelled first, so quick repeated calls replace the message
        // instead of queueing several toasts.
        if (mToast != null) {
            mToast!!.cancel()
            mToast = null
        }
        val toast = Toast.makeText(this, "", duration)
        mToast = toast
        toast.setText(message)
        toast.show()
    }

}
