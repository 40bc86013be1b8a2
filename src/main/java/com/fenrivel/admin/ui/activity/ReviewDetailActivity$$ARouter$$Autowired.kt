/*
 * Fills ReviewDetailActivity's four fields from the string extras of its intent, after casting
 * target, which fails for any other class.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReviewDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReviewDetailActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        substitute.mOrderId = substitute.intent.getStringExtra("order_id")
        // A missing extra sets its field to null, overwriting any earlier value.
        substitute.mOrderSn = substitute.intent.getStringExtra("order_sn")
        // The key order_type_id fills mReviewIndexId, so the id must be put under that key when
        // the activity is launched.
        substitute.mReviewIndexId = substitute.intent.getStringExtra("order_type_id")
        substitute.mTitle = substitute.intent.getStringExtra("title")
    }
}
