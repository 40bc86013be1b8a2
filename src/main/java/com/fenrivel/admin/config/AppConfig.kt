/*
 * Sets up the app at startup: preferences first, then push messaging, then fixed settings stored
 * as preferences, then the HTTP layer and the router.
 */
package com.fenrivel.admin.config

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.baselib.BaseConfig
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.commonlib.utils.Preference

class AppConfig : BaseConfig() {

    override fun onCreate() {
        super.onCreate()
        Preference.init(context = this)
        JPushInterface.setDebugMode(true)       // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this)     // 初始化 JPush
        // These four settings are written on every launch, after Preference.init and before
        // HttpUtils.init.
        Preference.Delegate.setValue("baseUrl", "http://api.jewelry.example/")
        Preference.Delegate.setValue("version", "2.4.6")
        Preference.Delegate.setValue("background_color", "#4b89fb")
        Preference.Delegate.setValue("role_type", "2")
        HttpUtils.init(this)
        ARouter.init(this)
    }
}
