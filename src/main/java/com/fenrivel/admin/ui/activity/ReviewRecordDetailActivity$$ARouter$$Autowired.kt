/*
 * Fills ReviewRecordDetailActivity's three fields from its intent's string extras, after casting
 * target.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReviewRecordDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReviewRecordDetailActivity
        // Each field is read from the string extra under the key its @Autowired annotation names.
        substitute.mReviewIndexId = substitute.intent.getStringExtra("order_type_id")
        // As in ReviewDetailActivity, the order_type_id key fills mReviewIndexId. An absent extra
        // leaves its field null.
        substitute.mOrderId = substitute.intent.getStringExtra("order_id")
        substitute.mRecordId = substitute.intent.getStringExtra("record_id")
    }
}
