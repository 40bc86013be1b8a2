package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReviewListDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReviewListDetailActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        // The fields are not nullable, so a missing extra keeps the field's current value.
        substitute.order_type_id = substitute.intent.getStringExtra("order_type_id") ?: substitute.order_type_id
        substitute.order_id = substitute.intent.getStringExtra("order_id") ?: substitute.order_id
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
    }
}
