/*
 * Screen for adding a gold price (name, sale price, recycle price) to the brand given in the
 * route's "brand_id" extra. The presenter is attached when the activity is constructed and
 * detached in onDestroy. The commit button checks the inputs before it calls
 * getServerEditGoldPrice. The reply is always toasted, and a success code closes the screen with a
 * result.
 */
package com.fenrivel.admin.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.EditGoldPriceContract
import com.fenrivel.admin.mvp.presenter.EditGoldPricePresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.EditTextUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

@Route(path = "/admin/ui/AddGoldPrice")
class AddGoldPriceActivity : BaseSkinActivity(), EditGoldPriceContract.View {
    /**
     * ARouter fills this during inject in layoutId. It stays empty if the extra is absent.
     */
    @Autowired(name = "brand_id")
    @JvmField
    var brand_id: String = ""
    private val mPresenter: EditGoldPricePresenter by lazy {
        EditGoldPricePresenter()
    }
    /**
     * Created on first use, so the dialog is bound to this activity only when loading is first
     * shown.
     */
    private val mLoading: Loading by lazy {
        Loading.init(this)

    }

    /**
     * Attaching in the initializer ensures the view is registered before any click can start a
     * request.
     */
    init {
        mPresenter.attachView(this)
    }


    override fun layoutId(): Int {
        ARouter.getInstance().inject(this)
        return R.layout.activity_add_gold_price
    }

    override fun initView() {
        EditTextUtils.setEditAmountType(findViewById<EditText>(R.id.et_add_sale_price))
        EditTextUtils.setEditAmountType(findViewById<EditText>(R.id.et_add_recycle_price))
        EditTextUtils.setEditTabsType(findViewById<EditText>(R.id.et_add_gold_name))
        findViewById<Button>(R.id.btn_add_price_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Name and sale price are required, but the recycle price is not checked and may
                // be sent empty.
                if (findViewById<EditText>(R.id.et_add_gold_name).text.isNullOrEmpty()) {
                    toast(getString(R.string.admin_add_gold_price_name_hint))
                    return
                }
                if (findViewById<EditText>(R.id.et_add_sale_price).text.isNullOrEmpty()) {
                    toast(getString(R.string.admin_gold_sale_price__hint))
                    return
                }
                // The sale price must be strictly positive, so "0" or "0.00" is rejected with its
                // own message.
                if (0 >= Converter.toDouble(findViewById<EditText>(R.id.et_add_sale_price).text.toString())) {
                    toast(getString(R.string.admin_gold_sale_price__hint2))
                    return
                }
                // Arguments in order: the literal "2", an empty string, the name, the sale price,
                // the recycle price and brand_id.
                mPresenter.getServerEditGoldPrice("2", "", findViewById<EditText>(R.id.et_add_gold_name).text.toString(), findViewById<EditText>(R.id.et_add_sale_price).text.toString(), findViewById<EditText>(R.id.et_add_recycle_price).text.toString(), brand_id)
            }
        })

    }


    override fun start() {

    }

    override fun initData() {

    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this).setTitle(getString(R.string.admin_add_gold_nav_title)).builder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(res: BaseJson) {
        toast(res.return_message)
        // Only return_code "000000" closes the screen. Any other code leaves the form open so the
        // user can retry.
        if ("000000" == res.return_code) {
            // Result code 100002 with an empty Intent tells the caller that a price was added.
            setResult(100002, Intent())
            finish()
        }
    }

    override fun showLoading() {
        mLoading.startPregress()
    }

    override fun showError() {
    }

    override fun dismissLoading() {
        mLoading.stopPregress()
    }
}
