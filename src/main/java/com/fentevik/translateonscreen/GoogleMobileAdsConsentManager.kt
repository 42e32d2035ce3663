/*
 * Holds the process's single handle on the User Messaging Platform's consent information and
 * answers two things for the screens that use it: whether privacy options must be offered, and
 * showing the form that offers them. Every caller of getInstance shares one manager and so one
 * consentInformation.
 */
package com.fentevik.translateonscreen

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * One per process: wraps the consent information of the User Messaging Platform.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            // The unlocked read is the fast path. The second read inside synchronized stops two
            // threads that both saw null from each building a manager. @Volatile makes the
            // published instance visible to the unlocked read.
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
