/*
 * Loads the address list in the background and then opens an address picker. Configure the task
 * with the setters before execute. onPreExecute shows the Loading spinner. doInBackground stores
 * the names from execute in fields that onPostExecute later reads on the main thread, and it reads
 * and parses the whole asset. An empty list is the one failure signal: it results from a released
 * activity, a read or parse error, or an empty array. onPostExecute hides the spinner and then
 * reports failure or shows the picker.
 */
package com.fenrivel.framelib.picker;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.fenrivel.framelib.pregress.Loading;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the province / city / county list from the asset city.json off the main thread, then
 * opens an AddressPicker on the names given to execute(province, city, county). The callback hears
 * of the pick, or of a list that could not be loaded.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private static final String ASSET = "city.json";

    /**
     * Held weakly so the running task does not keep a closed activity reachable. Both the
     * background step and the post step check it for null.
     */
    private final WeakReference<Activity> mActivity;
    private final Loading mLoading;
    private Callback mCallback;
    private boolean mHideProvince = false;
    private boolean mHideCounty = false;
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";

    public AddressPickTask(Activity activity) {
        mActivity = new WeakReference<>(activity);
        mLoading = Loading.init(activity);
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        mLoading.startPregress();
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing or null arguments keep the "" defaults, so execute() with no names still works.
        if (params.length > 0 && params[0] != null) mProvince = params[0];
        if (params.length > 1 && params[1] != null) mCity = params[1];
        if (params.length > 2 && params[2] != null) mCounty = params[2];
        ArrayList<Province> provinces = new ArrayList<>();
        Activity activity = mActivity.get();
        if (activity == null) return provinces;
        // The asset is read fully into memory and decoded as UTF-8 before parsing.
        try (InputStream input = activity.getAssets().open(ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            List<Province> parsed = JSON.parseArray(bytes.toString("UTF-8"), Province.class);
            if (parsed != null) provinces.addAll(parsed);
        } catch (Exception e) {
            // Any read or parse error ends as an empty list, which onPostExecute reports through
            // onAddressInitFailed.
            provinces.clear();
        }
        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // The spinner is dismissed before the checks below, so it also goes away when the result
        // is dropped.
        mLoading.stopPregress();
        Activity activity = mActivity.get();
        // With no callback, or with the activity gone or finishing, nothing is shown and nothing
        // is reported.
        if (activity == null || activity.isFinishing() || mCallback == null) return;
        if (provinces.isEmpty()) {
            mCallback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(mHideProvince);
        picker.setHideCounty(mHideCounty);
        // Preselects the names given to execute; their "" defaults are passed through unchanged.
        picker.setSelectedItem(mProvince, mCity, mCounty);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // mCallback is read when the pick happens, so a callback set later through
                // setCallback receives it.
                mCallback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    public interface Callback {
        void onAddressInitFailed();

        /**
         * county is null when counties are hidden.
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
