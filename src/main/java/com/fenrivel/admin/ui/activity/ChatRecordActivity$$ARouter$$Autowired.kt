/*
 * Copies six string extras from the launching intent into the same-named fields of a
 * ChatRecordActivity. The keys match the names in that activity's Autowired annotations, and
 * ARouter runs inject when the activity asks for injection.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The serialization service is looked up through ARouter on every inject call and stored
        // in the field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a ChatRecordActivity makes this cast throw ClassCastException.
        val substitute = target as ChatRecordActivity
        substitute.from_id = substitute.intent.getStringExtra("from_id")
        substitute.from_name = substitute.intent.getStringExtra("from_name")
        substitute.staff_list = substitute.intent.getStringExtra("staff_list")
        substitute.merchant_shop_name = substitute.intent.getStringExtra("merchant_shop_name")
        substitute.merchant_shop_id = substitute.intent.getStringExtra("merchant_shop_id")
        substitute.count_type = substitute.intent.getStringExtra("count_type")
    }
}
