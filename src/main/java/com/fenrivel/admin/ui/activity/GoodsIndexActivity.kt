/*
 * Loads a list of goods filter categories through GoodsIndexPresenter, lets the user pick a value
 * for each, and then opens the goods list screen with the shop id and one of three inputs: all
 * picks as a JSON array, a typed code, or a scanned code. The presenter is attached in the init
 * block and detached in onDestroy, and showSuccess fills mDatas, which the adapter was built with.
 * The current pick for each category lives in its isChoose, isChooseId and tag fields, where an
 * empty string means nothing is picked. Categories of type "1" are picked on a detail screen that
 * reports back through onActivityResult, and all others are picked with a min-max dialog.
 */
package com.fenrivel.admin.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.admin.mvp.presenter.GoodsIndexPresenter
import com.fenrivel.admin.ui.adpter.GoodsIndexAdapter
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.scan.ScanCodeUtils
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.mvp.contract.GoodsIndexContract
import kotlinx.android.synthetic.main.activity_goods_index.*
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * description: 商品主页
 */
@Route(path = "/app/ui/AdminGoodsIndex")
class GoodsIndexActivity : BaseSkinActivity(), GoodsIndexContract.View {
    /**
     * Filled by the ARouter inject call in layoutId and passed on as "shop_id" by every navigation
     * to the goods list.
     */
    @Autowired(name = "shop_id")
    @JvmField
    var mShopId: String = ""
    /**
     * Each item's isChoose, isChooseId and tag fields hold the user's pick for that category, so
     * the clear, search and result handlers all work on this list.
     */
    var mDatas: ArrayList<GoodsIndex.DataBean.SearchListBean> = ArrayList()
    override fun layoutId(): Int {
        // Copies the @Autowired extras of the launching route into fields such as mShopId.
        ARouter.getInstance().inject(this)
        return R.layout.activity_goods_index
    }

    override fun initData() {
        mPresenter.getGoodsIndex()
    }

    override fun initView() {
        mLayoutStatusView = findViewById(R.id.msv_goods_index)
        rv_goods_index.adapter = mAdapter
        rv_goods_index.layoutManager = LinearLayoutManager(this)
        btn_goods_index_search.setOnClickListener {
            // Every category gets an entry, even with no pick, whose id is then empty; for
            // example, categories "3" and "5" with only the first set to "7" give
            // [{"type_id":"3","id":"7"},{"type_id":"5","id":""}].
            val array = JSONArray()
            for (i in 0 until mDatas.size) {
                val json = JSONObject()
                json.put("type_id", mDatas[i].id)
                json.put("id", if (mDatas[i].isChooseId != "") mDatas[i].isChooseId else "")
                array.put(i, json)
            }
            ARouter.getInstance().build("/app/ui/AdminGoodsList").withString("search_list", array.toString()).withString("shop_id", mShopId).navigation()
        }
        btn_goods_index_clear.setOnClickListener {
            // Resets all three pick fields on every category, then redraws the list so the rows
            // lose their shown values.
            for (i in 0 until mDatas.size) {
                mDatas[i].isChoose = ""
                mDatas[i].isChooseId = ""
                mDatas[i].tag = ""
            }
            mAdapter.notifyDataSetChanged()
        }

        tv_search_goods.setOnClickListener {
            var strCode = et_goods_index_input.text
            // Tapping with an empty box does nothing; a typed code is sent as "search_code" and
            // ignores the category picks.
            if (strCode != null && !strCode.isEmpty()) {
                ARouter.getInstance().build("/app/ui/AdminGoodsList").withString("search_code", et_goods_index_input.text.toString()).withString("shop_id", mShopId).navigation()
            }

        }
    }

    override fun initTitle() {
        val context: Context = this
        DefaultNavigationBar.Builder(context)
                .setTitle(getString(R.string.goods_index_nav_title))
                .setRightIcon(ContextCompat.getDrawable(context, R.mipmap.icon_scan))
                .setRightOnClickListener {
                    // Camera permission is asked on each tap, and the scanner opens only when it
                    // is granted; a denial does nothing.
                    val mRxPermissions = RxPermissions(this)
                    mRxPermissions.setLogging(true)
                    mRxPermissions.request("android.permission.CAMERA")
                            .subscribe { granted ->
                                if (granted) {
                                    ScanCodeUtils.init(context).setTitle(getString(R.string.scan_code_nav_title)).setBackgroundColor("#363636").setResultCall { code ->
                                        if (code.isNotEmpty()) {
                                            ARouter.getInstance().build("/app/ui/AdminGoodsList").withString(
                                                    "search_code", code).withString("shop_id", mShopId).navigation()
                                        }
                                    }.builder()
                                }
                            }
                }
                .builder()
    }

