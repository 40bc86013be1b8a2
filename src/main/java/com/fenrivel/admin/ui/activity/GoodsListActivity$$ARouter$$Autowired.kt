/*
 * Copies the search_code, search_list and shop_id string extras from the launching intent into the
 * matching fields of a GoodsListActivity when ARouter injects it.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsListActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives any object that is not a
    // GoodsListActivity.
    val substitute = target as GoodsListActivity
    substitute.mSearchCode = substitute.intent.getStringExtra("search_code")
    substitute.mSearchList = substitute.intent.getStringExtra("search_list")
    substitute.mShopId = substitute.intent.getStringExtra("shop_id")
  }
}
