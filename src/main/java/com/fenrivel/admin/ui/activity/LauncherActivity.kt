/*
 * Startup screen that gets an API public key from native code, stores it in preferences and
 * initializes RSAUtils, then checks privacy consent. If consent is already saved, it routes to the
 * main or login screen after a two-second delay. Otherwise a privacy dialog is shown; refusing it
 * opens an apply dialog. Accepting either dialog saves consent and continues, while refusing the
 * apply dialog closes the activity.
 */
package com.fenrivel.admin.ui.activity

import android.os.Handler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.baselib.ui.dialog.ApplyDialog
import com.fenrivel.baselib.ui.dialog.PrivacyDialog
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.commonlib.utils.RSAUtils
import com.fenrivel.framelib.BaseSkinActivity

@Route(path = "/admin/ui/Launch")
class LauncherActivity : BaseSkinActivity() {

    /**
     * Consent flag read from the "Privacy" preference; it is false until one of the dialogs stores
     * true.
     */
    val isPrivacy by Preference("Privacy", false)

    // 布局id
    override fun layoutId(): Int {
        setTheme(R.style.AppTheme)
        return R.layout.activity_launcher
    }

    override fun start() {}

    // 数据初始化
    override fun initData() {
        // The key is stored under PUBLIC_KEY before RSAUtils.init is called.
        Preference.Delegate.setValue("PUBLIC_KEY", apiPublicKey())
        RSAUtils.init()
        if (isPrivacy)
            startActivity()
        else {
            PrivacyDialog(this,
                confirm = {
                    Preference.Delegate.setValue("Privacy", true)
                    startActivity()
                },
                noPass = {
                    ApplyDialog(this,
                        confirm = {
                            Preference.Delegate.setValue("Privacy", true)
                            startActivity()
                        }, noPass = {
                            finish()
                        }).show()
                },
                load = {
                    ARouter.getInstance().build("/admin/ui/Adminapply").navigation()
                }).show()
        }
    }

    fun startActivity() {
        // Login flag, false if never stored, read when the delayed task runs; true routes to Main,
        // otherwise to Login.
        val isLogin by Preference("isLogin", false)
        Handler().postDelayed({
            if (isLogin) {
                ARouter.getInstance().build("/admin/ui/Main").navigation()
            } else {
                ARouter.getInstance().build("/admin/ui/Login").navigation()
            }
            // Finishing after navigation removes the launcher from the back stack.
            finish()
        }, 2000)
    }

    /**
     * The empty override ignores back presses during the delay and while the dialogs are shown.
     */
    override fun onBackPressed() {}
    override fun initTitle() {}
    override fun initView() {}
    // 通过JNI返回API的公钥
    external fun apiPublicKey(): String

    companion object {
        init {
            // The native library loads when the class initializes, so apiPublicKey is available.
            System.loadLibrary("native-lib")
        }
    }
}
