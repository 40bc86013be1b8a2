package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SalesBoardDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SalesBoardDetailActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        // The fields are not nullable, so a missing extra keeps the field's current value.
        substitute.mShopId = substitute.intent.getStringExtra("shop_id") ?: substitute.mShopId
        substitute.date_type = substitute.intent.getStringExtra("date_type") ?: substitute.date_type
        substitute.date_value = substitute.intent.getStringExtra("date_value") ?: substitute.date_value
    }
}
