/*
 * Shows a paged list of Version entries in a RecyclerView inside a pull-to-refresh layout, asking
 * the presenter for pages and taking the results back through the View callbacks. Paging works
 * through the cursor mLastId. Refresh asks for "" and load-more passes the current cursor.
 * showSuccess stores the next cursor, then either replaces or appends to mDatas, which the adapter
 * also holds. showError and showLoading switch the status view between the network-error and
 * loading states.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.GetVersionListContract
import com.fenrivel.admin.mvp.model.bean.Version
import com.fenrivel.admin.mvp.presenter.getVersionListPresenter
import com.fenrivel.admin.ui.adpter.VersionInAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_version_info.*

@Route(path = "/admin/ui/VersionInfo")
class VersionInfoActivity : BaseSkinActivity(),GetVersionListContract.View {

    private val mPresenter by lazy { getVersionListPresenter() }

    // Paging cursor: "" asks for the first page; any other value asks for the page after it.
    private var mLastId = ""

    var mDatas: ArrayList<Version.BeanData.VersionList> = arrayListOf()

    private val mAdapter by lazy {
        VersionInAdapter(this, mDatas, R.layout.activity_version_info_item)
    }

    // Runs at construction, so the view is attached before initData sends the first request.
    init {
        mPresenter.attachView(this)
    }
    override fun layoutId(): Int {
        ARouter.getInstance().inject(this)
        return R.layout.activity_version_info
    }

    override fun initData() {
        mPresenter.getVersionList(mLastId)
    }

    override fun initView() {
        mLayoutStatusView = msv_version_list
        rv_version.layoutManager = LinearLayoutManager(this)
        rv_version.adapter = mAdapter
        srl_version_list.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPresenter.getVersionList(mLastId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPresenter.getVersionList("")
            }
        })
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.mine_nav_title))
                .builder()
    }

    override fun showSuccess(res: Version) {
        mLastId = res.data.last_id ?: ""
        // Only an active load-more appends the page; a refresh or the first load clears the list
        // first.
        if (srl_version_list.isLoading){
            srl_version_list.finishLoadMore()
        }else{
            mDatas.clear()
        }
        srl_version_list.setEnableLoadMore(mLastId.isNotEmpty())
        if (srl_version_list.isRefreshing){
            srl_version_list.finishRefresh()
        }
        mDatas.addAll(res.data.list)
        // When appending, the list is empty only if the earlier pages and the new page were both
        // empty.
        if (mDatas.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }
        mAdapter.setData(mDatas)
    }

    override fun showError() {
        srl_version_list.finishRefresh().finishLoadMore()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // The full-screen loader shows only on the first load, because pull gestures already show
        // their own indicator.
        if (!srl_version_list.isRefreshing&&!srl_version_list.isLoading)
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    override fun start() {
    }
}
