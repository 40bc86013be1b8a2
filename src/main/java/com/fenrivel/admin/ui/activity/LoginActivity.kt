/*
 * Login screen that prefills the login code and user name from stored preferences, checks the
 * three inputs on submit and passes them, with the push registration ID, to LoginPresenter. The
 * presenter reports back through the LoginContract.View methods. showLoading and dismissLoading
 * toggle the submit button and the progress indicator, and showError re-enables the button.
 * showSuccess either stores the session values and opens the main route, or shows the server
 * message. The presenter is attached when the activity is constructed and detached in onDestroy.
 */
package com.fenrivel.admin.ui.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.LoginContract
import com.fenrivel.admin.mvp.model.bean.Login
import com.fenrivel.admin.mvp.presenter.LoginPresenter
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.commonlib.utils.Preference.Delegate as Delegates
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/admin/ui/Login")
class LoginActivity : BaseSkinActivity(), LoginContract.View {

    private val mPersenter by lazy {
        LoginPresenter()
    }
    private val mAlert by lazy {
        Loading.init(this)
    }

    /**
     * Runs at construction, so touching mPersenter here creates the presenter and attaches this
     * view before any lifecycle callback.
     */
    init {
        mPersenter.attachView(this)
    }

    override fun initTitle() {
    }

    override fun initData() {
        // These delegated locals read the values saved by showSuccess on the last successful
        // login; when nothing is saved, both fields get the empty default.
        val userName by Preference("user_name", "")
        val loginCode by Preference("login_code", "")
        et_login_user_name.setText(userName)
        et_login_code.setText(loginCode)
    }

    override fun initView() {
        et_login_user_pwd.transformationMethod = PasswordTransformationMethod.getInstance()

        //密码可见性
        iv_login_pwd_visibility.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                et_login_user_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            else
                et_login_user_pwd.transformationMethod = PasswordTransformationMethod.getInstance()

        }

        // The registration ID is read before validation. Checks run in the order login code, user
        // name, password, and the first empty one shows its hint and stops, so getLogin runs only
        // when all three are non-empty. toString never yields null here, so isNullOrEmpty only
        // rejects empty text.
        bt_login_commit.setOnClickListener {
            val mLoginCode = et_login_code.text.toString()
            val mUserName = et_login_user_name.text.toString()
            val mUserPwd = et_login_user_pwd.text.toString()
            val alias = JPushInterface.getRegistrationID(this)
            if (mLoginCode.isNullOrEmpty()) {
                toast(getString(R.string.login_code_hint))
                return@setOnClickListener
            }
            if (mUserName.isNullOrEmpty()) {
                toast(getString(R.string.login_user_name_hint))
                return@setOnClickListener
            }
            if (mUserPwd.isNullOrEmpty()) {
                toast(getString(R.string.login_user_pwd_hint))
                return@setOnClickListener
            }

            mPersenter.getLogin(mLoginCode, mUserName, mUserPwd, alias)
        }
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPersenter.detachView()
    }

    override fun showSuccess(login: Login) {
        // Only the exact return code compared here counts as success; any other code leaves the
        // screen open and shows return_message.
        if (login.return_code == "000000") {

            val mineInfo = login.data
            Delegates.setValue("mine_index", "")
            Delegates.setValue("access_token", mineInfo.access_token)
            // The ids are stored as their string forms through string templates.
            Delegates.setValue("user_id", "${mineInfo.user_id}")
            Delegates.setValue("isLogin", true)
            // The typed user name and login code are saved so initData can prefill them next time.
            Delegates.setValue("user_name",et_login_user_name.text.toString())
            Delegates.setValue("login_code",et_login_code.text.toString())
            Delegates.setValue("merchant_id", "${mineInfo.merchant_id}")
            Delegates.setValue("merchant_shop_id", "${mineInfo.merchant_shop_id}")
            Delegates.setValue("merchant_shop_name", mineInfo.merchant_shop_name)
            ARouter.getInstance().build("/admin/ui/Main").navigation()
            // Finishing after navigation takes the login screen off the back stack.
            finish()
        } else
            toast(login.return_message)

    }

    override fun showError() {
        bt_login_commit?.isEnabled = true
    }

    override fun showLoading() {
        // Disabling the button while the request runs blocks a second submission; dismissLoading
        // and showError enable it again.
        bt_login_commit?.isEnabled = false
        mAlert.startPregress()
    }

    override fun dismissLoading() {
        bt_login_commit?.isEnabled = true
        mAlert.stopPregress()
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit_app event is posted only after the default back handling has run.
        EventBus.getDefault().post("exit_app")
    }
}
