/*
 * Copies the launch intent's extras into the matching fields of the activity passed in, reading
 * each extra by the name its field is annotated with.
 */
package com.fenrivel.admin.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsIndexDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GoodsIndexDetailActivity substitute = (GoodsIndexDetailActivity) target;

        // The "mChilds" extra lands in mList. getStringExtra gives null when an extra is absent,
        // so these fields can end up null.
        substitute.mList = substitute.getIntent().getStringExtra("mChilds");
        substitute.title = substitute.getIntent().getStringExtra("title");
        // If the intent has no "position" extra, the field keeps its current value.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
        substitute.isChooseId = substitute.getIntent().getStringExtra("isChooseId");
        substitute.isChoose = substitute.getIntent().getStringExtra("isChoose");
        substitute.tag = substitute.getIntent().getStringExtra("tag");
    }
}
