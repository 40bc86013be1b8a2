/*
 * Copies the review_title, review_id and review_num intent extras into the matching fields of the
 * ReviewListActivity passed in, when that activity calls ARouter's inject.
 */
package com.fenrivel.admin.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReviewListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as ReviewListActivity
        substitute.mTitle = substitute.getIntent().getStringExtra("review_title")
        substitute.mReviewId = substitute.getIntent().getStringExtra("review_id")
        // A missing review_num keeps the field's current value, which is 0 unless already set.
        substitute.mReviewNum = substitute.getIntent().getIntExtra("review_num", substitute.mReviewNum)
    }
}
