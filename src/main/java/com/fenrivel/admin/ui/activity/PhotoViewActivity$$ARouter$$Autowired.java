/*
 * Copies the "url" string extra of the intent that started a PhotoViewActivity into that
 * activity's url field when ARouter runs injection on it.
 */
package com.fenrivel.admin.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Fills the @Autowired fields of PhotoViewActivity from the launching intent's extras
public class PhotoViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object param) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires param to be a PhotoViewActivity, and any other object throws
        // ClassCastException.
        PhotoViewActivity target = (PhotoViewActivity) param;
        target.url = target.getIntent().getStringExtra("url");
    }
}
