package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatMessageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatMessageActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        // The fields are not nullable, so a missing extra keeps the field's current value.
        substitute.from_id = substitute.intent.getStringExtra("from_id") ?: substitute.from_id
        substitute.chat_name = substitute.intent.getStringExtra("chat_name") ?: substitute.chat_name
        substitute.customer_id = substitute.intent.getStringExtra("customer_id") ?: substitute.customer_id
    }
}
