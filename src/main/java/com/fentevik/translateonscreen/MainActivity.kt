/*
 * Lets the user pick a source and target language from ML Kit's supported set, saves each choice
 * in this activity's private preferences, and makes sure the model for that pair is on the device.
 * Pressing Start checks connectivity and downloads the model with checkPermission true. It then
 * either asks for the overlay permission or requests screen capture. The capture result arrives in
 * onActivityResult, which starts TranslationService with the grant and both language codes.
 * Changing either selector downloads the model again without that permission path, stopping any
 * running service first.
 */
package com.fentevik.translateonscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fentevik.translateonscreen.bubble.FloatingBubblePermissions
import com.fentevik.translateonscreen.databinding.ActivityMainBinding
import com.fentevik.translateonscreen.utils.Consts
import com.google.android.gms.ads.AdRequest
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.Locale

class MainActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate, so requestScreenCapturePermission must not run before onCreate.
     */
    private lateinit var mediaProjectionManager: MediaProjectionManager

    private var TAG = "MainActivity"
    /**
     * Request code that lets onActivityResult tell the screen capture result apart from other
     * results.
     */
    val REQUEST_MEDIA_PROJECTION = 101

    /**
     * Hold ML Kit language codes, not display names; they feed TranslatorOptions and the
     * TranslationService extras.
     */
    var sourceLanguage: String = ""
    var targetLanguage: String = ""
    private lateinit var binding: ActivityMainBinding

    /**
     * Kept in the order the library returns; each entry shows its display name in the spinners
     * through Language.toString.
     */
    private val availableLanguages = TranslateLanguage.getAllLanguages().map { Language(it) }

    internal lateinit var sharedPref : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        FloatingBubblePermissions.startPermissionRequest(this)

        // getPreferences stores data in a file private to this activity, so other activities
        // cannot read these keys here.
        sharedPref = getPreferences(Context.MODE_PRIVATE)

        // Falls back to the device language code, for example "en". If that code is not in
        // availableLanguages, adapter.getPosition below returns -1.
        sourceLanguage = sharedPref.getString(getString(R.string.shared_pref_source_language_key), Locale.getDefault().language).toString()
        targetLanguage = sharedPref.getString(getString(R.string.shared_pref_target_language_key), Locale.getDefault().language).toString()

        // The online check runs before downloadTranslateModel, and downloadTranslateModel repeats
        // it because the selectors call it too.
        binding.btnStart.setOnClickListener {
            if (isOnline(applicationContext)){
                downloadTranslateModel(true)
            } else {
                showNetworkErrorDialog()
            }
        }


        mediaProjectionManager = getSystemService(MediaProjectionManager::class.java)

        // One adapter serves both spinners, so they share the same item list.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, availableLanguages)
        binding.sourceLangSelector.setAdapter(adapter)
        binding.targetLangSelector.setAdapter(adapter)

        // getPosition finds entries through equals, which compares codes only, so a fresh Language
        // instance matches the listed one.
        binding.sourceLangSelector.setSelection(adapter.getPosition(Language(sourceLanguage)))
        binding.targetLangSelector.setSelection(adapter.getPosition(Language(targetLanguage)))

        binding.sourceLangSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                println("sourceLangeSelector " + adapter.getItem(position).toString() )

                // let also runs on a null code, so the null check inside is what skips a missing
                // item.
                adapter.getItem(position)?.code.let {
                    // Picking the code that is already current does nothing, so a selection
                    // callback for the stored language triggers no download.
                    if (it != null && it != sourceLanguage) {
                        sourceLanguage = it

                        // The choice is saved before the download starts, so it persists even if
                        // the download fails.
                        val editor = sharedPref.edit()
                        editor.putString(getString(R.string.shared_pref_source_language_key), sourceLanguage)
                        editor.apply()

                        // false refreshes only the model, without going on to permission or screen
                        // capture.
                        downloadTranslateModel(false)
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same flow as the source selector, applied to targetLanguage and its preference key.
        binding.targetLangSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                println("targetLangSelector " + adapter.getItem(position).toString() )

                adapter.getItem(position)?.code.let {
                    if (it != null && it != targetLanguage) {
                        targetLanguage = it

                        val editor = sharedPref.edit()
                        editor.putString(getString(R.string.shared_pref_target_language_key), targetLanguage)
                        editor.apply()

                        downloadTranslateModel(false)
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        setSupportActionBar(binding.topAppBar)

        //Nav Drawer
        binding.topAppBar.setNavigationOnClickListener {
            binding.drawerLayout.open()
        }

        // Only show privacy options in the navigation drawer when required.
        binding.navigation.menu
            .findItem(R.id.privacy_settings)
            .setVisible(GoogleMobileAdsConsentManager.getInstance(this).isPrivacyOptionsRequired())

        // Respond to navigation item clicks.
        binding.navigation.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.home_item -> {
                    menuItem.setChecked(true)
                    binding.drawerLayout.close()
                }

                R.id.tutorial_item -> {
                    val openTutorialActivity = Intent(this, TutorialActivity::class.java)
                    openTutorialActivity.putExtra(Consts.Key.FIRST_OPEN, false)
                    startActivity(openTutorialActivity)
                }

                R.id.policy_item -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"))
                    startActivity(intent)
                }

                // Show the privacy options form and report any form error.
                R.id.privacy_settings -> {
                    // The callback gets null on success; only a non-null form error is shown.
                    GoogleMobileAdsConsentManager.getInstance(this).showPrivacyOptionsForm(this) { formError ->
                        if (formError != null) {
                            Toast.makeText(this, formError.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                R.id.setting -> {
                    val openSettingActivity = Intent(this, SettingActivity::class.java)
                    startActivity(openSettingActivity)
                }
            }

            // Returning true treats every item as handled, including ids not matched above.
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on the result code first, so a canceled screen capture request falls through
        // with no action.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == REQUEST_MEDIA_PROJECTION) {
                    val serviceIntent = Intent(applicationContext, TranslationService::class.java)
                    // The grant's result code, always RESULT_OK here, and its data Intent travel
                    // under "RESULT_CODE" and "DATA"; TranslationService must read the same keys.
                    serviceIntent.putExtra("RESULT_CODE", resultCode)
                    serviceIntent.putExtra("DATA", data)

                    serviceIntent.putExtra("SOURCE_LANGUAGE", sourceLanguage)
                    serviceIntent.putExtra("TARGET_LANGUAGE", targetLanguage)

                    startService(serviceIntent)
                }
            }

            Activity.RESULT_CANCELED -> {
                if (requestCode == FloatingBubblePermissions.REQUEST_CODE_OVERLAY_PERMISSIONS) {
                    // Only reopens the explanation dialog when the overlay permission is still
                    // missing after the user returns.
                    if (!Settings.canDrawOverlays(this@MainActivity)) {
                        //Permission is not provided by the user
                        showDialogOverlayPermission()
                    }
                }
            }
        }
    }

    private fun requestScreenCapturePermission() {

        // The result returns to onActivityResult under REQUEST_MEDIA_PROJECTION.
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION)
    }

    /**
     * Shows a non-cancelable dialog and disables the start button until the model for the current
     * language pair is available, or its download fails.
     */
    internal fun downloadTranslateModel(checkPermission: Boolean) {

        if (isOnline(applicationContext)){
            // Non-cancelable, so only the success or failure listener below can close it.
            val alertDialog = AlertDialog.Builder(this)
                .setView(R.layout.dialog_download_language)
                .setCancelable(false)
                .create()
            alertDialog.show()

            // Stop the running translation service while the model is downloaded
            stopService(Intent(applicationContext, TranslationService::class.java))

            // Shows the stop label while disabled; both listeners restore the start label and
            // re-enable the button.
            binding.btnStart.isEnabled = false
            binding.btnStart.text = getString(R.string.btn_stop)

            val options = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLanguage)
                .setTargetLanguage(targetLanguage)
                .build()
            // Each call creates its own Translator, and the complete listener closes it after
            // either outcome.
            val translator = Translation.getClient(options)
            translator.downloadModelIfNeeded()
                .addOnSuccessListener {
                    runOnUiThread {
                        binding.btnStart.isEnabled = true
                        binding.btnStart.text = getString(R.string.btn_start)
                        if (alertDialog.isShowing){
                            alertDialog.dismiss()
                        }

                        // Only the Start button passes true. The overlay permission is checked
                        // before screen capture is requested.
                        if (checkPermission) {
                            if (FloatingBubblePermissions.requiresPermission(this)) {
                                showDialogOverlayPermission()
                            } else {
                                requestScreenCapturePermission()
                            }
                        }

                    }
                }
                .addOnFailureListener {
                    runOnUiThread {
                        binding.btnStart.isEnabled = true
                        binding.btnStart.text = getString(R.string.btn_start)
                        alertDialog.dismiss()
                        // The failure's message is shown as is; no retry follows.
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnCompleteListener { translator.close() }


        }else{

            // Offline, no service is stopped, because stopService is reached only in the online
            // branch.
            showNetworkErrorDialog()

        }

    }

    private fun showDialogOverlayPermission() {
        AlertDialog.Builder(this)
            .setMessage(R.string.overlay_permission)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                FloatingBubblePermissions.startPermissionRequest(this)
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    /**
     * A null activeNetwork gives null capabilities and so false; only NET_CAPABILITY_INTERNET is
     * tested.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun showNetworkErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Network error")
        builder.setMessage("Network is disconnected please check the connection")
        // OK only closes the dialog; the user must press Start again.
        builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }
}
