// Stand-in for the User Messaging Platform's ConsentInformation (a consent service, not rebuilt):
// privacy options are not required unless a test sets them so.
package com.google.android.ump;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED
    }

    /**
     * Starts at NOT_REQUIRED, whereas the real class reports UNKNOWN until consent information is
     * requested.
     */
    private PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    ConsentInformation() {
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    /** For tests only: no consent service is asked here. */
    public void setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus status) {
        privacyOptionsRequirementStatus = status;
    }
}
