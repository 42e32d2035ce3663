/*
 * Launches the launcher activity under Robolectric and walks the visible view tree, printing each
 * non-empty text and each list's items. It then renders the decor view into a bitmap and saves it
 * as a PNG. The activity is the one the package manager resolves for the launch intent, so the run
 * follows whichever activity the manifest names. NATIVE graphics mode is what makes the drawing
 * produce real pixels.
 */
package com.fentevik.translateonscreen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here: launches the manifest's launcher activity as a phone would, prints the
 * texts on its screen and writes a screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launchIntent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launchIntent).setup().get()
        // Drains work posted during setup, so the printed texts and the screenshot show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        printTexts(root)

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and outputStream fails if the target
        // directory does not exist.
        val screenshot = File("target/main-screen.png")
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + screenshot.absolutePath)
    }

    private fun printTexts(view: View) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Lists are read through their adapter items rather than their child rows, so items off
        // screen are printed too and no row is printed twice.
        if (view is AdapterView<*>) {
            println((0 until view.count).joinToString(", ", "List: ") { view.getItemAtPosition(it).toString() })
        } else if (view is TextView && view.text.isNotEmpty()) {
            println(view.text)
        }
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
