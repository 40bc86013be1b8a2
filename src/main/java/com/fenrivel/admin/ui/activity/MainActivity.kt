/*
 * Hosts the main screen, where a bottom RadioGroup switches four fragments inside fl_content
 * through Rigger, creating each one only when its tab is first chosen and reusing it after that.
 * On creation and on every new intent, clicking the first radio child drives the same listener, so
 * the home tab is shown. The activity registers with EventBus at construction and unregisters in
 * onDestroy, handling string events that exit the app or route to login. A static isForeground
 * flag follows onResume/onPause. A second back press within 2000 ms finishes every activity
 * through StackUtils.
 */
package com.fenrivel.admin.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.widget.RadioGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jkb.fragment.rigger.annotation.Puppet
import com.jkb.fragment.rigger.rigger.Rigger
import com.fenrivel.admin.R
import com.fenrivel.admin.ui.fragment.ChatFragment
import com.fenrivel.admin.ui.fragment.HomeFragment
import com.fenrivel.admin.ui.fragment.MineFragment
import com.fenrivel.admin.ui.fragment.ReviewFragment
import com.fenrivel.admin.util.ExampleUtil
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.commonlib.utils.StackUtils
import com.fenrivel.framelib.BaseSkinActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Puppet
@Route(path = "/admin/ui/Main")
class MainActivity : BaseSkinActivity() {
    override fun start() {

    }

    override fun initTitle() {
    }

    override fun layoutId(): Int = R.layout.activity_main

    /**
     * Registration runs at construction, before onCreate, so events may arrive before the views
     * exist. The matching unregister is in onDestroy.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        // The flag is a static companion field, so other code can read it without a reference to
        // the activity.
        isForeground = true
        super.onResume()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    override fun initData() {
    }

    /**
     * JvmField exposes these as plain static fields, so Java callers need no Companion accessor.
     */
    companion object {
        @JvmField
        var isForeground = false
        @JvmField
        var MESSAGE_RECEIVED_ACTION = "com.fenrivel.admin.MESSAGE_RECEIVED_ACTION"
        @JvmField
        var KEY_MESSAGE = "message"
        @JvmField
        var KEY_EXTRAS = "extras"
    }

    /**
     * Each field stays null until its tab is first checked. After that the same instance is only
     * shown again.
     */
    private var mHomeFragment: BaseFragment? = null
    private var mMineFragment: BaseFragment? = null
    private var mReviewFragment: BaseFragment? = null
    private var mChatFragment: BaseFragment? = null

    override fun initView() {
        //主界面菜单切换事件
        findViewById<RadioGroup>(R.id.rg_nav_bar_content).setOnCheckedChangeListener { _, checkedId ->
            val fragmentTAG: String
            // A branch adds its fragment only when the field is null and then reads Rigger's tag
            // for it. Selecting a tab again shows the existing instance instead of adding a
            // duplicate.
            when (checkedId) {
            //首页
                R.id.radio_nav_index -> {
                    if (mHomeFragment == null) {
                        mHomeFragment = HomeFragment.newInstance()
                        Rigger.getRigger(this).addFragment(R.id.fl_content, mHomeFragment)
                    }
                    fragmentTAG = Rigger.getRigger(mHomeFragment).fragmentTAG
                }
            //审批
                R.id.radio_nav_review -> {
                    if (mReviewFragment == null) {
                        mReviewFragment = ReviewFragment.newInstance()
                        Rigger.getRigger(this).addFragment(R.id.fl_content, mReviewFragment)
                    }
                    fragmentTAG = Rigger.getRigger(mReviewFragment).fragmentTAG
                }
            //聊天
                R.id.radio_nav_chat -> {
                    if (mChatFragment == null) {
                        mChatFragment = ChatFragment.newInstance()
                        Rigger.getRigger(this).addFragment(R.id.fl_content, mChatFragment)
                    }
                    fragmentTAG = Rigger.getRigger(mChatFragment).fragmentTAG
                }
            //我的
                R.id.radio_nav_mine -> {
                    if (mMineFragment == null) {
                        mMineFragment = MineFragment.newInstance()
                        Rigger.getRigger(this).addFragment(R.id.fl_content, mMineFragment)
                    }
                    fragmentTAG = Rigger.getRigger(mMineFragment).fragmentTAG
                }
                else -> fragmentTAG = Rigger.getRigger(mHomeFragment).fragmentTAG
            }
            // Rigger looks the fragment up by this tag and shows it in fl_content.
            Rigger.getRigger(this).showFragment(fragmentTAG)
        }
        // Clicking the unchecked first button checks it, which fires the listener above to create
        // and show the home fragment.
        findViewById<RadioGroup>(R.id.rg_nav_bar_content).getChildAt(0).performClick()
        //软件升级检测
        UpgradeApp.with(this, 0).builder()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the new one. Each
        // fragment that already exists then receives the intent.
        setIntent(intent)
        mHomeFragment?.onNewIntent(intent)
        mReviewFragment?.onNewIntent(intent)
        mMineFragment?.onNewIntent(intent)
        mChatFragment?.onNewIntent(intent)
        // If another tab is checked, this switches back to home. An already checked button does
        // not fire the listener again.
        findViewById<RadioGroup>(R.id.rg_nav_bar_content).getChildAt(0).performClick()
    }

    private var mExitTime: Long = 0
    /**
     * 双击返回键进行退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime at 0, a press at 10000 ms shows the toast, stores 10000 and
            // returns without calling super. A press at 11500 falls within 2000 ms, so finishAll
            // runs.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                toast(getString(R.string.zbe_common_exit_app))
                mExitTime = System.currentTimeMillis()
                return false
            }
            StackUtils.getInstance().finishAll()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is non-null only after registerMessageReceiver has run. Otherwise this step
        // is skipped.
        mMessageReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(msg: Any) {
        // The event is compared by equality with string constants, so events of any other value or
        // type fall through.
        when (msg) {
            "exit_app" -> {
                StackUtils.getInstance().finishAll()
            }
            "isLogin" -> {
                // The stored "mine_index" preference is cleared before the login route opens.
                Preference.Delegate.setValue("mine_index", "")
                ARouter.getInstance().build("/admin/ui/Login").navigation()
            }
        }
    }


    inner class MessageReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Intents with any other action are ignored, and any exception thrown while
                // reading the extras is swallowed.
                if (MESSAGE_RECEIVED_ACTION == intent.action) {
                    val messge = intent.getStringExtra(KEY_MESSAGE)
                    val extras = intent.getStringExtra(KEY_EXTRAS)
                    val showMsg = StringBuilder()
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n")
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n")
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    private var mMessageReceiver: MessageReceiver? = null

    /**
     * Registers with the app-local LocalBroadcastManager for MESSAGE_RECEIVED_ACTION. The instance
     * kept in mMessageReceiver is the one onDestroy unregisters.
     */
    fun registerMessageReceiver() {
        mMessageReceiver = MessageReceiver()
        val filter = IntentFilter()
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction(MESSAGE_RECEIVED_ACTION)
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver!!, filter)
    }

}
