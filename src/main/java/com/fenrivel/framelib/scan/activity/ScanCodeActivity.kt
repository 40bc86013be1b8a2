/*
 * Runs a camera code scanner on a ZBarView and passes the first decoded text to a callback held in
 * the companion object. That callback must be set through setScanCodeCallBack before a scan
 * succeeds, or the null-safe call drops the result. Camera and detection start in onStart, and the
 * camera stops in onStop. A prepared MediaPlayer and the vibrator give feedback on success. Title
 * and bar colour come from intent extras with fallbacks, and the bar's right icon toggles the
 * flashlight.
 */
package com.fenrivel.framelib.scan.activity

import android.app.Service
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.R
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_scan_code.*
import java.io.IOException

class ScanCodeActivity : BaseSkinActivity(), QRCodeView.Delegate {
    companion object {
        val TITLE = "title"
        val IS_REPEAT_SCAN = "is_repeat_scan_code"
        val BACKGROUND_COLOR = "background_color"

        /**
         * Held statically, so one callback serves every instance and stays set until it is
         * replaced.
         */
        private var mScanCodeCall: ScanCodeCallBack? = null
        fun setScanCodeCallBack(mScanCodeCall: ScanCodeCallBack) {
            this.mScanCodeCall = mScanCodeCall
        }
    }

    private val mTitle by lazy {
        intent.getStringExtra(TITLE)
    }

    private val mBackgroundColor by lazy {
        intent.getStringExtra(BACKGROUND_COLOR)
    }

    private var BEEP_VOLUME = 0.10f
    /**
     * Rewinds after each play so the next start() plays the beep from the beginning.
     */
    private val beepListener =
        MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }
    private var mediaPlayer: MediaPlayer? = null

    override fun layoutId(): Int {
        // Keeps the screen on while the camera preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_scan_code
    }

    override fun start() {

    }

    override fun initView() {
        zbarview.setDelegate(this)
        initBeepSound()
    }

    private fun initBeepSound() {
        //设置扫码声音
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setOnCompletionListener(beepListener)
        val file = resources.openRawResourceFd(R.raw.beep)
        try {
            // Offset and length limit playback to the beep's bytes within the asset descriptor,
            // which can be closed once the source is set.
            mediaPlayer?.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength())
            file.close()
            mediaPlayer?.setVolume(BEEP_VOLUME, BEEP_VOLUME)
            mediaPlayer?.prepare()
        } catch (e: IOException) {
            // With a null player, playBeepSoundAndVibrate still vibrates but makes no sound.
            mediaPlayer = null
        }
    }

    override fun initData() {

    }

    override fun initTitle() {
        // Starts true, so the first tap opens the light and each later tap switches it the other
        // way.
        var isOpenFlashlight = true
        DefaultNavigationBar.Builder(this)
            .setBackgroundColor(mBackgroundColor ?: "#4b89fb")
            .setRightIcon(resources.getDrawable(R.mipmap.icon_flashlight))
            .setRightOnClickListener(View.OnClickListener {
                if (isOpenFlashlight){
                    zbarview.openFlashlight()
                }else{
                    zbarview.closeFlashlight()
                }
                isOpenFlashlight = !isOpenFlashlight
            })
            .setTitle(mTitle ?: "扫码").builder()

    }

    override fun onStart() {
        super.onStart()
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
    }

    override fun onStop() {
        zbarview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zbarview.onDestroy()
        mediaPlayer?.release()
        super.onDestroy()
    }

    private fun playBeepSoundAndVibrate() {
        mediaPlayer?.start()
        val vibrator =
            (getSystemService(Service.VIBRATOR_SERVICE)) as Vibrator
        vibrator.vibrate(200L)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        playBeepSoundAndVibrate()
        // Detection and the camera are stopped before reporting, and the activity closes after
        // this single result.
        zbarview.stopSpot()
        zbarview.stopCamera()
        mScanCodeCall?.onResult(result!!)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }
}
