package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GoodsDetailActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        // A missing extra leaves a nullable field null; a non-null field keeps its current value.
        substitute.mGoodsId = substitute.intent.getStringExtra("goods_id")
        substitute.mShopId = substitute.intent.getStringExtra("shop_id") ?: substitute.mShopId
    }
}
