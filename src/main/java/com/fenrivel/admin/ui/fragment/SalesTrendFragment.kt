/*
 * Shows sales amounts as a styled line chart. newInstance stores a JSON array of sales in the
 * arguments. initView styles the shared data set and axes, and lazyLoad hands the JSON to
 * setFragment. setFragment parses the JSON and refills the shared lists and data set in place. The
 * x-axis formatter holds the same title list that setFragment fills, so its labels follow each
 * reload.
 */
package com.fenrivel.admin.ui.fragment

import android.graphics.Color
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.MyXFormatter
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_sales_trend.*

/**
 * 销售趋势折线图
 */
@Puppet(containerViewId = R.id.layout_container)
class SalesTrendFragment : BaseFragment() {


    private var mData = ArrayList<SalesBoard.DataBean.Sale>()
    // set wraps list, and lineData wraps set. These objects stay for the fragment's lifetime and
    // are refilled rather than replaced.
    val list = ArrayList<Entry>()
    val set = LineDataSet(list, "")
    val title = ArrayList<String>()
    val value = ArrayList<Float>()
    val lineData = LineData(set)
    // Read from the arguments, which the system hands back to a fragment it recreates.
    private val data: String get() = arguments?.getString("data").orEmpty()

    fun setFragment(data:String){
        // Everything is cleared first so that repeated calls don't stack old points. clearValues
        // also drops set from lineData, which is why it is added back below.
        mData.clear()
        title.clear()
        value.clear()
        set.clear()
        lineChart.clear()
        lineData.clearValues()
        mData.addAll(JSON.parseArray(data, SalesBoard.DataBean.Sale::class.java))
        if (mData.isNotEmpty()) {
            for (i in 0 until mData.size) {
                val amount = mData[i].amount.toFloat()
                // x is the row index, so the first sale sits at 0 and the second at 1.
                set.addEntry(BarEntry(i.toFloat(), amount))
                title.add(mData[i].value)
                value.add(mData[i].amount.toFloat())
            }
            lineData.addDataSet(set)
            // Adds 10% headroom, so a peak of 500 gives an axis top of 550. The emptiness check
            // above keeps max() from returning null.
            lineChart.axisLeft.axisMaximum = value.max()!! / 10 + value.max()!!
            // Every value string must parse as a number, or toFloat throws.
            lineChart.xAxis.axisMaximum = title.maxOf { it.toFloat() }
            lineChart.data = lineData
            lineChart.notifyDataSetChanged()
            lineChart.invalidate()
        }
    }
    companion object {
        fun newInstance(data: String): SalesTrendFragment {
            val fragment = SalesTrendFragment()
            fragment.arguments = Bundle()
            // The data is kept in the arguments Bundle, and lazyLoad passes it on to setFragment.
            fragment.arguments!!.putString("data", data)
            return fragment
        }
    }

    override fun initView() {
        set.valueTextColor = Color.RED
        set.lineWidth = 1.0f
        set.color = Color.parseColor("#3aa1ff")
        set.circleColor = Color.parseColor("#3aa1ff")
        lineChart.description.isEnabled = false
        set.setDrawValues(false)
        set.setDrawCircleHole(false)
        set.valueTextSize = 9f

        val xAxis: XAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = MyXFormatter(title)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 11f
        xAxis.granularity = 1.0f

        lineChart.legend.isEnabled = false
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.apply {
            setDrawGridLines(false)
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Above 10000, only whole ten-thousands are shown, with the 万 suffix and the
                    // remainder dropped, so 25000 shows as 2万. Smaller values print with no
                    // decimals.
                    return if (value > 10000) {
                        (value.toInt() / 10000).toString() + "万"
                    } else String.format("%.0f", value)
                }

            }
            axisMinimum = 0f
        }
        lineChart.setScaleYEnabled(false)
        lineChart.data = lineData
    }

    override fun lazyLoad() {
        setFragment(data)
    }


    override fun getLayoutId(): Int = R.layout.fragment_sales_trend
}
