// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): request() emits whether all the
// named permissions are granted. Those already granted (ContextCompat.checkSelfPermission) are not asked for;
// the rest are asked of the activity through a headless support Fragment, and its
// onRequestPermissionsResult gives the answer that is emitted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private boolean mLogging;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /** On subscription, asks for the named permissions not granted yet; emits once whether all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            log("request " + Arrays.toString(permissions) + ", not granted yet " + missing);
            if (missing.isEmpty()) return Observable.just(true);
            // An AsyncSubject keeps the answer for the subscriber, however early the answer comes.
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            fragment().ask(missing.toArray(new String[0]), answer);
            return answer;
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.setLogging(mLogging);
        return fragment;
    }

    private void log(String message) {
        if (mLogging) Log.d(TAG, message);
    }
}
