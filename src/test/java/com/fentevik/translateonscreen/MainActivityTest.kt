/*
 * Robolectric tests of MainActivity covering the language spinners and saved choices, model
 * download success and failure, and the start flow. That flow goes through overlay permission and
 * screen-capture consent to starting TranslationService, and the tests also cover the navigation
 * drawer's items. Every test launches through launch(), which first reports an internet-capable
 * network and drains the main looper afterwards. Consent status set on the process-wide consent
 * object survives between tests, so resetConsent restores it after each one.
 */
package com.fentevik.translateonscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.fentevik.translateonscreen.bubble.FloatingBubblePermissions
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(): MainActivity {
        // Capabilities are set on the active network before the activity is built, so a
        // connectivity check made during creation already sees internet.
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains tasks posted during setup, so assertions see a settled screen.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails with a cast error if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @After
    fun resetConsent() {
        // Without this, REQUIRED set by one test would still hold in the next, since the consent
        // object is shared across the process.
        UserMessagingPlatform.getConsentInformation(null)
            .setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED)
    }

    @Test
    fun spinnersListTheLanguagesAtTheSavedOrDeviceLanguage() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the target language es is saved before the activity
        // reads it. The source has no saved value and falls back to English.
        context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
            .putString(context.getString(R.string.shared_pref_target_language_key), "es").commit()

        val activity = launch()

        val source = activity.findViewById<Spinner>(R.id.sourceLangSelector)
        val target = activity.findViewById<Spinner>(R.id.targetLangSelector)
        assertEquals(listOf("English", "Spanish"), (0 until source.count).map { source.getItemAtPosition(it).toString() })
        assertEquals("English", source.selectedItem.toString())
        assertEquals("Spanish", target.selectedItem.toString())
    }

    @Test
    fun choosingALanguageSavesItAndFetchesThePairsModel() {
        val activity = launch()
        // Position 1 is Spanish, per the list asserted above. idle() lets the selection listener
        // and the model fetch finish.
        activity.findViewById<Spinner>(R.id.targetLangSelector).setSelection(1)
        idle()

        assertEquals("es", activity.sharedPref.getString(activity.getString(R.string.shared_pref_target_language_key), null))
        // Choosing a language also stops TranslationService, seen as the next stopped service.
        assertEquals(TranslationService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
        // The closed dialog and the re-enabled start button with its normal label are the state a
        // finished download leaves.
        assertFalse(latestDialog().isShowing)
        val start = activity.findViewById<android.widget.Button>(R.id.btnStart)
        assertTrue(start.isEnabled)
        assertEquals(activity.getString(R.string.btn_start), start.text.toString())
    }

    @Test
    fun aFailedModelDownloadClosesTheDialogAndEnablesStartAgain() {
        val activity = launch()
        // French has no model pair here, so the download fails and the toast carries the failure's
        // own message.
        activity.targetLanguage = "fr"
        activity.findViewById<android.widget.Button>(R.id.btnStart).performClick()
        idle()

        val start = activity.findViewById<android.widget.Button>(R.id.btnStart)
        assertTrue(start.isEnabled)
        assertEquals(activity.getString(R.string.btn_start), start.text.toString())
        assertFalse(latestDialog().isShowing)
        assertEquals("apertium has no pair eng-fra", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startOfflineShowsTheNetworkError() {
        val activity = launch()
        val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)
        // Both the default-network flag and the active network info are cleared, so the activity's
        // check finds no connection.
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        activity.findViewById<android.widget.Button>(R.id.btnStart).performClick()
        idle()

        // The title is read through AppCompat's alertTitle view, as AlertDialog offers no getter
        // for it.
        assertEquals("Network error", latestDialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun startWithoutOverlayPermissionAsksForItFirst() {
        val activity = launch()
        // launch() already starts the overlay-permission screen (see
        // backFromTheOverlayScreenStillDeniedAsksAgain), so that earlier request is cleared first.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<android.widget.Button>(R.id.btnStart).performClick()
        idle()

        val dialog = latestDialog()
        assertEquals(activity.getString(R.string.overlay_permission), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button is expected to open the system overlay screen for a result, under
        // the permission request code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(FloatingBubblePermissions.REQUEST_CODE_OVERLAY_PERMISSIONS, request.requestCode)
    }

    @Test
    fun startWithOverlayPermissionAsksForScreenCaptureThenStartsTheService() {
        // With overlay permission granted, start goes straight to the screen-capture prompt.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch()
        activity.findViewById<android.widget.Button>(R.id.btnStart).performClick()
        idle()

        val request = shadowOf(activity).nextStartedActivityForResult
        // The expected component comes from createScreenCaptureIntent itself rather than being
        // written out by hand.
        val captureIntent = activity.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
        assertEquals(captureIntent.component, request.intent.component)
        assertEquals(activity.REQUEST_MEDIA_PROJECTION, request.requestCode)

        val consent = Intent()
        // Feeds RESULT_OK back as though the user accepted, which drives the activity's result
        // handling. The consent intent must then arrive unchanged in the service's DATA extra, and
        // both languages are en because nothing was saved.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consent)
        val service = shadowOf(activity).nextStartedService
        assertEquals(TranslationService::class.java.name, service.component!!.className)
        assertEquals(Activity.RESULT_OK, service.getIntExtra("RESULT_CODE", 0))
        assertEquals(consent, service.getParcelableExtra("DATA"))
        assertEquals("en", service.getStringExtra("SOURCE_LANGUAGE"))
        assertEquals("en", service.getStringExtra("TARGET_LANGUAGE"))
    }

    @Test
    fun backFromTheOverlayScreenStillDeniedAsksAgain() {
        val activity = launch()
        // Without overlay permission the activity asks as soon as it launches, so the first
        // activity started for a result is the overlay screen.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FloatingBubblePermissions.REQUEST_CODE_OVERLAY_PERMISSIONS, request.requestCode)

        // Coming back with the permission still missing shows the explanation dialog again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertEquals(activity.getString(R.string.overlay_permission), latestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun drawerOpensFromTheToolbarAndItsItemsOpenTheirScreens() {
        val activity = launch()
        val toolbar = activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.topAppBar)
        val menu = activity.findViewById<NavigationView>(R.id.navigation).menu
        shadowOf(activity).clearNextStartedActivities()

        // The toolbar's navigation button; the drawer slides open over frames that Robolectric
        // does not draw, so the test draws them.
        toolbar.getChildAt(0).performClick()
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // Twenty steps of 50 ms give the drawer one second of drawn frames to finish sliding open.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(canvas)
        }
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isOpen)
        // The privacy item stays hidden while options are not required, the state that
        // resetConsent guarantees.
        assertFalse(menu.findItem(R.id.privacy_settings).isVisible)

        menu.performIdentifierAction(R.id.tutorial_item, 0)
        val tutorial = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorial.component!!.className)
        // Opened from the drawer, the tutorial gets first_open false, so its OK returns here
        // instead of starting another MainActivity.
        assertFalse(tutorial.getBooleanExtra("first_open", true))

        menu.performIdentifierAction(R.id.setting, 0)
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        menu.performIdentifierAction(R.id.policy_item, 0)
        val policy = shadowOf(activity).nextStartedActivity
        // The policy item opens its page through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://privacy.example/policy", policy.dataString)
    }

    @Test
    fun privacyItemShowsWhenRequiredAndReportsTheFormError() {
        // Set before launch, so the activity sees REQUIRED when it builds the drawer menu.
        UserMessagingPlatform.getConsentInformation(null)
            .setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
        val activity = launch()
        val menu = activity.findViewById<NavigationView>(R.id.navigation).menu
        assertTrue(menu.findItem(R.id.privacy_settings).isVisible)

        menu.performIdentifierAction(R.id.privacy_settings, 0)
        // Only the presence of a toast is checked, not its text.
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
