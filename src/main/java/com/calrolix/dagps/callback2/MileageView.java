/*
 * Receives Mileage entries together with distances as a single string.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.Mileage;

import java.util.List;

public interface MileageView {
    void showMileage(List<Mileage> mileages, String distances);
}
