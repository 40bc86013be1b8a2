/*
 * Lets the user change their password from a screen whose navigation-bar commit button reads the
 * old and new password fields, checks them locally and passes them to the presenter. The presenter
 * is attached at construction and detached in onDestroy. It reports back through showSuccess,
 * which on the success code routes to the login screen and clears the stored login flag.
 */
package com.fenrivel.admin.ui.activity

import android.text.TextUtils
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ModifyPwdContract
import com.fenrivel.admin.mvp.presenter.ModifyPwdPresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

@Route(path = "/admin/ui/ModifyPwd")
class ModifyPwdActivity : BaseSkinActivity(), ModifyPwdContract.View {

    private val mPresenter: ModifyPwdPresenter by lazy { ModifyPwdPresenter() }

    /**
     * Runs at construction, before any lifecycle callback, so the view is attached before the
     * commit button can call the presenter.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int = R.layout.activity_modify_pwd

    override fun initView() {}

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
            .setTitle(getString(R.string.modify_nav_title))
            .setRightTitle(getString(R.string.zbe_common_commit))
            .setRightOnClickListener { commitModifyPwd() }
            .builder()
    }

    override fun initData() {}

    override fun start() {}

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {

    }

    override fun showError() {

    }

    override fun showSuccess(res: BaseJson) {
        toast(res.return_message)
        // Only return_code "000000" leads to logout; any other code just shows the server message
        // and keeps this screen open.
        if ("000000" == res.return_code) {
            ARouter.getInstance().build("/admin/ui/Login").navigation()
            finish()
            // finish() does not stop this method, so the login flag is still cleared after
            // navigation starts.
            Preference.Delegate.setValue("isLogin", false)
        }
    }

    override fun dismissLoading() {

    }

    private fun commitModifyPwd() {
        val mOldPwdEdt = findViewById<EditText>(R.id.et_old_pwd)
        val oldPwd = Converter.toString(mOldPwdEdt.text ?: "")
        val mNewPwdEdt = findViewById<EditText>(R.id.et_new_pwd)
        val newPwd = Converter.toString(mNewPwdEdt.text ?: "")
        // Checks run in order and only the first failure is toasted; e.g. old "abc123" and new
        // "abc12" pass the empty and repeat checks, then fail on length 5 < 6.
        when {
            TextUtils.isEmpty(oldPwd) -> toast(getString(com.fenrivel.admin.R.string.modify_old_pwd_hint))
            TextUtils.isEmpty(newPwd) -> toast(getString(com.fenrivel.admin.R.string.modify_new_pwd_hint))
            oldPwd == newPwd -> toast(getString(com.fenrivel.admin.R.string.modify_pwd_repeat_hint))
            6 > newPwd.length -> toast(getString(com.fenrivel.admin.R.string.modify_new_pwd_len_hint))
            else -> mPresenter.getServerModifyPwd(oldPwd, newPwd)
        }
    }
}
