/*
 * Injects ARouter route parameters into a PerformanceActivity. It casts the target and copies four
 * string extras from the activity's launching intent into its fields, matching each extra by name.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PerformanceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val substitute = target as PerformanceActivity
        substitute.date_type = substitute.intent.getStringExtra("date_type")
        substitute.date_value = substitute.intent.getStringExtra("date_value")
        substitute.merchant_shop_search_id = substitute.intent.getStringExtra("merchant_shop_search_id")
        // The extra key merchant_shop_list is stored in the field named list, matching that
        // field's Autowired name.
        substitute.list = substitute.intent.getStringExtra("merchant_shop_list")
    }
}
