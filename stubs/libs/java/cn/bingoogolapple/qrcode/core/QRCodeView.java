// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), a camera scanner view. There is no camera
// here: the view keeps its delegate and the camera/spot/flashlight state the code sets, and draws the scan
// frame. A code is read through readCode(), which a host or a test calls; the delegate hears of it only
// then, and only while spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mShowRect;
    private boolean mFlashlightOn;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xffffffff);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        mShowRect = false;
        mFlashlightOn = false;
        mCameraOn = false;
        invalidate();
    }

    /** Starts the camera if needed, reads codes from now on and shows the scan frame. */
    public void startSpotAndShowRect() {
        mCameraOn = true;
        mSpotting = true;
        mShowRect = true;
        invalidate();
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        if (mCameraOn) mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * A code has been read (there is no camera to read one): while spotting, the delegate gets the text.
     * Returns whether it was delivered.
     */
    public boolean readCode(String result) {
        if (!mSpotting || mDelegate == null) return false;
        mDelegate.onScanQRCodeSuccess(result);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, mFramePaint);
    }
}
