// Stand-in for the mobile ads SDK's initialisation status; carries nothing, since no caller reads it.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
