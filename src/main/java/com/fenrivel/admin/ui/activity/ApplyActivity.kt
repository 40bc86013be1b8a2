/*
 * Shows the activity_apply layout under a navigation bar titled "隐私条款". It is reached by route
 * "/admin/ui/Adminapply", and its start, data and view hooks do nothing.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrivel.admin.R
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

@Route(path = "/admin/ui/Adminapply")
class ApplyActivity : BaseSkinActivity() {

    override fun start() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun layoutId(): Int = R.layout.activity_apply

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("隐私条款")
                .builder()
    }

}
