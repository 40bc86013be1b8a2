// Stand-in for AndroidPicker (cn.qqtheme.framework): a picker of province, city and county on three wheels; each
// wheel lists the children of the place picked on the wheel before it. Submit hands the three places on.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picks a province, city and county on up to three wheels, where choosing on one wheel refills the
 * wheels after it. The wheels here are platform NumberPickers made by WheelPicker, whereas
 * AndroidPicker draws its own wheel views. Looks and scrolling may therefore differ from the
 * library.
 */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private int province, city, county;
    private NumberPicker cityWheel, countyWheel;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects the places with these names, where they exist. */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        province = Math.max(0, indexOf(provinces, provinceName));
        city = Math.max(0, indexOf(cities(), cityName));
        county = Math.max(0, indexOf(counties(), countyName));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) return i;
        }
        return -1;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(province).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(city).getCounties();
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getAreaName();
        return names;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        NumberPicker provinceWheel = newWheel();
        setItems(provinceWheel, names(provinces), province);
        if (!hideProvince) addWheel(row, provinceWheel, "");
        cityWheel = newWheel();
        setItems(cityWheel, names(cities()), city);
        addWheel(row, cityWheel, "");
        countyWheel = newWheel();
        setItems(countyWheel, names(counties()), county);
        if (!hideCounty) addWheel(row, countyWheel, "");
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            province = newVal;
            city = 0;
            county = 0;
            setItems(cityWheel, names(cities()), 0);
            setItems(countyWheel, names(counties()), 0);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            city = newVal;
            county = 0;
            setItems(countyWheel, names(counties()), 0);
        });
        countyWheel.setOnValueChangedListener((picker, oldVal, newVal) -> county = newVal);
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) return;
        List<City> cities = cities();
        List<County> counties = counties();
        listener.onAddressPicked(provinces.get(province), cities.isEmpty() ? null : cities.get(city),
                hideCounty || counties.isEmpty() ? null : counties.get(county));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
