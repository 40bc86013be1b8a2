/*
 * Lets a screen switch between its own content and a status view. The content is whatever children
 * the XML gave. Each status view is created by statusView the first time it is shown, added on top
 * as a child and recorded in mStatusViews. Every show method ends in show(), which walks all
 * children and sets which of them are visible. The retry listener is read at click time, so it can
 * be set before or after the error views exist.
 */
package com.fenrivel.baselib.ui.status

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.fenrivel.baselib.R

/**
 * Holds a screen's content (its children from XML) and switches between that content and a
 * loading, empty, error or no-network view, each built on first use. Tapping the error or the
 * no-network view calls the retry listener.
 */
class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorView: View? = null
    private var mNoNetworkView: View? = null
    /**
     * Tells status views apart from content children; show() has no other way to know which
     * children came from XML.
     */
    private val mStatusViews = ArrayList<View>()
    private var mOnRetryClickListener: OnClickListener? = null

    fun showContent() = show(null)

    fun showLoading() {
        // Built once and cached in mLoadingView, so later calls reuse the same ProgressBar.
        val view = mLoadingView ?: statusView(ProgressBar(context)).also { mLoadingView = it }
        show(view)
    }

    fun showEmpty() {
        val view = mEmptyView ?: statusView(textView(R.string.multiple_status_view_empty)).also { mEmptyView = it }
        show(view)
    }

    fun showError() {
        val view = mErrorView ?: statusView(textView(R.string.multiple_status_view_error), true).also { mErrorView = it }
        show(view)
    }

    fun showNoNetwork() {
        val view = mNoNetworkView ?: statusView(textView(R.string.multiple_status_view_no_network), true).also { mNoNetworkView = it }
        show(view)
    }

    fun setOnRetryClickListener(listener: OnClickListener?) {
        mOnRetryClickListener = listener
    }

    /**
     * Shows only the given status view, or only the content when it is null.
     */
    private fun show(statusView: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // With null, every child not in mStatusViews is shown, so content children hidden by
            // other code become visible again. With a view, only that child stays visible; for
            // example, showError hides the content and the loading view.
            val visible = if (statusView == null) child !in mStatusViews else child === statusView
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun statusView(view: View, retry: Boolean = false): View {
        // The lambda reads mOnRetryClickListener when tapped, so a listener set later still
        // applies. A null listener makes the tap do nothing.
        if (retry) view.setOnClickListener { mOnRetryClickListener?.onClick(it) }
        mStatusViews.add(view)
        // The ProgressBar keeps its own size and sits centered, while the text views fill the
        // frame and center their text.
        val size = if (view is ProgressBar) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        // Added after the XML children, so it is drawn above them. Its visibility is then set by
        // the show call that follows.
        addView(view, LayoutParams(size, size, Gravity.CENTER))
        return view
    }

    private fun textView(textResId: Int): TextView = TextView(context).apply {
        setText(textResId)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}
