// Stand-in for the IronSource mediation SDK (an ad service, served by no registry here): the
// lifecycle calls the app makes; it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
