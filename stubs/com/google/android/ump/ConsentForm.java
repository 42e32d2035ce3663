// Stand-in for the User Messaging Platform's ConsentForm (a consent service, not rebuilt).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
