/*
 * Callback that reports a GpsUserDefence after it is saved or deleted.
 */
package com.calrolix.ffb.desngooglemapjs.b;

import com.example.ZhongxingLib.entity.GpsUserDefence;

public interface GpsDefenceListener {
    void onDefenceSaved(GpsUserDefence newDefence);

    void onDefenceDeleted(GpsUserDefence positionDefence);
}
