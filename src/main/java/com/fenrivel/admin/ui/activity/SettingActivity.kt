/*
 * Settings screen with a single switch that shows and changes a shop status taken from user data
 * cached as JSON in preferences. Toggling the switch sends a new status through SettingPresenter.
 * The presenter then reports back through showLoading, dismissLoading and showSuccess. The
 * presenter is attached when the activity is constructed and detached in onDestroy, so its
 * callbacks only reach the view between those points.
 */
package com.fenrivel.admin.ui.activity

import android.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.SettingContract
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.admin.mvp.presenter.SettingPresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_setting.*

@Route(path = "/admin/ui/Setting")
class SettingActivity : BaseSkinActivity(), SettingContract.View {

    internal val mPresenter by lazy {
        SettingPresenter()
    }

    private val mLoading by lazy {
        Loading.init(this)
    }

    // JSON text read from the "mine_index" preference, with an empty string as the default;
    // mUserIndex parses it once, on first use in initView.
    private val mUserIndexJson: String by Preference("mine_index", "")

    private val mUserIndex by lazy {
        JSON.parseObject(mUserIndexJson, UserIndex::class.java)
    }

    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
            .setTitle(getString(R.string.admin_mine_setting))
            .builder()
    }

    override fun initData() {

    }

    override fun initView() {
        // The switch starts checked only when shop_status is "2", and is enabled only when isAuth
        // is "1".
        cb_shutdown_system_switch.isChecked = "2" == mUserIndex.data.shop_status
        cb_shutdown_system_switch.isEnabled = "1" == mUserIndex.data.isAuth

        cb_shutdown_system_switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Keep the switch off until the user confirms the shutdown
                cb_shutdown_system_switch.isChecked = false
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("敏感操作")
                dialog.setMessage("该操作将会使系统所有数据被关闭!确定继续吗?")
                dialog.setCancelable(true)
                // Only the confirm button sends status "2"; cancelling or dismissing the dialog
                // sends nothing.
                dialog.setPositiveButton("确定") { di, _ ->
                    mPresenter.getChangeShopStatus("2")
                    di.dismiss()
                }
                dialog.setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }
                dialog.create().show()
            } else {
                mPresenter.getChangeShopStatus("1")
            }
        }
    }

    override fun start() {

    }

    override fun showError() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    // The server message is always shown as a toast, but the screen closes only when return_code
    // is "000000".
    override fun showSuccess(res: BaseJson) {
        toast(res.return_message)
        if ("000000" == res.return_code) {
            finish()
        }
    }

    override fun showLoading() {
        mLoading.startPregress()
    }

    override fun dismissLoading() {
        mLoading.stopPregress()
    }
}
