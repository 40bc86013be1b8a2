// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): the headless support Fragment that asks the
// activity for permissions and passes each answer to the subject waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;

import java.util.Arrays;

import io.reactivex.subjects.Subject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<Subject<Boolean>> mWaiting = new SparseArray<>();
    private int mNextRequestCode = 1;
    private boolean mLogging;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void setLogging(boolean logging) {
        mLogging = logging;
    }

    void ask(String[] permissions, Subject<Boolean> answer) {
        int requestCode = mNextRequestCode;
        mNextRequestCode = mNextRequestCode % 0xff + 1;
        mWaiting.put(requestCode, answer);
        if (mLogging) Log.d(RxPermissions.TAG, "asking for " + Arrays.toString(permissions));
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Subject<Boolean> answer = mWaiting.get(requestCode);
        if (answer == null) return;
        mWaiting.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (mLogging) Log.d(RxPermissions.TAG, Arrays.toString(permissions) + " granted: " + granted);
        answer.onNext(granted);
        answer.onComplete();
    }
}
