/*
 * Shows the audit index list and reloads it whenever the fragment returns to view: onResume, being
 * shown after hidden, and a new intent all ask the presenter for the audit index. The presenter
 * reports back through the View callbacks, which switch the status view between loading, content,
 * error and no-network states and hand the returned audit lists to the adapter. The presenter is
 * attached in the constructor, before initView has set mLayoutStatusView.
 */
package com.fenrivel.admin.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ReviewIndexContract
import com.fenrivel.admin.mvp.model.bean.ReviewIndex
import com.fenrivel.admin.mvp.presenter.ReviewIndexPresenter
import com.fenrivel.admin.ui.adpter.ReviewIndexAdapter
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.ui.status.MultipleStatusView
import com.fenrivel.framelib.ui.view.RecyclerView

@Puppet(containerViewId = R.id.fl_content)
class ReviewFragment : BaseFragment(), ReviewIndexContract.View {

    private val mPresenter by lazy { ReviewIndexPresenter() }
    /**
     * Each outer element is one group of audit entries; the adapter gets this list when it is
     * created and later lists through setData.
     */
    private var mDatas = arrayListOf<ArrayList<ReviewIndex.DataBean.AuditListBean>>()
    /**
     * Created lazily, so activity is read only on first use in initView, when the fragment must
     * already be attached.
     */
    private val mAdapter by lazy { ReviewIndexAdapter(activity!!, mDatas, R.layout.item_review_index) }

    /**
     * Attached at construction, so callbacks can arrive before initView; the status-view calls use
     * ?. and do nothing while it is still null.
     */
    init {
        mPresenter.attachView(this)
    }

    companion object {
        fun newInstance() = ReviewFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initView() {
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.msv_review_index)
        view!!.findViewById<RecyclerView>(R.id.rv_review_index).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_review_index).adapter = mAdapter

    }

    /**
     * Becoming visible again after being hidden runs the same reload as onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onResume()
    }
    override fun onResume() {
        super.onResume()
        mPresenter.getAuditIndex()
    }

    override fun showSuccess(res: ReviewIndex) {
        // A response with any other return_code is ignored, and the list and status view stay as
        // they were.
        if ("000000" == res.return_code) {
            // Without authorisation the error state is shown, but the list below is still replaced
            // with the returned data.
            if (!res.data.isAuth) {
                mLayoutStatusView?.showError()
            }
            mDatas = res.data.audit_list
            mAdapter.setData(mDatas)
        }
    }

    override fun showError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    override fun lazyLoad() {

    }

    override fun getLayoutId() = R.layout.fragment_review

}
