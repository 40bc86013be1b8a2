/*
 * Lists one staff member's latest chat contacts within a merchant shop and is opened through the
 * route "/admin/ui/ChatRecord". Route extras are injected into the public fields in layoutId;
 * initData then parses the staff JSON and asks the presenter for contacts. The presenter reports
 * back through showLoading, showSuccess, showError and dismissLoading, which drive the status view
 * and the list. Tapping the name opens a staff picker that repeats the request for another staff
 * id, and tapping a row's child opens the chat message screen.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ChatContactListContract
import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.admin.mvp.model.bean.ShopList
import com.fenrivel.admin.mvp.presenter.ChatContactListPresenter
import com.fenrivel.admin.ui.adpter.ChatRecordAdapter
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import kotlin.jvm.JvmField

@Route(path = "/admin/ui/ChatRecord")
class ChatRecordActivity : BaseSkinActivity(), ChatContactListContract.View {
    @JvmField
    @Autowired(name = "from_id")
    var from_id = ""
    @JvmField
    @Autowired(name = "from_name")
    var from_name = ""
    @JvmField
    @Autowired(name = "staff_list")
    var staff_list = ""
    @JvmField
    @Autowired(name = "merchant_shop_name")
    var merchant_shop_name = ""
    @JvmField
    @Autowired(name = "merchant_shop_id")
    var merchant_shop_id = ""
    @JvmField
    @Autowired(name = "count_type")
    var count_type = ""

    /**
     * mStaff holds the parsed staff_list and backs the picker dialog, while mDatas is the very
     * list the adapter displays.
     */
    private var mStaff = ArrayList<ShopList.DataBean.Shop>()
    private var mDatas = ArrayList<ChatList.DataBean.Chat>()
    private lateinit var bar: DefaultNavigationBar

    private val mAdapter by lazy {
        ChatRecordAdapter(mDatas, R.layout.activity_chat_record_item)
    }

    private val mPresenter by lazy {
        ChatContactListPresenter()
    }

    /**
     * Runs during construction, so the lazy presenter is created and attached before any lifecycle
     * callback; onDestroy detaches it.
     */
    init {
        mPresenter.attachView(this)
    }

    /**
     * Every annotated field keeps its empty default until this inject call, so nothing may read
     * them before layoutId runs.
     */
    override fun layoutId(): Int {
        //注入
        ARouter.getInstance().inject(this)
        return R.layout.activity_chat_record
    }

    override fun initData() {
        //数据转化
        mStaff.addAll(JSON.parseArray(staff_list, ShopList.DataBean.Shop::class.java))
        // The first load uses the injected from_id.
        mPresenter.getLastContactList(from_id, merchant_shop_id, count_type)
    }

    override fun initView() {
        //状态控制器
        mLayoutStatusView = findViewById(R.id.msv_chat_record)
        //回访列表绑定
        findViewById<RecyclerView>(R.id.rv_admin_chat_record).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_admin_chat_record).adapter = mAdapter

        //名字初始化
        findViewById<TextView>(R.id.tv_admin_record_name).text = from_name
        findViewById<TextView>(R.id.tv_admin_merchant_shop_name).text = merchant_shop_name

        //店员联系人切换
        findViewById<TextView>(R.id.tv_admin_record_name).setOnClickListener {
            openChildFindAlert()
        }

        //点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            //跳转到聊天页面
            ARouter.getInstance().build("/admin/ui/ChatMessage")
                    .withString("chat_name", mDatas[position].nickname)
                    .withString("customer_id", mDatas[position].id)
                    .withString("from_id", from_id)
                    .navigation()
        }

    }

    override fun initTitle() {
        //标题栏
        bar = DefaultNavigationBar.Builder(this)
                .setTitle("回访记录")
                .builder()
    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    override fun showSuccess(res: ChatList) {
        // Only code "0" is handled; any other code leaves the list and status view unchanged.
        if (res.code == "0") {
            // Rows are appended, so a reload shows only fresh results if mDatas was cleared first.
            mDatas.addAll(res.data.list)
            mAdapter.notifyDataSetChanged()
            // The title from the response replaces the fixed title set in initTitle.
            bar.findViewByID<TextView>(R.id.text_def_nav_title).text = res.data.title
            // The empty view is shown only when no rows exist after the append.
            if (mDatas.isEmpty()) {
                mLayoutStatusView?.showEmpty()
            }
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
     * Builds a dialog that lists mStaff; choosing an entry reloads contacts for that staff id.
     */
    private fun openChildFindAlert() {
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_list)
                .show()
        val recyclerView = dialog.getView(R.id.rc_alert_common_list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : CommonAdapter<ShopList.DataBean.Shop>(this, mStaff, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: ShopList.DataBean.Shop, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text, data.name)
                    holder.setOnItemClickListener(View.OnClickListener {
                        try {
                            // Saving the id here makes later chat navigation use the selected
                            // staff member.
                            from_id = mStaff[position].id
                            mPresenter.getLastContactList(mStaff[position].id, merchant_shop_id, count_type)
                            findViewById<TextView>(R.id.tv_admin_record_name).text = mStaff[position].name
                            // Old rows are dropped so the coming response is not appended to the
                            // previous staff member's contacts.
                            mDatas.clear()
                            dialog.dismiss()
                        } catch (e:Exception){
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
        (dialog.getView(R.id.btn_dialog_common_list) as Button).setOnClickListener {
            dialog.dismiss()
        }
    }
}
