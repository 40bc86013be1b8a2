/*
 * Shows a paged, filterable list of review orders for one order type and opens a detail screen for
 * each row. Every load goes through ReviewListPresenter.getReviewOrderList with a last-id cursor
 * and three filter values, and the reply lands in showSuccess or showError. showSuccess also
 * stores the filter choices on rg_review_filter's tag, which getBoardList reads to fill a
 * drop-down popup opened from three nav radio buttons. Picking an entry sets one filter and
 * reloads page one.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ReviewListContract
import com.fenrivel.admin.mvp.model.bean.ReviewList
import com.fenrivel.admin.mvp.model.bean.ReviewList.DataBean.OrderListBean
import com.fenrivel.admin.mvp.model.bean.ReviewList.DataBean.SearchListBean
import com.fenrivel.admin.mvp.model.bean.ReviewList.DataBean.SearchListBean.BoardListBean
import com.fenrivel.admin.mvp.presenter.ReviewListPresenter
import com.fenrivel.admin.ui.adpter.ReviewListAdapter
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_review_list.*

@Route(path = "/admin/ui/ReviewList")
class ReviewListActivity : BaseSkinActivity(), ReviewListContract.View {

    private val mPresenter by lazy { ReviewListPresenter() }
    private val mAdapter by lazy {
        object : ReviewListAdapter(this, mDatas, R.layout.item_review_list) {
            override fun setItemClickListener(position: Int) {
                // Kept so onActivityResult knows which row the detail screen was opened for.
                mPosition = position
                // Type 2 rows open ReviewListDetails with a title chosen by whether order_sn
                // contains "TH"; any other type opens ReviewDetail with mTitle. Both routes pass
                // mReviewId and the row's order_id and use REQUEST_CODE, so onActivityResult
                // handles the result.
                if (mData[position].show_type == 2) {
                    val title = if (mData[position].order_sn.toString().contains("TH")) {
                        "退货详情"
                    } else {
                        "撤单详情"
                    }
                    ARouter.getInstance().build("/admin/ui/ReviewListDetails")
                        .withString("order_type_id", mReviewId)
                        .withString("order_id", mDatas[position].order_id)
                        .withString("title", title)
                        .navigation(this@ReviewListActivity, BaseSkinActivity.REQUEST_CODE)
                } else {
                    ARouter.getInstance().build("/admin/ui/ReviewDetail")
                        .withString("order_type_id", mReviewId)
                        .withString("order_id", mDatas[position].order_id)
                        .withString("title", mTitle)
                        .navigation(this@ReviewListActivity, BaseSkinActivity.REQUEST_CODE)
                }
            }
        }
    }
    @Autowired(name = "review_id")
    @JvmField
    var mReviewId: String = ""
    @Autowired(name = "review_num")
    @JvmField
    var mReviewNum: Int = 0
    @JvmField
    @Autowired(name = "review_title")
    var mTitle: String = ""
    // Cursor for the next page: the reply's last_id, or empty, which asks for the first page and
    // also turns load-more off in showSuccess.
    private var mLastId = ""
    // These three filters go with every request; picks in setDropDownList overwrite them with the
    // chosen entry's tag.
    private var mStatus = ""
    private var mAdminUserId = ""
    private var mDateId = ""
    private var mPosition = 0
    internal var mDatas: ArrayList<OrderListBean> = ArrayList()
    private lateinit var bar: DefaultNavigationBar
    // Replaced by each board that opens; the empty initial instance lets isShowing and dismiss be
    // called before any board exists.
    private var mPopupWindow = PopupWindow()

    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Fills the Autowired fields from the intent as a side effect of asking for the layout, so
        // later setup can read them.
        ARouter.getInstance().inject(this)
        return R.layout.activity_review_list
    }

    override fun initData() {
        // A review_num above 0 presets the status filter to "3"; 0 or less leaves it empty.
        mStatus = if (mReviewNum > 0) "3" else ""
        // An empty last id requests the first page.
        mPresenter.getReviewOrderList("", mReviewId, mStatus, mAdminUserId, mDateId)
    }

    override fun initView() {
        mLayoutStatusView = findViewById(R.id.msv_review_list)
        rv_review_list.layoutManager = LinearLayoutManager(this)
        rv_review_list.adapter = mAdapter
        srl_review_list.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPresenter.getReviewOrderList("", mReviewId, mStatus, mAdminUserId, mDateId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPresenter.getReviewOrderList(mLastId, mReviewId, mStatus, mAdminUserId, mDateId)
            }
        })
        // Each checked nav button first unchecks the other two. Their listeners then run with
        // isChecked false and dismiss any open popup, so the isShowing check in setDropDownList
        // does not block the new board.
        radio_nav_review_status.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                radio_nav_review_reviewer.isChecked = false
                radio_nav_review_update_time.isChecked = false
            }
            setDropDownList(isChecked, buttonView)
        }
        radio_nav_review_reviewer.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                radio_nav_review_status.isChecked = false
                radio_nav_review_update_time.isChecked = false
            }
            setDropDownList(isChecked, buttonView)
        }
        radio_nav_review_update_time.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                radio_nav_review_reviewer.isChecked = false
                radio_nav_review_status.isChecked = false
            }
            setDropDownList(isChecked, buttonView)
        }
    }

    private fun setDropDownList(isChecked: Boolean, buttonView: CompoundButton) {
        // Runs for a picked board entry. The nav button stores the entry's index (its id) as its
        // tag and shows the entry's text, and the button's hint picks which filter gets the
        // entry's tag. For example, picking the third entry sets the button's tag to 2, and the
        // next board pre-checks that entry.
        fun onCheckedCall(radio: RadioButton) {
            buttonView.tag = radio.id
            buttonView.text = radio.text
            when {
                buttonView.hint == "status" -> mStatus = radio.tag.toString()
                buttonView.hint == "user" -> mAdminUserId = radio.tag.toString()
                buttonView.hint == "date" -> mDateId = radio.tag.toString()
            }
            // autoRefresh triggers onRefresh, which reloads from the first page with the new
            // filter.
            srl_review_list.autoRefresh()
        }

        if (isChecked) {
            buttonView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (mPopupWindow.isShowing) return
            // When there is no filter data or the list is empty, initReviewListChooseBoard returns
            // without showing anything, and the button stays checked and bold.
            initReviewListChooseBoard(buttonView, getBoardList(buttonView.id)) {
                onCheckedCall(it)
            }
        } else {
            if (mPopupWindow.isShowing) mPopupWindow.dismiss()
            buttonView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun initTitle() {
        bar = DefaultNavigationBar.Builder(this)
            .setTitle(mTitle + getString(R.string.admin_review_nav_title_end))
            .builder()
    }

    override fun start() {
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK patches only the tapped row. A non-empty status replaces both status and
        // status_name, while an empty or missing status keeps both old values. RESULT_FIRST_USER
        // reloads page one with the current filters.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            //更新单个item
            val status = data?.getStringExtra("status") ?: ""
            val statusName = data?.getStringExtra("status_name") ?: ""
            mDatas[mPosition].status =
                    if (status.isEmpty()) mDatas[mPosition].status else status
            mDatas[mPosition].status_name =
                    if (status.isEmpty()) mDatas[mPosition].status_name else statusName
            mAdapter.notifyDataSetChanged()

        } else if (REQUEST_CODE == requestCode && Activity.RESULT_FIRST_USER == resultCode) {
            //刷新
            mPresenter.getReviewOrderList("", mReviewId, mStatus, mAdminUserId, mDateId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Closes any open board so it does not outlive the activity's window.
        mPopupWindow.dismiss()
    }

    override fun showSuccess(res: ReviewList) {
        // Only this return_code takes the data path; any other code ends both spinners and toasts
        // return_message.
        if ("000000" == res.return_code) {
            res.data.let {
                mLastId = it.last_id ?: ""
                bar.findViewByID<TextView>(R.id.text_def_nav_title).text =
                        res.data.order_type_name
                rg_review_filter.tag = it.search_list
                // A load-more reply is appended; any other reply replaces the list.
                if (srl_review_list.isLoading) {
                    srl_review_list.finishLoadMore()
                } else {
                    mDatas.clear()
                }
                srl_review_list.setEnableLoadMore(mLastId.isNotEmpty())
                if (srl_review_list.isRefreshing) srl_review_list.finishRefresh()

                mDatas.addAll(it.order_list)
                if (mDatas.isEmpty()) mLayoutStatusView?.showEmpty()
                mAdapter.setData(mDatas)
            }
        } else {
            srl_review_list.finishRefresh().finishLoadMore()
            toast(res.return_message)
        }
    }

    override fun showError() {
        srl_review_list.finishRefresh().finishLoadMore()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // The full-page loader shows only for requests that no pull gesture started, such as the
        // first load or a reload after a detail screen.
        if (!srl_review_list.isRefreshing && !srl_review_list.isLoading) {
            mLayoutStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    private fun getBoardList(
        checkId: Int
    ): ArrayList<BoardListBean> {
        val rgFilter = findViewById<RadioGroup>(R.id.rg_review_filter)
        // Before a reply has set the filters there are none to choose from.
        val searchList = rgFilter.tag as SearchListBean? ?: return ArrayList()
        // Maps the tapped nav button's id to its list; an unknown id falls back to
        // admin_user_list.
        val boardList: ArrayList<BoardListBean> = when (checkId) {
            R.id.radio_nav_review_reviewer -> searchList.admin_user_list
            R.id.radio_nav_review_status -> searchList.status_list
            R.id.radio_nav_review_update_time -> searchList.date_list
            else -> searchList.admin_user_list
        }
        return boardList
    }

    @SuppressLint("InflateParams")
    private fun initReviewListChooseBoard(
        radio: CompoundButton,
        list: ArrayList<BoardListBean>,
        call: (RadioButton) -> Unit
    ) {
        if (list.isEmpty()) return
        val inflater = LayoutInflater.from(this)
        val boardView =
            inflater.inflate(R.layout.layout_review_list_choose_board, null)
        mPopupWindow = PopupWindow(boardView)
        val rgFilter = boardView.findViewById<RadioGroup>(R.id.rg_review_filter_board)
        // Each entry's button id is its index in the list, so the group's checked id is also the
        // list index. The tag is admin_user_ids when present, otherwise id, and becomes the filter
        // value.
        list.indices.forEach {
            val radioButton = inflater.inflate(
                R.layout.item_list_choose_board,
                rgFilter, false
            ) as RadioButton
            radioButton.apply {
                id = it
                text = list[it].name
                tag = if (list[it].admin_user_ids.isNullOrEmpty()) list[it].id else list[it].admin_user_ids
                //点击同一个时false，重置上一层
                setOnClickListener {
                    // Tapping the already-checked entry fires no checked-change event, so this
                    // click is what closes the board and unchecks the nav button.
                    mPopupWindow.dismiss()
                    radio.isChecked = false
                }
            }
            rgFilter.addView(radioButton)
            //默认选择
            val checkedIndex = if (radio.text == getString(R.string.admin_review_status)) {
                // For the status button, an empty list pre-checks index 0. Otherwise the nav
                // button's stored tag is used, defaulting to 1 when no tag exists and the first
                // row's status_name is "待审核", and to 0 otherwise. A tag of 2 pre-checks the third
                // entry.
                mDatas.takeIf { it.isNotEmpty() }?.let {
                    if (it[0].status_name == "待审核") {
                        Converter.toInt(radio.tag ?: 1) ?: 0
                    } else {
                        Converter.toInt(radio.tag ?: 0) ?: 0
                    }
                } ?: 0
            } else {
                Converter.toInt(radio.tag ?: 0) ?: 0
            }
            if (it == checkedIndex) {
                rgFilter.check(it)
            }
        }

        // Attached after the pre-check, so that check does not count as a pick. A real pick closes
        // the board and unchecks the nav button, which restores its normal typeface through
        // setDropDownList, then hands the chosen button to call.
        rgFilter.setOnCheckedChangeListener onCheckedChanged@{ group, _ ->
            val rb = group.findViewById<View>(group.checkedRadioButtonId) as RadioButton
            mPopupWindow.dismiss()
            radio.isChecked = false
            call(rb)
        }

        // The board spans the full width and the device height less a 114f value from
        // DensityUtils, has a translucent dark backdrop, and drops below the RadioGroup holding
        // the nav button.
        mPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        val top = DensityUtils.dp2px(this, 114f)
        mPopupWindow.height = DensityUtils.deviceHeight(this) - top
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#af000000")))
        mPopupWindow.showAsDropDown(radio.parent as RadioGroup)
    }
}
