/*
 * Sets up process-wide state for the app. When the application is created, it makes sure its
 * storage folders exist. When the class is first loaded, its companion object registers the
 * default header and footer for every SmartRefreshLayout.
 */
package com.fenrivel.baselib

import android.app.Application

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.fenrivel.commonlib.constants.Storage

import java.io.File

/**
 * 配置
 */
open class BaseConfig : Application() {

    override fun onCreate() {
        super.onCreate()
        initDirectoryPath()
    }

    /**
     * 应用在手机存储中的路径配制规
     */
    private fun initDirectoryPath() {
        // Lists the root storage folder, a ".app" folder under it and the two picture folders.
        // mkdirs also creates any missing parent folders, and folders that already exist are left
        // alone.
        val paths = arrayOf(
                Storage.STORAGE,
                Storage.STORAGE
                        + ".app"
                        + File.separator, Storage.STORAGE_PICTURE, Storage.STORAGE_CROP_PICTURE)
        for (path in paths) {
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }

    //配置smartRefreshLayout的全局控件样式
    companion object {
        /**
         * Runs once, when the class is loaded. Any SmartRefreshLayout without its own header or
         * footer then gets the classic ones with a drawable size of 20.
         */
        init {
            //设置全局默认Header
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader(context).setDrawableSize(20F)
            })
            //指定为经典Footer
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context).setDrawableSize(20F)
            })
        }
    }
}
