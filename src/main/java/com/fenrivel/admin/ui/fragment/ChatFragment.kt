/*
 * Shows one shop's staff list under a header of three counts, and lets the user switch shops and
 * choose which count filters the list. The presenter is attached at construction, and lazyLoad
 * fetches the shops into mShopList for the picker dialog. Picking a shop, tapping a count tab or
 * becoming visible again all call getStaffList(current_shop_id, count_type). showSuccess then
 * refills the header and the shared mDatas list. Those two fields are the only state the requests
 * share.
 */
package com.fenrivel.admin.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ChatStaffListContract
import com.fenrivel.admin.mvp.model.bean.ShopList
import com.fenrivel.admin.mvp.model.bean.StaffList
import com.fenrivel.admin.mvp.presenter.ChatStaffListPresenter
import com.fenrivel.admin.ui.adpter.ChatStaffAdapter
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

import kotlinx.android.synthetic.main.fragment_chat.*

@Puppet(containerViewId = R.id.fl_content)
class ChatFragment : BaseFragment(), ChatStaffListContract.View, View.OnClickListener {

    // The init block below touches this first, so the presenter is created during construction.
    private val mPresenter by lazy {
        ChatStaffListPresenter()
    }

    // Attaching here, before any lifecycle callback, means a presenter result can arrive even
    // before initView has run.
    init {
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter stops delivering results to this view.
        mPresenter.detachView()
    }

    //页面初始化设置数据
    override fun initView() {

        rv_admin_chat_list.layoutManager = LinearLayoutManager(activity)
        // First access builds the adapter with activity!!, so this must run while the fragment is
        // attached.
        rv_admin_chat_list.adapter = adapter
        //切换门店
        tv_admin_chat_shopName.setOnClickListener {
            openChildFindAlert()
        }
        //user
        ll_admin_user_count.setOnClickListener(this)
        //new
        ll_admin_day_new_count.setOnClickListener(this)
        //contact
        ll_admin_day_contact.setOnClickListener(this)


    }

    //设置延迟加载数据
    override fun lazyLoad() {
        // Only the shop list is fetched here; staff data comes from onHiddenChanged, the dialog or
        // the count tabs.
        mPresenter.getShopList()
    }

    // The adapter holds the same mDatas instance that showSuccess clears and refills in place.
    private val adapter by lazy {
        ChatStaffAdapter(activity!!, mDatas, R.layout.fragment_chat_item)
    }

    // Declared after the adapter, but the lazy block reads it only on first access, after
    // construction.
    private var mDatas = ArrayList<StaffList.DataBean.Staff>()

    // Appended to on each successful shop response and never cleared; it backs the picker dialog's
    // adapter.
    private var mShopList = ArrayList<ShopList.DataBean.Shop>()

    companion object {
        fun newInstance(): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again reloads the staff list for the remembered shop and count tab.
        if (!hidden) {
            mPresenter.getStaffList(current_shop_id, count_type)
        }
    }

    // "1", "2" and "3" select the user, day-new and day-contact tabs, matching the branches in
    // onClick.
    private var count_type = "1"

    override fun showSuccess(res: StaffList) {
        // Only code "0" counts as success; any null field reached through !! throws instead of
        // being skipped.
        if (res.code == "0") {
            mDatas.clear()
            tv_admin_chat_shopName.text = res.data!!.shop_info!!.merchant_shop_name
            // Taken from the response, so later tab clicks target the shop the server reported.
            current_shop_id = res.data!!.shop_info!!.merchant_shop_id!!
            tv_admin_day_new_count.text = res.data!!.shop_info!!.day_new_count
            tv_admin_user_count.text = res.data!!.shop_info!!.user_count
            tv_admin_day_contact_count.text = res.data!!.shop_info!!.day_contact_count
            mDatas.addAll(res.data!!.list!!)
            adapter.setData(mDatas, res.data!!.shop_info!!.merchant_shop_name!!, res.data!!.shop_info!!.merchant_shop_id!!)
        } else {
            // On failure the header and list keep their previous contents.
            Toast.makeText(context, res.msg.toString(), Toast.LENGTH_SHORT).show()
        }

    }

    private var current_shop_id = ""
    override fun showShopListSuccess(res: ShopList) {
        if (res.code == "0") {
            mShopList.addAll(res.data!!.list!!)
        }
    }

    private fun openChildFindAlert() {
        val dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_common_list).show()

        val shopListView = dialog.getView<RecyclerView>(R.id.rc_alert_common_list)
        shopListView.layoutManager = LinearLayoutManager(context)
        shopListView.adapter =
                object : CommonAdapter<ShopList.DataBean.Shop>(context!!, mShopList, R.layout.item_dialog_common_list) {
                    // Each row's click handler captures its bind position and indexes mShopList
                    // with it when tapped.
                    override fun bindData(holder: ViewHolder, data: ShopList.DataBean.Shop, position: Int) {
                        try {
                            holder.setText(R.id.tv_dialog_common_list_text, data.name!!)
                            holder.setOnItemClickListener(View.OnClickListener {
                                try {
                                    // The id is stored before the request, so later tab clicks use
                                    // the newly picked shop.
                                    current_shop_id = mShopList[position].id!!
                                    mPresenter.getStaffList(mShopList[position].id!!, count_type)
                                    dialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // If the id is null or the index is out of range, the status
                                    // view shows its empty state and the dialog closes.
                                    mLayoutStatusView?.showEmpty()
                                    dialog.dismiss()
                                }

                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

        dialog.getView<Button>(R.id.btn_dialog_common_list).setOnClickListener {
            dialog.dismiss()
        }
    }


    // Resets all six count views to unselected colours; onClick calls this first and then
    // highlights only the tapped pair.
    fun setColor(){
        tv_admin_day_new_count.setTextColor(Color.parseColor("#333333"))
        tv_admin_user_count.setTextColor(Color.parseColor("#333333"))
        tv_admin_day_contact_count.setTextColor(Color.parseColor("#333333"))
        tv_admin_day_new_count_text.setTextColor(Color.parseColor("#666666"))
        tv_admin_user_count_text.setTextColor(Color.parseColor("#666666"))
        tv_admin_day_contact_count_text.setTextColor(Color.parseColor("#666666"))

    }

    override fun onClick(v: View) {
        setColor()
        when (v.id) {
            R.id.ll_admin_user_count -> {
                tv_admin_user_count.setTextColor(Color.parseColor("#4b89fb"))
                tv_admin_user_count_text.setTextColor(Color.parseColor("#4b89fb"))
                // For example, tapping the user tab sets "1" and requests staff for
                // current_shop_id with "1".
                count_type = "1"
                mPresenter.getStaffList(current_shop_id, count_type)
            }
            R.id.ll_admin_day_new_count -> {
                tv_admin_day_new_count.setTextColor(Color.parseColor("#4b89fb"))
                tv_admin_day_new_count_text.setTextColor(Color.parseColor("#4b89fb"))
                count_type = "2"
                mPresenter.getStaffList(current_shop_id, count_type)
            }
            R.id.ll_admin_day_contact -> {
                tv_admin_day_contact_count.setTextColor(Color.parseColor("#4b89fb"))
                tv_admin_day_contact_count_text.setTextColor(Color.parseColor("#4b89fb"))
                count_type = "3"
                mPresenter.getStaffList(current_shop_id, count_type)
            }
        }
    }
}
