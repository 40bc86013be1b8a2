/*
 * Injects the "price" extra into ModifyGoldPriceActivity when ARouter injection runs on that
 * activity.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name
class `ModifyGoldPriceActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ModifyGoldPriceActivity
    // The read value replaces the field's "" default, and a missing extra leaves it null.
    substitute.mPrice = substitute.intent.getStringExtra("price")
  }
}
