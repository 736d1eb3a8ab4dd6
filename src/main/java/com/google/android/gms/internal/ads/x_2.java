package com.google.android.gms.internal.ads;

import android.os.VibrationEffect;

public final class x_2 {

    /**
     * A one-shot vibration of ms milliseconds at the default strength (API 26 and later).
     */
    public static VibrationEffect e(long ms) {
        return VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
