/*
 * Fills the routed fields of a MerchantShopTotalDetailActivity from the string extras of the
 * Intent that started it, when ARouter injects into that activity. Each field reads the extra with
 * its own key, so an absent extra leaves that field null.
 */
package com.fenrivel.admin.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MerchantShopTotalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MerchantShopTotalDetailActivity substitute = (MerchantShopTotalDetailActivity) target;
    substitute.mShopId = substitute.getIntent().getStringExtra("shop_id");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.date_type = substitute.getIntent().getStringExtra("date_type");
    substitute.date_value = substitute.getIntent().getStringExtra("date_value");
  }
}
