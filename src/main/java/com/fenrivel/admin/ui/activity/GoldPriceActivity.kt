/*
 * Shows gold prices grouped by brand, fetched through a presenter, and lets the user switch brand
 * from a dialog list or open a screen to add a price. The presenter is attached during
 * construction and detached in onDestroy. initData requests the list, and the presenter's
 * callbacks drive the status view and the adapter. brand_id, mData and mDatas hold the selected
 * brand's id, all brands and the selected brand's rows; showSuccess and the brand dialog both
 * update them, and the add screen receives brand_id.
 */
package com.fenrivel.admin.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.GoldPriceContract
import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.admin.mvp.presenter.GoldPricePresenter
import com.fenrivel.admin.ui.adpter.GoldPriceAdapter
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import kotlinx.android.synthetic.main.activity_gold_price.*

@Route(path = "/admin/ui/GoldPrice")
class GoldPriceActivity : BaseSkinActivity(), GoldPriceContract.View {

    private var mPresenterDelegate: Lazy<GoldPricePresenter> = lazy { GoldPricePresenter() }
    // All brands from the last successful non-empty response; the brand dialog lists them and
    // indexes into them by row position.
    private var mData: ArrayList<GoldPrice.DataBean.PriceBean> = arrayListOf()
    // Rows of the selected brand, replaced on each selection and pushed to the adapter through
    // setData.
    var mDatas: ArrayList<GoldPrice.DataBean.PriceBean.List> = arrayListOf()
    // Built on first access of mAdapter in initView, so the adapter starts with the list mDatas
    // holds at that moment.
    private var mAdapterDelegate: Lazy<GoldPriceAdapter> = lazy {
        GoldPriceAdapter(this, mDatas, R.layout.item_gold_price)
    }
    val mAdapter: GoldPriceAdapter
        get() = mAdapterDelegate.value
    // An empty value means no brand has been chosen yet, so showSuccess picks the first brand.
    var brand_id: String = ""
    // Authorization flag from the last non-empty response; it gates the add action and is passed
    // to the adapter.
    private var isAuth = false

    // mPresenterDelegate is already initialised here because it is declared above, and mPresenter
    // has no backing field, so the presenter is created and attached at construction.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int = R.layout.activity_gold_price

    override fun start() {
    }

    override fun initData() {
        mPresenter.getGoldPriceList()
    }

    override fun initView() {
        // Status callbacks use safe calls on this view because it is only assigned here.
        mLayoutStatusView = findViewById(R.id.msv_gold_price)
        rv_gold_price.layoutManager = LinearLayoutManager(this)
        rv_gold_price.adapter = mAdapter

        tv_gold_price_name.setOnClickListener {
            openChildFindAlert()
        }
    }

    private val mPresenter: GoldPricePresenter
        get() = mPresenterDelegate.value


    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.admin_gold_price_nav_title))
                .setRightTitle(getString(R.string.admin_add_gold_price_nav_title))
                .setRightOnClickListener(View.OnClickListener {
                    // When authorized, the add screen is opened for a result, carrying the current
                    // brand_id; otherwise only a hint is toasted.
                    if (isAuth) {
                        ARouter.getInstance().build("/admin/ui/AddGoldPrice")
                                .withString("brand_id", brand_id)
                                .navigation(this, REQUEST_CODE)
                    } else {
                        toast(getString(R.string.admin_add_gold_price_nav_auth_hint))

                    }
                })
                .builder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with code 100002 for REQUEST_CODE reloads the list, and the reload then
        // tries to keep the current brand.
        if (REQUEST_CODE == requestCode && resultCode == 100002) {
            mPresenter.getGoldPriceList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(res: GoldPrice) {
        // Any other return code only toasts the server message and leaves the screen as it was.
        if ("000000" == res.return_code) {
            if (!res.data.price.isEmpty()) {
                mData = res.data.price
                // If no brand id matches, the label, brand_id and mDatas keep their old values
                // even though mData was replaced; for example, brand_id "5" with brand ids "3" and
                // "5" selects index 1.
                if (brand_id != "") {
                    // keep the previously selected brand after a reload
                    for (i in 0..res.data.price.size - 1) {
                        if (brand_id == res.data.price.get(i).id) {
                            tv_gold_price_name.text = mData.get(i).name
                            brand_id = mData.get(i).id
                            mDatas = res.data.price.get(i).list
                        }
                    }
                } else {
                    tv_gold_price_name.text = mData.get(0).name
                    brand_id = mData.get(0).id
                    mDatas = res.data.price.get(0).list
                }
                // The empty status is shown, but the adapter still receives the list.
                if (mDatas == null || mDatas.isEmpty()) {
                    mLayoutStatusView?.showEmpty()
                }
                mAdapter.setData(mDatas)
                // isAuth is updated only when the response contains brands.
                isAuth = res.data.isAuth
                mAdapter.setUserAuth(isAuth)
            } else {

                // With no brands, the label is hidden while mData and isAuth keep their previous
                // values.
                tv_gold_price_name.visibility = View.GONE
                mLayoutStatusView?.showEmpty()
            }
        } else {
            toast(res.return_message)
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

    // Lists every brand in mData in a dialog; tapping a row selects that brand the same way
    // showSuccess does, then closes the dialog.
    private fun openChildFindAlert() {
        val rc_alert_common_list: android.support.v7.widget.RecyclerView
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_list)
                .show()
        rc_alert_common_list = dialog.getView(R.id.rc_alert_common_list)
        rc_alert_common_list.layoutManager = LinearLayoutManager(this)
        rc_alert_common_list.adapter = object : CommonAdapter<GoldPrice.DataBean.PriceBean>(this, mData, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: GoldPrice.DataBean.PriceBean, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text, data.name)
                    holder.setOnItemClickListener(View.OnClickListener {
                        try {
                            // Content is shown first so that an earlier empty status clears; it
                            // switches back to empty if the new brand has no rows.
                            mLayoutStatusView?.showContent()
                            tv_gold_price_name.text = mData.get(position).name
                            brand_id = mData.get(position).id
                            mDatas = mData.get(position).list
                            if (mDatas == null || mDatas.isEmpty()) {
                                mLayoutStatusView?.showEmpty()
                            }
                            mAdapter.setData(mDatas)
                            dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mLayoutStatusView?.showEmpty()
                            dialog.dismiss()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // This button closes the dialog without changing the selection.
        val btn_dialog_common_list: Button = dialog.getView(R.id.btn_dialog_common_list)
        btn_dialog_common_list.setOnClickListener {
            dialog.dismiss()
        }
    }

}
