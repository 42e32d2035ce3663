/*
 * Checks and requests the system permission to draw over other apps, which the floating bubble's
 * windows need. The request opens the settings screen for this package. The result comes back to
 * the activity's onActivityResult under REQUEST_CODE_OVERLAY_PERMISSIONS.
 */
package com.fentevik.translateonscreen.bubble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object FloatingBubblePermissions {

    const val REQUEST_CODE_OVERLAY_PERMISSIONS = 100

    /** True while the app may not draw over other apps. */
    fun requiresPermission(context: Context): Boolean {
        return !Settings.canDrawOverlays(context)
    }

    /** Opens the system's overlay-permission screen for this app, unless the app already may draw. */
    fun startPermissionRequest(activity: Activity) {
        if (requiresPermission(activity)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSIONS)
        }
    }
}
