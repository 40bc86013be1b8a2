/*
 * Builds a customer detail screen, opened by its route path, whose customer_id, cellphone and
 * user_id fields are filled by ARouter injection. initData asks the presenter for the customer
 * profile and, when user_id is non-null, for bonus, coupon and earning records. The presenter
 * reports back through showSuccess or showRecordSuccess, which fill the backing lists that the
 * five list adapters were built on. A radio group picks which one of five panels is visible. The
 * presenter is attached at construction and detached in onDestroy, so it holds this view only
 * between those two points.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ChatCustomerContract
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.admin.mvp.presenter.ChatCustomerPresenter
import com.fenrivel.admin.ui.adpter.CustomerDetailInfoAdapter
import com.fenrivel.admin.ui.adpter.CustomerDetailLogAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.glide.GlideApp
import com.fenrivel.ui.adpter.CustomerDetailBonusAdapter
import com.fenrivel.ui.adpter.CustomerDetailCouponAdapter
import com.fenrivel.ui.adpter.CustomerDetailEarningAdapter

import kotlinx.android.synthetic.main.activity_chat_customer.*

@Route(path = "/admin/ui/ChatCustomer")
class ChatCustomerActivity : BaseSkinActivity(), ChatCustomerContract.View {
    // Created on first use, which is the attachView call in init, so the presenter exists as soon
    // as the activity is constructed.
    private val mPresenter by lazy { ChatCustomerPresenter() }
    // Each adapter below is constructed with one of these same list objects and is handed that
    // list again through setData after every update.
    val mDatas by lazy { ArrayList<CustomerDetail.DataBean.LogListBean>() }
    val mBonus by lazy { ArrayList<MultiRecord.DataBean.Bonus>() }
    val mEarning by lazy { ArrayList<MultiRecord.DataBean.Earning>() }
    val mCoupon by lazy { ArrayList<MultiRecord.DataBean.Coupon>() }
    private val bonusAdapter by lazy { CustomerDetailBonusAdapter(this, mBonus, R.layout.item_customer_detail_bonus) }
    private val couponAdapter by lazy { CustomerDetailCouponAdapter(this, mCoupon, R.layout.item_customer_detail_coupon) }
    private val earningAdapter by lazy { CustomerDetailEarningAdapter(this, mEarning, R.layout.item_customer_detail_earning) }
    private val mAdapter by lazy { CustomerDetailLogAdapter(this, mDatas, R.layout.item_customer_detail_log) }
    // Being lazy, this reads infoList only on first access in initView, after infoList has been
    // initialised, even though infoList is declared below.
    private val infoAdapter by lazy { CustomerDetailInfoAdapter(this, infoList, R.layout.activity_customer_detail_item) }
    private var infoList = ArrayList<CustomerDetail.DataBean.InfoListBean>()
    // Starts as an empty string and is overwritten by injection when the extra is present;
    // setCustomerInfo later replaces it with the id from the server.
    @Autowired(name = "customer_id")
    @JvmField
    var mCustomerId: String? = ""
    @Autowired(name = "cellphone")
    @JvmField
    var cellphone: String? = ""
    @Autowired(name = "user_id")
    @JvmField
    var user_id: String? = ""

    // Runs during construction, before any lifecycle callback, so presenter callbacks can reach
    // this view from the start.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Fills the @Autowired fields from the launch extras; this has to happen before initData
        // reads user_id and cellphone.
        ARouter.getInstance().inject(this)
        return R.layout.activity_chat_customer
    }

    override fun initData() {
        // user_id and cellphone are passed even when null, but the record request is skipped when
        // user_id is null.
        mPresenter.getCustomerInfo(user_id, cellphone)
        user_id?.let { mPresenter.getMultiRecord(it) }
    }

    override fun initView() {
        mLayoutStatusView = msv_admin_chat_customer_detail
        rv_customer_log.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ChatCustomerActivity)
        }
        rv_customer_info.apply {
            adapter = infoAdapter
            layoutManager = LinearLayoutManager(this@ChatCustomerActivity)
        }
        rv_customer_bonus.apply {
            adapter = bonusAdapter
            layoutManager = LinearLayoutManager(this@ChatCustomerActivity)
        }
        rv_customer_coupon.apply {
            adapter = couponAdapter
            layoutManager = LinearLayoutManager(this@ChatCustomerActivity)
        }
        rv_customer_earning.apply {
            adapter = earningAdapter
            layoutManager = LinearLayoutManager(this@ChatCustomerActivity)
        }
        // All five panels are hidden first and then one is shown, so an id that matches no case
        // leaves every panel hidden.
        rg_customer_detail_choose.setOnCheckedChangeListener { group, checkedId ->
            sv_customer_info.visibility = View.GONE
            ll_customer_log.visibility = View.GONE
            sv_customer_bonus.visibility = View.GONE
            ll_customer_coupon.visibility = View.GONE
            ll_customer_earning.visibility = View.GONE
            when (checkedId) {
                R.id.rb_customer_nav1 -> sv_customer_info.visibility = View.VISIBLE
                R.id.rb_customer_nav2 -> ll_customer_log.visibility = View.VISIBLE
                R.id.rb_customer_nav3 -> sv_customer_bonus.visibility = View.VISIBLE
                R.id.rb_customer_nav4 -> ll_customer_coupon.visibility = View.VISIBLE
                R.id.rb_customer_nav5 -> ll_customer_earning.visibility = View.VISIBLE
            }
        }
        // Checking the first button fires the listener above, so the info panel is the one visible
        // when the screen opens.
        rg_customer_detail_choose.check(R.id.rb_customer_nav1)
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("客户详情")
                .builder()
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    // A failed profile request shows the empty state of the status view rather than an error
    // message.
    override fun showError() {
        mLayoutStatusView?.showEmpty()
    }

    override fun showSuccess(mCustomerDetail: CustomerDetail) {
        // Success is the string "000000". The log and info lists are appended to rather than
        // cleared, so a second successful call repeats every entry.
        if ("000000" == mCustomerDetail.return_code) {
            mDatas.addAll(mCustomerDetail.data.log_list)
            mAdapter.setData(mDatas)
            infoList.addAll(mCustomerDetail.data.info_list)
            infoAdapter.setData(infoList)
            //处理空白页面
            if (mDatas.isEmpty()) {
                ll_empty.visibility = View.VISIBLE
                rv_customer_log.visibility = View.GONE
            } else {
                ll_empty.visibility = View.GONE
                rv_customer_log.visibility = View.VISIBLE
            }
            // Header fields are set only on success; on any other code only return_message is
            // shown as a toast.
            setCustomerInfo(mCustomerDetail.data.info)
        } else {
            toast(mCustomerDetail.return_message)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCustomerInfo(mInfo: CustomerDetail.DataBean.InfoBean) {
        mCustomerId = mInfo.id
        // For example, name "Ann" and telephone "555" display as "Ann (555)".
        tv_customer_detail_name.text = mInfo.name + " (" + mInfo.telephone + ")"
        tv_customer_detail_class.text = mInfo.level + " " + mInfo.level_name
        // Only the string "1" selects the male icon; any other value gets the female icon.
        val genderIcon = if ("1" == mInfo.sex) R.mipmap.gender_male else R.mipmap.gender_female
        iv_customer_detail_sex.setImageResource(genderIcon)

        // The default head image shows until the avatar loads, and the result is cached in both
        // memory and disk.
        GlideApp.with(this).load(mInfo.headimg_url)
                .placeholder(R.mipmap.head_default)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transition(DrawableTransitionOptions().crossFade())
                .into(iv_customer_detail_head)
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    // Ending a load always switches the status view to its content, whichever request finished.
    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    // A failed record request changes nothing, so bonus, coupon and earning lists keep what they
    // last showed.
    override fun showRecordError() {
    }

    override fun showRecordSuccess(res: MultiRecord) {
        // This response uses "0" as its success code, unlike the profile response. The lists are
        // cleared before refilling, so repeated calls replace the records, while any other code
        // leaves them untouched and shows no message.
        if ("0" == res.code) {
            mBonus.clear()
            mEarning.clear()
            mCoupon.clear()
            tv_customer_detail_earning.text = res.data.earning_amount
            mBonus.addAll(res.data.bonus_record)
            mEarning.addAll(res.data.earning_record)
            mCoupon.addAll(res.data.coupon_record)
            bonusAdapter.setData(mBonus)
            couponAdapter.setData(mCoupon)
            earningAdapter.setData(mEarning)
        }
    }
}
