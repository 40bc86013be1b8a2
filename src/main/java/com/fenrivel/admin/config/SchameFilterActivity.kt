/*
 * Takes the URI that started this activity, hands it to ARouter to open the matching route, then
 * closes itself.
 */
package com.fenrivel.admin.config

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter

class SchameFilterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = getIntent().getData()
        ARouter.getInstance().build(data).navigation()
        finish()
    }
}
