package com.fenrivel.baselib.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenrivel.baselib.ui.status.MultipleStatusView

/**
 * Inflates getLayoutId(), then runs initView once the view exists and lazyLoad the first time the
 * fragment is both created and visible to the user.
 */
abstract class BaseFragment : Fragment() {

    /**
     * The status view of this screen; initView may set it, and it then gets the retry listener.
     */
    var mLayoutStatusView: MultipleStatusView? = null

    private var isViewPrepared = false

    private var hasLoadedData = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()

    /**
     * Handed on by the host activity when it receives a new intent.
     */
    open fun onNewIntent(intent: Intent?) {}

    /**
     * Retrying from the status view loads again.
     */
    open val mRetryClickListener: View.OnClickListener = View.OnClickListener { lazyLoad() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepared = true
        initView()
        mLayoutStatusView?.setOnRetryClickListener(mRetryClickListener)
        lazyLoadIfPrepared()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) lazyLoadIfPrepared()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewPrepared = false
        hasLoadedData = false
    }

    private fun lazyLoadIfPrepared() {
        if (userVisibleHint && isViewPrepared && !hasLoadedData) {
            hasLoadedData = true
            lazyLoad()
        }
    }
}
