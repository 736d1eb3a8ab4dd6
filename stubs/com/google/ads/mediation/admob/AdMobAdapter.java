// Stand-in for the mobile ads SDK's own network adapter; only marks whose extras an AdRequest
// carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
