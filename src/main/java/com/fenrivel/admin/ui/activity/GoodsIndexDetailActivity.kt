/*
 * Shows a list of items passed in as a JSON string extra, lets the user tick rows, and returns the
 * ticked names, ids and row positions to the caller. Injection in layoutId fills the annotated
 * fields from the intent. initView then parses the list and restores earlier ticks from the
 * comma-separated tag. Each row click rebuilds the chosen values from the adapter's selectLists.
 * The confirm button sends those values back with RESULT_OK and the received position, then
 * closes.
 */
package com.fenrivel.admin.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.admin.ui.adpter.GoodsIndexDetailAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_goods_index_detail.*
import kotlin.jvm.JvmField

@Route(path = "/app/ui/AdminIndexDetail")
class GoodsIndexDetailActivity : BaseSkinActivity() {
    //适配器
    private val goodsIndexDetailAdapter : GoodsIndexDetailAdapter by lazy {
        // First touched in initView after mChilds has been reassigned, so the adapter is built
        // with the parsed list.
        GoodsIndexDetailAdapter(this, mChilds, R.layout.activity_add_inventory_detail_item)
    }

    /**
     * Holds one entry per ticked row and is used only to test whether anything is ticked.
     */
    private val list = ArrayList<Boolean>()
    //集合
    private var mChilds = ArrayList<GoodsIndex.DataBean.SearchListBean.ListBean>()

    @JvmField
    @Autowired(name = "mChilds")
    var mList: String = ""
    @JvmField
    @Autowired(name = "title")
    var title: String = ""
    @JvmField
    @Autowired(name = "isChoose")
    var isChoose: String = ""
    @JvmField
    @Autowired(name = "position")
    var position: Int = 0
    @JvmField
    @Autowired(name = "isChooseId")
    var isChooseId: String = ""
    @JvmField
    @Autowired(name = "tag")
    var tag : String = ""

    /**
     * The current selection that the confirm button returns. It starts from the extras and is
     * replaced on each row click.
     */
    private var chosenId : String? = null
    private var chosenName: String? = null
    private var chosenTag: String? = null

    override fun layoutId(): Int {
        // Injection runs here, so the annotated fields hold their extras only from this call
        // onward.
        ARouter.getInstance().inject(this)
        return R.layout.activity_goods_index_detail
    }

    override fun initData() {

        btn_goods_index_detail.setOnClickListener {
            val intent = Intent()
            intent.putExtra("name", chosenName )
            intent.putExtra("id", chosenId)
            intent.putExtra("tag", chosenTag)
            // The launch position is echoed back unchanged.
            intent.putExtra("position", position)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView() {
        // The "mChilds" extra must be a JSON array of ListBean objects. Its order defines the row
        // indices used in tag and selectLists.
        mChilds = JSONObject.parseArray(mList, GoodsIndex.DataBean.SearchListBean.ListBean::class.java) as ArrayList<GoodsIndex.DataBean.SearchListBean.ListBean>
        rv_goods_index_detail.layoutManager= LinearLayoutManager(this)
        rv_goods_index_detail.adapter = goodsIndexDetailAdapter
        goodsIndexDetailAdapter.setData(mChilds)
        val array = goodsIndexDetailAdapter.selectLists
        // The injected extra may still be null at runtime
        if (tag != null && tag != ""){
            // Example: the tag "0,2," splits to ["0","2"] once trailing empty pieces are dropped,
            // and rows 0 and 2 are marked ticked. toInt throws on any non-numeric piece.
            val split = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in split.indices){
                array.put(split[i].toInt(), true)
            }
        }
        // Until a row is clicked, confirming returns the incoming isChooseId, isChoose and tag
        // unchanged.
        tv_goods_index_detail.text = isChoose
        chosenId = isChooseId
        chosenName = isChoose
        chosenTag = tag
        goodsIndexDetailAdapter.selectLists = array
        goodsIndexDetailAdapter.setOnItemClickListener(object : GoodsIndexDetailAdapter.OnItemClickListener{
            override fun onItemContentClick(view: View?, position: Int) {
                list.clear()
                val booleanArray = goodsIndexDetailAdapter.selectLists
                val choose = StringBuffer()
                val id = StringBuffer()
                val positions = StringBuffer()
                // The selection is rebuilt from scratch on every click, e.g. rows 1 and 3 checked
                // gives chosenTag "1,3" and id "idA,idB".
                for (i in 0 until mChilds.size) {
                    if (booleanArray[i]) {
                        choose.append(mChilds[i].name+",")
                        id.append(mChilds[i].id+",")
                        positions.append("$i,")
                        list.add(booleanArray[i])
                    }
                }
                if (choose.toString() != ""){
                    // Each piece was appended with a trailing comma, so the last character is cut
                    // off.
                    chosenName = choose.substring(0, choose.length - 1)
                    chosenId = id.substring(0, id.length - 1)
                    chosenTag = positions.substring(0, positions.length - 1)
                    tv_goods_index_detail.text = chosenName
                }
                // With nothing ticked, the values are cleared so confirming returns empty strings
                // rather than the earlier selection.
                if (list.isEmpty()) {
                    chosenName = ""
                    chosenId = ""
                    chosenTag = ""
                    tv_goods_index_detail.text = ""
                }
            }
        })
    }

    override fun initTitle() {
        // The title extra is shown prefixed with "选择".
        DefaultNavigationBar.Builder(this).setTitle("选择$title").builder()
    }

    override fun start() {

    }
}
