/** Stand-in for CityPicker's HotCity (not served): a city offered among the hot cities. */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
