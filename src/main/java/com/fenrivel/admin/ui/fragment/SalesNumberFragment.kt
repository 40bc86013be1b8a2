/*
 * Shows each entry's total_num from a JSON list as a bar in a bar chart. newInstance stores the
 * JSON in the fragment's arguments, and lazyLoad hands it to setFragment. setFragment parses it,
 * refills the entries, labels and value lists, sets the axis ranges and redraws. The chart objects
 * are built once as fields and reused on every call, so the styling that initView puts on dataSet
 * carries over each time the data is reloaded.
 */
package com.fenrivel.admin.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.HorFormatter
import com.fenrivel.admin.mvp.model.MyXFormatter
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_sales_number.*

@Puppet(containerViewId = R.id.cl_content_view)
class SalesNumberFragment : BaseFragment() {


    private val entries = ArrayList<BarEntry>()
    private val dataSet = BarDataSet(entries, "")
    private val labels = ArrayList<String>()
    private val barData = BarData(dataSet)
    private val mData: ArrayList<SalesBoard.DataBean.Percent> = ArrayList()
    // Read from the arguments, which the system hands back to a fragment it recreates.
    private val data: String get() = arguments?.getString("data").orEmpty()
    override fun initView() {

        dataSet.valueTextSize = 12f
        dataSet.valueFormatter = HorFormatter()
        dataSet.valueTextColor = Color.RED
        dataSet.setDrawValues(true)
        dataSet.setColor(Color.parseColor("#3aa1ff"))
        dataSet.highLightColor = Color.parseColor("#3aa1ff")
        barData.addDataSet(dataSet)
        // Bar width is in x units, and each bar sits one unit apart, so 0.2 fills a fifth of each
        // slot.
        barData.barWidth = 0.2f
        // labels is cleared and refilled in setFragment, never reassigned, so this formatter keeps
        // the same list.
        barHor.xAxis.valueFormatter = MyXFormatter(labels)
        barHor.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barHor.xAxis.setDrawGridLines(false)
        barHor.xAxis.textSize = 11f
        // With granularity 1 and up to 50 labels, each integer x can show its own name, one per
        // bar.
        barHor.xAxis.setLabelCount(50, false)
        barHor.xAxis.granularity = 1f
        barHor.axisLeft.setDrawAxisLine(true)
        barHor.axisLeft.setDrawGridLines(true)
        // Starts the left axis at zero so bar heights are measured from the baseline.
        barHor.axisLeft.axisMinimum = 0f
        barHor.axisRight.textSize = 12f
        barHor.axisRight.setDrawGridLines(false)
        barHor.setPinchZoom(false)
        barHor.setBackgroundColor(Color.WHITE)
        barHor.setDrawGridBackground(false)
        barHor.description.isEnabled = false
        barHor.legend.isEnabled = false
        barHor.setDrawBorders(false)
        barHor.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barHor.axisLeft.isEnabled = false
        barHor.setDrawBorders(false)
        barHor.xAxis.setDrawGridLines(false)
        barHor.axisLeft.setDrawAxisLine(false)
        // Selecting a bar only logs its value and x position, and the chart is not changed.
        barHor.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e as BarEntry
                Log.d("101010", "-->value" + e.y + "->x" + e.x)
            }

            override fun onNothingSelected() {
            }
        })

    }

    fun setFragment(data: String) {
        // Every list and the chart are cleared before refilling, so a repeated call replaces the
        // bars instead of adding to the old ones.
        mData.clear()
        mData.addAll(JSON.parseArray(data, SalesBoard.DataBean.Percent::class.java))
        labels.clear()
        dataSet.clear()
        barData.clearValues()
        value.clear()
        barHor.clear()
        // For an empty list, the chart stays cleared and no axis ranges are set.
        if (mData.isEmpty()) {
            return
        } else {
            for (i in mData.indices) {
                // x is the list index, which keeps bar i lined up with labels[i] and value[i].
                dataSet.addEntry(BarEntry(i.toFloat(), mData[i].total_num.toFloat()))
                labels.add(mData[i].name)
                value.add(mData[i].total_num)
            }
            barData.addDataSet(dataSet)
            // For three items, x runs from 0 to 2 and the maximum is 3, which leaves space after
            // the last bar.
            barHor.xAxis.axisMaximum = labels.size.toFloat()
            // Headroom is a tenth of the largest total. For a max of 250, axisTop is 275, so the
            // tallest bar and its value label stay below the top edge.
            val headroom = value.max()!! / 10
            val axisTop = headroom + value.max()!!
            barHor.axisRight.axisMaximum = axisTop
            barHor.axisRight.axisMinimum = 0f
            // Both axes get the same range so their scales match.
            barHor.axisLeft.axisMaximum = axisTop
            barHor.axisLeft.axisMinimum = 0f
            barHor.data = barData
            // Tells the chart its data changed, then redraws it.
            barHor.notifyDataSetChanged()
            barHor.invalidate()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sales_number
    }

    override fun lazyLoad() {
        setFragment(data)
    }

    companion object {
        fun newInstance(data:String): SalesNumberFragment {
            val fragment = SalesNumberFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            // The string is kept in the bundle; lazyLoad passes it to setFragment.
            bundle.putString("data", data)
            return fragment
        }
    }


     // Holds each bar's total in the same order as the bars, and is read only to find the maximum
     // for the axis range.
     val value = ArrayList<Float>()
}
