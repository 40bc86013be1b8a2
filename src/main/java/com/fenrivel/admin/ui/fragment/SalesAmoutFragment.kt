/*
 * Draws a pie chart of each item's share of sales from a JSON array passed in as a string.
 * initView styles one shared PieDataSet and PieData and binds them to pieChart; setFragment later
 * refills that same data set in place, sums the amounts for the centre text and redraws.
 * setFragment uses pieChart, so it has to run after the fragment's view exists. Slice sizes come
 * from amount_percent, while the centre total sums amount.
 */
package com.fenrivel.admin.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.PercentFormatter
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_sales_amout.*

import java.text.NumberFormat

@Puppet(containerViewId = R.id.ll_pie)
class SalesAmoutFragment : BaseFragment() {

    /**
     * Sum of every item's amount, reset on each setFragment call and shown in the chart centre.
     */
    private var amount = 0.0

    private val entries = ArrayList<PieEntry>()

    /**
     * Built over entries once, so slices are changed only through dataSet.
     */
    private val dataSet = PieDataSet(entries, "")

    private var pieData = PieData()

    private var mData = arrayListOf<SalesBoard.DataBean.Percent>()

    /**
     * Twenty-four colours; slice i takes color[i % 24], so index 25 reuses palette index 1.
     */
    private val color = arrayListOf("#3aa1ff", "#fb90a2", "#975fe5", "#4ecb73", "#7dc0ff", "#70b986", "#fbd437", "#e294ea",
            "#a9ea74", "#435188", "#889bea", "#8a7bd4", "#5ddfcf", "#b58bf0", "#749fea", "#36cbcb",
            "#85e5e5", "#74b1ea", "#5254cf", "#9395ff", "#eaa674", "#f2637b", "#84e0a0", "#dba7df")


    companion object {
        fun newInstance() = SalesAmoutFragment().apply {
            arguments = Bundle()
        }
    }

    fun setFragment(data: String) {
        mData.clear()
        // A malformed string throws here, after mData is cleared but before the chart is touched.
        mData.addAll(JSON.parseArray(data, SalesBoard.DataBean.Percent::class.java))

        // Amount, entries and colours are all reset, so a repeat call replaces the chart contents
        // rather than appending.
        amount = 0.0
        dataSet.clear()
        // The colours start again with the palette's first, as the slices do.
        dataSet.colors.clear()
        // An empty array clears the slices and the chart, which then shows no data.
        if (!mData.isEmpty()) {
            for (i in 0 until mData.size) {
                dataSet.addEntry(PieEntry(mData[i].amount_percent, mData[i].name))
                // colors repeat when there are more slices than palette entries
                dataSet.addColor(Color.parseColor(color[i % color.size]))
                amount += mData[i].amount
            }
            // With grouping off and the default three fraction digits, 12345.6789 shows as
            // 12345.679 with no thousands separator.
            val numberFormatter = NumberFormat.getInstance()
            numberFormatter.isGroupingUsed = false
            val total = numberFormatter.format(amount)

            // Rebinds the same PieData after its data set was refilled.
            pieChart.data = pieData
            pieChart.setCenterText("销售金额\n$total")
            // Eleven or more slices get a taller top offset (45 vs 15) and narrower sides (8 vs
            // 25).
            if (mData.size > 10) {
                pieChart.setExtraOffsets(8f, 45f, 8f, 0f)
            } else {
                pieChart.setExtraOffsets(25f, 15f, 25f, 0f)
            }
            // Recomputes the chart from the changed entries before invalidate redraws it.
            pieChart.notifyDataSetChanged()
            pieChart.invalidate()
        } else {
            pieChart.clear()
        }
    }

    override fun initView() {
        val desc = Description()
        desc.text = ""
        // 设置pieChart图表的描述
        desc.isEnabled = false
        pieChart.description = desc
        //设置扇区之间的间隔
        dataSet.sliceSpace = 1f
        //设置扇区是否进行点击操作
        dataSet.isHighlightEnabled = true
        // 设置pieChart是否只显示饼图上百分比不显示文字（true：下面属性才有效果）
        dataSet.setDrawValues(true)
        // With setUsePercentValues(true), values are drawn as shares of the slice total: slices 30
        // and 10 show as 75 and 25.
        dataSet.valueFormatter = PercentFormatter()
        // 设置饼图上百分比字体的大小
        dataSet.valueTextSize = 11f
        // 设置饼图上百分比字体的颜色
        dataSet.valueTextColor = Color.DKGRAY
        //将数据表添加到饼状图中
        pieData.dataSet = dataSet
        pieData.setDrawValues(true)
        //设置中间文字
        pieChart.setCenterText("销售金额\n" + amount)

        //内圆半径
        pieChart.transparentCircleRadius = 0f

        dataSet.sliceSpace = 1.0f
        // Value labels sit outside each slice, joined to it by a light grey two-part line that
        // starts at 80% of the slice radius.
        dataSet.valueLinePart1OffsetPercentage = 80f
        dataSet.valueLinePart1Length = 0.2f
        dataSet.valueLinePart2Length = 0.3f
        dataSet.valueLineColor = Color.LTGRAY
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        //饼图是否可以点击移动
        pieChart.setRotationEnabled(false)
        dataSet.isHighlightEnabled = true

        pieChart.description.textSize = 25f
        //横坐标变量字体大小
        pieChart.setEntryLabelTextSize(11f)
        //设置是否显示环绕图EntryLabels（扇形图上的注释）
        pieChart.setDrawEntryLabels(false)

        pieChart.description.isEnabled = false
        pieChart.setUsePercentValues(true)
        val legend = pieChart.legend
        // Lets the legend wrap onto more lines when there are many slices.
        legend.isWordWrapEnabled = true
        pieChart.data = pieData

        pieChart.invalidate()
        //饼图点击事件
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Selecting a slice only logs its value and label; nothing else reacts to it.
                val p = e as PieEntry
                Log.d("101010", "-->value" + p.value + "->x" + p.label)
            }

            override fun onNothingSelected() {

            }
        })
    }


    override fun getLayoutId() = R.layout.fragment_sales_amout

    override fun lazyLoad() {

    }
}