    override fun start() {
        // Sends the same request as initData.
        mPresenter.getGoodsIndex()
    }

    private val mPresenter: GoodsIndexPresenter by lazy {
        GoodsIndexPresenter()
    }
    private val mAdapter: GoodsIndexAdapter by lazy {
        object : GoodsIndexAdapter(this, mDatas, R.layout.item_goods_index) {
            override fun itemClickCallBack(parentId: String, parentIndex: Int, childId: String, childIndex: Int, mChilds: ArrayList<GoodsIndex.DataBean.SearchListBean.ListBean>) {
                // Categories of type "1" open the detail screen with their children as JSON and
                // the current pick, under request code 1; the pick comes back in onActivityResult
                // by position.
                if (mDatas[parentIndex].type == "1") {
                    ARouter.getInstance().build("/app/ui/AdminIndexDetail")
                            .withString("mChilds", Gson().toJson(mChilds))
                            .withString("title", mDatas[parentIndex].name)
                            .withInt("position", parentIndex)
                            .withString("isChooseId", mData[parentIndex].isChooseId)
                            .withString("isChoose", mData[parentIndex].isChoose)
                            .withString("tag", mData[parentIndex].tag)
                            .navigation(this@GoodsIndexActivity, 1)
                } else {
                    // All other categories take a numeric range; the same "min-max" text is stored
                    // as both the id and the shown value.
                    openSectionAlert(mData[parentIndex].isChoose, parentIndex) { value, p ->
                        mDatas[p].isChooseId = value
                        mData[p].isChoose = value
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Attaching here creates the lazy presenter while the activity is built, so the view is bound
     * before initData makes its first request.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(res: GoodsIndex) {
        // Only return code "000000" counts as success; any other code shows the server's message
        // as a toast.
        if ("000000" == res.return_code) {
            // Appends to the list rather than replacing it; an empty result shows the empty state.
            mDatas.addAll(res.data.search_list)
            if (mDatas.isEmpty()) mLayoutStatusView?.showEmpty()
            mAdapter.setData(mDatas)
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

    /**
     * 设置最小值与最大值区间
     */
    @android.annotation.SuppressLint("SetTextI18n")
    internal fun openSectionAlert(value: String, position: Int, callbock: (value: String, Int) -> Unit) {
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.activity_goods_index_dialog)
                .show()
        // With cancel turned off, only the two buttons can close the dialog.
        dialog.setCancelable(false)//不可取消
        val btnCancle = dialog.getView(R.id.btn_dialog_cancle) as Button
        val btnDetermine = dialog.getView(R.id.btn_dialog_determine) as Button
        val tvTitle = dialog.getView(R.id.tv_dialog_title) as TextView
        val etmin = dialog.getView(R.id.et_min_value) as EditText
        val etmax = dialog.getView(R.id.et_max_value) as EditText
        // Fills the fields from a stored value in the "min-max" form written by the confirm
        // button, so "10-20" gives min 10 and max 20.
        if (value.isNotEmpty()) {
            etmin.setText(value.split("-")[0])
            etmax.setText(value.split("-")[1])
        }

        tvTitle.text = "设置${mDatas[position].name}"
        btnCancle.setOnClickListener {
            dialog.dismiss()
        }
        btnDetermine.setOnClickListener {
            if (TextUtils.isEmpty(etmin.text)) {
                toast("请输入最小值")
            } else if (TextUtils.isEmpty(etmax.text)) {
                toast("请输入最大值")
            } else if (etmin.text.toString().toFloat() > etmax.text.toString().toFloat()) {
                toast("最小值应该小于最大值")
            } else {
                // Joins the raw text of both fields with a dash, so 5 and 12 give "5-12", and
                // hands it to the caller with the category position.
                callbock.invoke("${etmin.text}-${etmax.text}", position)
                dialog.dismiss()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and results without data; a missing "position" extra falls
        // back to the first category.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val position = data.getIntExtra("position", 0)
            mDatas[position].isChoose = data.getStringExtra("name")
            mDatas[position].isChooseId = data.getStringExtra("id")
            mDatas[position].tag = data.getStringExtra("tag")
            mAdapter.notifyDataSetChanged()
        }
    }
}
