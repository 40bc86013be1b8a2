/*
 * Shows a home screen that switches among sales, stock and financial board fragments inside
 * fl_board_container, driven by a radio group. Each board is created and added through Rigger the
 * first time its button is checked. After that it is brought forward by its Rigger tag. initView
 * clicks the first radio child so a board is visible at start. onNewIntent passes incoming intents
 * on to whichever boards already exist.
 */
package com.fenrivel.admin.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup

import com.jkb.fragment.rigger.annotation.Puppet
import com.jkb.fragment.rigger.rigger.Rigger
import com.fenrivel.admin.R
import com.fenrivel.baselib.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

@Puppet(containerViewId = R.id.fl_content)
class HomeFragment : BaseFragment() {

    // Each board stays null until its button is first checked, and afterwards holds the one
    // instance added to the container.
    private var mSalesBoardFragment: BaseFragment? = null
    private var mStockBoardFragment: BaseFragment? = null
    private var mFinancialBoardFragment: BaseFragment? = null

    companion object {
        fun newInstance() = HomeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun initView() {
        // Board fragments are created and added on first selection, then shown by tag
        rg_nav_board_container.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val fragmentTAG = when (checkedId) {
                R.id.rb_nav_finance_board -> {
                    // The null check ensures a board is added only once, so checking the same
                    // button again only re-shows the existing fragment.
                    if (mFinancialBoardFragment == null) {
                        mFinancialBoardFragment = FinancialBoardFragment.newInstance()
                        Rigger.getRigger(this).addFragment(
                            R.id.fl_board_container,
                            mFinancialBoardFragment
                        )
                    }
                    // The tag is read from the stored instance after it has been added, so
                    // showFragment finds that same fragment.
                    Rigger.getRigger(mFinancialBoardFragment).fragmentTAG
                }
                R.id.rb_nav_sale_board -> {
                    if (mSalesBoardFragment == null) {
                        mSalesBoardFragment = SalesBoardFragment.newInstance()
                        Rigger.getRigger(this).addFragment(
                            R.id.fl_board_container,
                            mSalesBoardFragment
                        )
                    }
                    Rigger.getRigger(mSalesBoardFragment).fragmentTAG
                }
                R.id.rb_nav_stock_board -> {
                    if (mStockBoardFragment == null) {
                        mStockBoardFragment = StockBoardFragment.newInstance()
                        Rigger.getRigger(this).addFragment(
                            R.id.fl_board_container,
                            mStockBoardFragment
                        )
                    }
                    Rigger.getRigger(mStockBoardFragment).fragmentTAG
                }
                else -> Rigger.getRigger(mSalesBoardFragment).fragmentTAG
            }
            // showFragment is given the selected board's tag, whichever branch produced it.
            Rigger.getRigger(this).showFragment(fragmentTAG)
        }
        // Clicking the first child, whichever radio button comes first in the layout, fires the
        // listener above, so that board is created and shown without user input.
        rg_nav_board_container.getChildAt(0).performClick()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The safe calls skip any board never opened, so only boards created so far receive the
        // intent.
        mSalesBoardFragment?.onNewIntent(intent)
        mStockBoardFragment?.onNewIntent(intent)
        mFinancialBoardFragment?.onNewIntent(intent)
    }

    // No deferred loading happens here, because the boards load their own content.
    override fun lazyLoad() {

    }
}
