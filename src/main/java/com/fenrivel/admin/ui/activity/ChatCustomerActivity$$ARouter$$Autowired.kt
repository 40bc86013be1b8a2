/*
 * Fills ChatCustomerActivity's fields from the intent that launched it. inject casts target, which
 * throws ClassCastException for any other class, then copies three string extras.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatCustomerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatCustomerActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        substitute.mCustomerId = substitute.intent.getStringExtra("customer_id")
        // getStringExtra returns null for a missing extra, so each of these fields becomes null
        // rather than keeping an earlier value.
        substitute.cellphone = substitute.intent.getStringExtra("cellphone")
        substitute.user_id = substitute.intent.getStringExtra("user_id")
    }
}
