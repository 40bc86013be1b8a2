/*
 * Shows one chat conversation as a scrolling message list and pages older messages in from the
 * top. initData asks the presenter for the first page with an empty last_id, and the presenter
 * answers through showSuccess or showError. The first reply replaces the list, and each later
 * reply puts its page at the front. Each successful reply stores the server's last_id as the
 * cursor for the next request. The pull-to-top listener turns paging off until a reply or error
 * sets it again.
 */
package com.fenrivel.admin.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ChatMessageContract
import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.admin.mvp.presenter.ChatMessagePresenter
import com.fenrivel.admin.ui.adpter.ChatMessageAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import kotlinx.android.synthetic.main.activity_chat_message.*

@Route(path = "/admin/ui/ChatMessage")
class ChatMessageActivity : BaseSkinActivity(), ChatMessageContract.View {

    // ARouter fills these three from the extras named in each annotation; a missing extra leaves
    // the empty default.
    @Autowired(name = "from_id") @JvmField var from_id = ""
    @Autowired(name = "chat_name") @JvmField var chat_name = ""
    @Autowired(name = "customer_id") @JvmField var customer_id = ""
    private var user_id = ""
    // Paging cursor: while empty, showSuccess treats the reply as the first page; each successful
    // reply overwrites it.
    private var last_id = ""
    private var mDatas : ArrayList<ChatMessage.DataBean.Chat> = ArrayList()
    private val mPresenter by lazy { ChatMessagePresenter() }
    private val mAdapter by lazy { ChatMessageAdapter(mDatas) }
    private lateinit var bar: DefaultNavigationBar
    private var telephone = ""

    // Attaches at construction; onDestroy detaches, so the presenter holds this view for the
    // activity's whole life.
    init {
        mPresenter.attachView(this)
    }

    override fun showSuccess(res: ChatMessage) {
        // Any other code only shows the message and leaves the list, cursor and fetch flag as they
        // were.
        if (res.code == "0") {
            if (last_id == "") {
                mDatas.clear()
                mDatas.addAll(res.data.list)
                user_id = res.data.to_info.customer_id
                // bar is set in initTitle, which has to run before the first reply or this
                // lateinit read throws.
                if(!res.data.to_info.isIs_customer){
                    bar.findViewByID<TextView>(R.id.text_def_nav_right_text).visibility = View.GONE
                }
                rv_admin_chat_message.scrollToPosition(mAdapter.itemCount - 1)
                mAdapter.notifyDataSetChanged()
            } else {
                if (res.data.list.isNotEmpty())
                    mAdapter.addData(0, res.data.list)
            }
            // For example, a page of 15 keeps up-fetch on, while a page of 14 is taken as the
            // oldest and turns it off.
            mAdapter.isUpFetchEnable = res.data.list.size >= 15
            last_id = res.data.last_id
            telephone = res.data.to_info.telephone
            MY_HEADIMH = res.data.my_info.headimg
            TO_HEADIMH = res.data.to_info.headimg
        } else {
            toast(res.msg)
        }
    }

    override fun showError() {
        // A failed older page may be asked for again.
        mAdapter.isUpFetchEnable = last_id != ""
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun start() {

    }

    override fun layoutId(): Int {
        // Injection happens here, so the Autowired fields hold their extras only after layoutId
        // has been called.
        ARouter.getInstance().inject(this)
        return R.layout.activity_chat_message
    }

    override fun initData() {
        // last_id is still empty at this point, so this asks for the first page.
        mPresenter.getMessageList(customer_id, from_id, last_id)
    }

    override fun initView() {
        rv_admin_chat_message.layoutManager = LinearLayoutManager(this)
        rv_admin_chat_message.adapter = mAdapter
        // Both picture views open the same photo screen, passing the message content as the url; i
        // indexes mDatas.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.iv_chat_msg_recevice_pic ->
                    ARouter.getInstance().build("/app/ui/ChatPhotoView").withString("url", mDatas[i].content).navigation()
                R.id.iv_chat_msg_send_pic ->
                    ARouter.getInstance().build("/app/ui/ChatPhotoView").withString("url", mDatas[i].content).navigation()
            }
        }
        mAdapter.startUpFetchPosition = 0
        // Loads older messages when the list is pulled to the top; a rebind of the top row while
        // that page is on its way asks for nothing more until the reply sets the flag again.
        mAdapter.setUpFetchListener {
            mAdapter.isUpFetchEnable = false
            // Sends the cursor saved from the latest successful reply.
            mPresenter.getMessageList(customer_id, from_id,last_id)
        }
    }

    override fun initTitle() {
        bar = DefaultNavigationBar
                .Builder(this)
                .setTitle(chat_name)
                .setRightIcon(ContextCompat.getDrawable(this, R.mipmap.customer_info))
                .setRightOnClickListener(View.OnClickListener {
                    // telephone and user_id come from the latest successful reply and stay empty
                    // until one arrives.
                    ARouter.getInstance().build("/admin/ui/ChatCustomer")
                            .withString("customer_id",customer_id)
                            .withString("cellphone",telephone)
                            .withString("user_id",user_id)
                            .navigation()
                })
                .builder()
    }

    // Avatar URLs for both sides, overwritten by every successful reply and shared by all
    // instances of this activity.
    companion object {
        var MY_HEADIMH = ""
        var TO_HEADIMH = ""
    }
}
