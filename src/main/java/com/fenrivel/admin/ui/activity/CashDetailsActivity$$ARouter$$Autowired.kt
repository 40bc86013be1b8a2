/*
 * Copies the string extras date_type, date_value and merchant_shop_search_id from the launching
 * Intent onto a CashDetailsActivity when ARouter injects it; the serialization service is looked
 * up but not used for these fields.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CashDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any){
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as CashDetailsActivity
    target.date_type = target.intent.getStringExtra(
        "date_type")
    target.date_value = target.intent.getStringExtra(
        "date_value")
    target.merchant_shop_search_id = target.intent.getStringExtra(
        "merchant_shop_search_id")
  }
}
