/*
 * Runs a barcode scan screen. When a code is decoded, it beeps and vibrates, stops the camera,
 * passes the text to the result callback and closes. The camera and detection run only between
 * onStart and onStop. The navigation bar's right button fires the start callback and closes
 * without a result. Both callbacks are companion-object fields, so they must be registered before
 * this screen is launched, and they stay set for later launches.
 */
package com.fenrivel.framelib.scan.activity

import android.app.Service
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.view.WindowManager

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.R
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import java.io.IOException

import kotlinx.android.synthetic.main.activity_scan_code.*

class SaleScanActivity : BaseSkinActivity(), QRCodeView.Delegate {
    private val mTitle: String? by lazy { intent.getStringExtra(TITLE) }

    companion object {
        val TITLE = "title"

        val IS_REPEAT_SCAN = "is_repeat_scan_code"

        val BACKGROUND_COLOR = "background_color"

        /**
         * This is static and is never cleared, so the last registered callback also serves every
         * later instance; if none is set, the result is dropped.
         */
        private var mScanCodeCall:ScanCheckCallBack? = null

        private var mScanStartCall:SaleStartCallBack? = null

        fun setScanCodeCallBack(mScanCodeCall: ScanCheckCallBack) {
            this.mScanCodeCall = mScanCodeCall
        }

        fun setSaleStartCallBack(mScanStartCall: SaleStartCallBack) {
            this.mScanStartCall = mScanStartCall
        }
    }

    // When this extra is absent, initTitle falls back to its fixed default colour.
    private val mBackgroundColor: String? by lazy { intent.getStringExtra(BACKGROUND_COLOR) }

    /**
     * 设置播放音频的音量，取值范围为 0.00f - 1.00f 1.00f为最大音量
     */
    private var BEEP_VOLUME = 0.10f
    // This stays null if loading the beep failed, so scans then give vibration only.
    private var mediaPlayer: MediaPlayer? = null
    /**
     * 播放完成 seekto 的监听器
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    override fun layoutId(): Int {
        // Keeps the display awake while this screen is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_scan_code
    }

    override fun initView() {
        zbarview.setDelegate(this)

        tv_sacn_text.visibility = View.GONE
        tv_sacn_tips.setText("请扫描待校准商品条码")
        initBeepSound()
    }


    private fun initBeepSound() {
        //游戏音乐音量，，调节音量相当于调节mediaPlayer播放的音量
        volumeControlStream = AudioManager.STREAM_MUSIC
        //创建MediaPlayer对象
        mediaPlayer = MediaPlayer()
        //设置播放音频流类型
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        //给mediaPlayer设置播放监听器
        mediaPlayer?.setOnCompletionListener(beepListener)

        val file = resources.openRawResourceFd(R.raw.beep)
        try {
            //1、设置多媒体播放源
            //2、设置播放路径
            //音频文件加载到mediaPlayer，同时设置文件初始参数
            //参数是：一个音频文件描述	第二个声音文件被播放的初始位置偏移量(以字节为单位)	字节数
            mediaPlayer?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            //关闭读取音频文件的AssetFileDescriptor对象
            file.close()
            //public void setVolume (float leftVolume, float rightVolume)设置音频播放的音量
            //参数			描述
            //leftVolume	0.00f - 1.00f
            //rightVolume	0.00f - 1.00f
            //1.00f为最大音量
            mediaPlayer?.setVolume(BEEP_VOLUME, BEEP_VOLUME)
            //同步准备播放
            mediaPlayer?.prepare()
        } catch (e: IOException) {
            // Dropping the player on a load error lets scanning go on without sound.
            mediaPlayer = null
        }

    }

    override fun initTitle() {
        DefaultNavigationBar
                .Builder(this)
                .setBackgroundColor(mBackgroundColor ?: "#4b89fb")
                .setTitle("商品查询")
                .setRightTitle("输入条码")
                .setRightOnClickListener(View.OnClickListener {
                    // Notifies the start callback and closes without delivering any scan result.
                    mScanStartCall?.onStrat()
                    finish()
                })
                .builder()
    }

    override fun start() {
    }

    override fun initData() {
    }


    override fun onStart() {
        super.onStart()
        // Opens the camera and starts detection each time the screen becomes visible; onStop
        // closes it again.
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
    }

    override fun onStop() {
        zbarview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the scan view and the beep's player before the activity's own teardown.
        zbarview.onDestroy()
        mediaPlayer?.release()
        super.onDestroy()
    }

    private fun playBeepSoundAndVibrate() {
        // The sound is skipped when no player loaded, but vibration below still happens.
        if (mediaPlayer != null) {
            //开始播放
            mediaPlayer?.start()
        }

        val vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200)

    }

    override fun onScanQRCodeSuccess(result: String?) {
        playBeepSoundAndVibrate()
        // Detection and the camera stop before delivery, so a second decode can't reach the
        // callback before finish().
        zbarview.stopSpot()
        zbarview.stopCamera()
        // A null result is forced to non-null here before it reaches the callback.
        mScanCodeCall?.onResult(result!!)
        finish()
    }

    // A camera-open failure is ignored, and the screen stays open.
    override fun onScanQRCodeOpenCameraError() {
    }


    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

}
