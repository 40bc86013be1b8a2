/*
 * Shows a paged list of push log entries with pull-to-refresh and load-more. The presenter fetches
 * a page for a cursor id and calls back into showSuccess or showError. showSuccess either appends
 * the page or replaces the list, then keeps the response's last_id as the next cursor. The
 * presenter is attached in init and detached in onDestroy.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.PushLogContract
import com.fenrivel.admin.mvp.model.bean.PushLog
import com.fenrivel.admin.mvp.presenter.PushLogPresenter
import com.fenrivel.admin.ui.adpter.MessageAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_message.*

@Route(path = "/admin/ui/Message")
class MessageActivity : BaseSkinActivity(), PushLogContract.View {

    private val mPersenter: PushLogPresenter by lazy { PushLogPresenter() }
    private val mAdapter: MessageAdapter by lazy { MessageAdapter(this, mDatas, R.layout.activity_message_item) }
    internal var mDatas = ArrayList<PushLog.BeanData.PushList>()
    // Paging cursor sent with each request; empty asks for the first page.
    private var mLastId = ""

    // Attached at construction, so the presenter already holds the view when initData sends the
    // first request.
    init {
        mPersenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message
    }

    override fun initData() {
        mPersenter.getPushLog(mLastId)
    }

    override fun initView() {

        mLayoutStatusView = findViewById(R.id.msv_message_list)

        rv_message.layoutManager = LinearLayoutManager(this)
        rv_message.adapter = mAdapter

        srl_message_list.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPersenter.getPushLog(mLastId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // Refresh sends an empty cursor rather than mLastId, so the first page is fetched
                // again.
                mPersenter.getPushLog("")
            }

        })
    }

    override fun initTitle() {
        DefaultNavigationBar
            .Builder(this)
            .setTitle(getString(R.string.message))
            .builder()
    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPersenter.detachView()
    }

    override fun showSuccess(res: PushLog) {
        mLastId = res.data.last_id ?: ""

        // Only a load-more appends: 10 items plus a 10-item page gives 20. An initial load or a
        // refresh clears first, so 10 items stay 10.
        if (srl_message_list.isLoading) {
            srl_message_list.finishLoadMore()
        } else {
            mDatas.clear()
        }
        // An empty last_id means no further page, so load-more is switched off.
        srl_message_list.setEnableLoadMore(mLastId.isNotEmpty())
        if (srl_message_list.isRefreshing) {
            srl_message_list.finishRefresh()
        }

        mDatas.addAll(res.data.list)

        if (mDatas.isEmpty())
            mLayoutStatusView?.showEmpty()

        mAdapter.setData(mDatas)
    }

    override fun showError() {
        // Both indicators are stopped because it is not tracked which one started the request.
        srl_message_list.finishRefresh().finishLoadMore()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // The full-page loading view is skipped while the swipe layout shows its own indicator.
        if (!srl_message_list.isRefreshing && !srl_message_list.isLoading)
            mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }
}
