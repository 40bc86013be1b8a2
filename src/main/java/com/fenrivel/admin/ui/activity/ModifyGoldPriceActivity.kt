/*
 * Shows a screen that edits one gold price entry received as JSON text, then sends the new sale
 * and recycle prices through EditGoldPricePresenter. ARouter injection fills mPrice, and initData
 * parses it into mGoldPrice and prefills both fields. The commit click checks the sale price
 * before calling the presenter. showSuccess closes the screen with result 100002 only when the
 * reply code is "000000".
 */
package com.fenrivel.admin.ui.activity

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.EditGoldPriceContract
import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.admin.mvp.presenter.EditGoldPricePresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.EditTextUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_modify_gold_price.*

@Route(path = "/admin/ui/ModifyGoldPrice")
class ModifyGoldPriceActivity : BaseSkinActivity(), EditGoldPriceContract.View {
    @Autowired(name = "price")
    @JvmField var mPrice: String? = ""
    private val mPresenter: EditGoldPricePresenter by lazy { EditGoldPricePresenter() }
    // This comes from mPrice in initData. While it is null, the id, type name and brand sent on
    // commit fall back to "".
    private var mGoldPrice: GoldPrice.DataBean.PriceBean.List? = null

    private val mLoding: Loading by lazy { Loading.init(this) }

    // The view is attached as soon as the activity is constructed, and onDestroy detaches it.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // This injection must run before initData parses mPrice, or the parse sees the "" default.
        ARouter.getInstance().inject(this)
        return R.layout.activity_modify_gold_price
    }
    override fun showError() {
    }
    override fun initData() {
        // Each field below shows "" when mGoldPrice or its property is null.
        mGoldPrice = JSON.parseObject(mPrice, GoldPrice.DataBean.PriceBean.List::class.java)
        et_sale_price.setText(mGoldPrice?.sale_price ?: "")
        // This places the cursor after the prefilled text.
        et_sale_price.setSelection(et_sale_price.length())
        et_recycle_price.setText(mGoldPrice?.recycle_price ?: "")
        et_recycle_price.setSelection(et_recycle_price.length())
        EditTextUtils.setEditAmountType(et_sale_price)
        EditTextUtils.setEditAmountType(et_recycle_price)
    }

    override fun initView() {
        btn_modify_price_commit.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only the sale price is validated, so the recycle price may be sent empty.
                    if (et_sale_price.text.isNullOrEmpty()) {
                        return toast(getString(R.string.admin_gold_sale_price__hint))
                    }
                    // The converted sale price must be above 0, so any text converting to 0 is
                    // rejected.
                    if (0 >= Converter.toDouble(et_sale_price.text.toString())) {
                        return toast(getString(R.string.admin_gold_sale_price__hint2))
                    }
                    mPresenter.getServerEditGoldPrice(
                        "1",
                        mGoldPrice?.id ?: "",
                        mGoldPrice?.goods_type_name ?: "",
                        et_sale_price.text.toString(),
                        et_recycle_price.text.toString(),
                        mGoldPrice?.brand_id ?: ""
                          )
                }
            }
                                           )
    }

    override fun initTitle() {
        // The title is the nav title, '-', then the type name, so a null mGoldPrice leaves it
        // ending in "-".
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.admin_edit_gold_nav_title)
                              + '-' + (mGoldPrice?.goods_type_name ?: ""))
                .builder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {
        mLoding.startPregress()
    }
    override fun dismissLoading() {
        mLoding.stopPregress()
    }
    override fun start() {
    }
    override fun showSuccess(res: BaseJson) {
        // The message is shown for every reply. Other codes keep the screen open for another try.
        toast(res.return_message)
        if ("000000" == res.return_code) {
            setResult(100002, Intent())
            finish()
        }
    }
}
