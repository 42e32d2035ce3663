// Stand-in for the User Messaging Platform (a consent service, not rebuilt): one consent state per
// process, and no privacy options form to show.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Errors at once; the real platform shows the form, then passes null.
        listener.onConsentFormDismissed(new FormError("No privacy options form is available"));
    }
}
