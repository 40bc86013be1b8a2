/*
 * Shows the image at a routed URL full screen, with no title bar, in a zoomable PhotoView, and
 * closes when the photo is tapped. ARouter injection in onCreate fills url from the "url" extra,
 * and it must run before initView reads that field.
 */
package com.fenrivel.admin.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenrivel.admin.R
import kotlin.jvm.JvmField
import uk.co.senab.photoview.PhotoView

@Route(path = "/app/ui/ChatPhotoView")
class PhotoViewActivity : AppCompatActivity() {


    @Autowired(name = "url")
    @JvmField
    var url : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Android requires requestWindowFeature to be called before setContentView, or it throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_photo_view)
        initView()
    }

    private fun initView() {
       Glide.with(this).load(url).into(findViewById<PhotoView>(R.id.iv_chat_photoview))
        // Tapping the photo closes the viewer
        findViewById<PhotoView>(R.id.iv_chat_photoview).setOnPhotoTapListener {
            view, x, y ->finish()
        }

    }
}
