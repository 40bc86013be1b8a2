/*
 * Shows a read-only details screen for one review record, whose data arrives as two JSON strings
 * passed as ARouter route parameters. layoutId injects those parameters, initView parses them into
 * a header bean and a list of extend items, then binds the items to a RecyclerView and the header
 * fields to text views.
 */
package com.fenrivel.admin.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.admin.ui.adpter.ReviewDetailMoreAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_review_see_detail.*

@Route(path = "/admin/ui/ReviewSeeDetail")
class ReviewSeeDetailActivity : BaseSkinActivity() {

    // Lazy creation defers building the adapter until initView, so it always receives the
    // already-initialized mMoreDatas list declared below.
    private val mMoreAdapter: ReviewDetailMoreAdapter by lazy {
        ReviewDetailMoreAdapter(this, mMoreDatas, R.layout.item_review_detail_more)
    }


    // JSON array text of extend-list items, injected by ARouter under the key "list".
    @Autowired(name = "list")
    @JvmField
    var list: String? = ""
    @Autowired(name = "detailBean")
    @JvmField
    var detailBean: String? = ""
    private var mMoreDatas: ArrayList<ReviewDetail.DataBean.DetailBean.ExtendListBean> = ArrayList()

    override fun layoutId(): Int {
        // Injection fills list and detailBean, which initView parses.
        ARouter.getInstance().inject(this)
        return R.layout.activity_review_see_detail
    }

    override fun initView() {
        mMoreDatas.addAll(JSON.parseArray(list, ReviewDetail.DataBean.DetailBean.ExtendListBean::class.java))
        val bean = JSON.parseObject<ReviewDetail.DataBean.DetailBean>(detailBean, ReviewDetail.DataBean.DetailBean::class.java)
        rv_review_see_detail.layoutManager = LinearLayoutManager(this)
        rv_review_see_detail.adapter = mMoreAdapter
        mMoreAdapter.setData(mMoreDatas)
        tv_review_see_detail_order_sn.text = bean.order_sn
        tv_review_see_detail_time.text = bean.create_time
        tv_review_see_detail_status.text = bean.status_name
        // A status of exactly "1" picks the first color; any other value, including null, picks
        // the second, and writing "1" first keeps a null status from throwing.
        tv_review_see_detail_status.setTextColor(if ("1" == bean.status) Color.parseColor("#1fbe65") else Color.parseColor("#ec4141"))
    }

    override fun start() {

    }

    override fun initData() {
    }


    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("\u5355\u636e\u8be6\u7ec6\u4fe1\u606f")//标题
                .builder()
    }

}
