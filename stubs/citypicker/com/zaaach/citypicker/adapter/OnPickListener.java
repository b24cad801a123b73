/** Stand-in for CityPicker's OnPickListener (not served): told the picked city, a locate request or a cancel. */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
