/** Stand-in for CityPicker (not served): a list dialog of the located, hot and all cities that reports the pick or the cancel. */
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Context context;
    private boolean enableAnimation;
    /**
     * In this stub onLocate is never called. In CityPicker it is called when the user asks to
     * locate.
     */
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private List<City> allCities;
    private OnPickListener onPickListener;

    private CityPicker(Context context) {
        this.context = context;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity located) {
        locatedCity = located;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data;
        return this;
    }

    public CityPicker setAllCities(List<City> data) {
        allCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public void show() {
        final List<City> shown = new ArrayList<>();
        if (locatedCity != null) {
            shown.add(locatedCity);
        }
        if (hotCities != null) {
            shown.addAll(hotCities);
        }
        if (allCities != null) {
            shown.addAll(allCities);
            allCities.add(0, new HotCity("热门城市", "", "0"));
            allCities.add(0, locatedCity != null ? locatedCity : new LocatedCity("", "", ""));
        }
        String[] names = new String[shown.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shown.get(i).getName();
        }
        final boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked[0] = true;
                        if (onPickListener != null) {
                            onPickListener.onPick(which, shown.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!picked[0] && onPickListener != null) {
                    onPickListener.onCancel();
                }
            }
        });
        if (enableAnimation && animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        dialog.show();
    }
}
