// Stand-in for the mobile ads SDK's initialisation listener; written from this app's callers.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
