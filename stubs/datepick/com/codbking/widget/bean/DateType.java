/** Stand-in for DatePicker's DateType (not served): which fields the picker shows. */
package com.codbking.widget.bean;

/**
 * The library's DateType also has TYPE_ALL, TYPE_YMDHM and TYPE_YMDH.
 */
public enum DateType {
    TYPE_YMD,
    TYPE_HM
}
