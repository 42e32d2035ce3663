/*
 * Robolectric tests of TranslationService. One drives the whole tap path on a screen image the
 * test paints; one checks the foreground notification, the failure path and window cleanup; and
 * one checks ScopedExecutor's shutdown. ShadowScreenCapture replaces ImageReader, so a tap reads
 * ShadowScreenCapture.screen as the latest frame. windowViews lists the windows the service has
 * added in the order they were added: index 0 is the bubble and 1 the expanded view.
 */
package com.fentevik.translateonscreen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.Image
import android.media.ImageReader
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import com.fentevik.translateonscreen.vision.GraphicOverlay
import com.fentevik.translateonscreen.vision.ScopedExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class TranslationServiceTest {

    /** The system's part: the latest frame of the screen capture, when the test gives one. */
    @Implements(ImageReader::class)
    class ShadowScreenCapture {
        companion object {
            /**
             * The field is shared by every test that installs this shadow. When it is null,
             * acquireLatestImage returns null, like a reader with no frame.
             */
            var screen: Bitmap? = null
        }

        @Implementation
        fun acquireLatestImage(): Image? {
            val bitmap = screen ?: return null
            // The pixels are copied into a buffer and rewound to position 0, because
            // copyPixelsToBuffer leaves the position at the end and the service copies from the
            // current position.
            val pixels = ByteBuffer.allocate(bitmap.byteCount)
            bitmap.copyPixelsToBuffer(pixels)
            pixels.rewind()
            val plane = object : Image.Plane() {
                // Using rowBytes as the stride with a pixel stride of 4 makes the service's
                // rowStride / pixelStride equal the bitmap's width.
                override fun getRowStride() = bitmap.rowBytes
                override fun getPixelStride() = 4
                override fun getBuffer() = pixels
            }
            return object : Image() {
                /**
                 * Only the size, planes and close matter to captureScreen; the other methods
                 * return fixed values.
                 */
                override fun getFormat() = 1
                override fun getWidth() = bitmap.width
                override fun getHeight() = bitmap.height
                override fun getTimestamp() = 0L
                override fun getTransform() = 0
                override fun getScalingMode() = 0
                override fun getPlanes() = arrayOf(plane)
                override fun close() {}
            }
        }
    }

    /** Records what is drawn as text: the text, where, and at which size. */
    private class TextRecorder(bitmap: Bitmap) : Canvas(bitmap) {
        val texts = mutableListOf<String>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // Example entry: text drawn at (24.6, 85.2) with size 30 gives La casa es
            // roja@24,85:30, since toInt truncates.
            texts.add("$text@${x.toInt()},${y.toInt()}:${paint.textSize.toInt()}")
        }
    }

    private fun startService(): ServiceController<TranslationService> {
        // What MainActivity hands on once screen capture is allowed.
        val intent = Intent()
            .putExtra("RESULT_CODE", Activity.RESULT_OK)
            .putExtra("DATA", Intent())
            .putExtra("SOURCE_LANGUAGE", "en")
            .putExtra("TARGET_LANGUAGE", "es")
        // create() and then startCommand(0, 1) run onCreate and onStartCommand, which is where the
        // service builds everything a tap needs.
        return Robolectric.buildService(TranslationService::class.java, intent).create().startCommand(0, 1)
    }

    private fun windowViews(service: TranslationService): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowScreenCapture::class])
    fun tappingTheBubbleDrawsEachLinesTranslationOverIt() {
        val service = startService().get()
        // single() also checks that starting the service adds exactly one window, the bubble.
        val bubble = windowViews(service).single()
        val metrics = service.resources.displayMetrics
        // The painted screen has the display's size, so the translated lines should land near
        // where the originals were drawn.
        val screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK; textSize = 28f; isAntiAlias = true }
        // The lines are drawn at x = 20 on baselines y = 80 and y = 160, with text size 28.
        listOf("The house is red", "The cat is black").forEachIndexed { i, line -> canvas.drawText(line, 20f, 80f + 80 * i, paint) }
        ShadowScreenCapture.screen = screen
        // The font size is saved before the tap because the click handler reads it on every tap;
        // the :30 in the regexes checks that it reached the drawing.
        service.getSharedPreferences(com.fentevik.translateonscreen.utils.Consts.SharedPreferences.PREF_NAME, 0).edit()
            .putInt(com.fentevik.translateonscreen.utils.Consts.Key.FONT_SIZE, 30).commit()

        bubble.performClick()
        idle()
        val expanded = windowViews(service)[1]
        val overlay = expanded.findViewById<GraphicOverlay>(R.id.graphic_overlay)
        var recorder = TextRecorder(Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888))
        overlay.draw(recorder)
        assertEquals(2, recorder.texts.size)
        // 2\d, 8\d and 16\d accept 20 to 29, 80 to 89 and 160 to 169, so small shifts in the
        // recognised positions still pass.
        assertTrue(recorder.texts[0], recorder.texts[0].matches(Regex("La casa es roja@2\\d,8\\d:30")))
        assertTrue(recorder.texts[1], recorder.texts[1].matches(Regex("El gato es negro@2\\d,16\\d:30")))
        assertEquals(View.GONE, expanded.findViewById<ProgressBar>(R.id.translate_progress_bar).visibility)

        // Tapping the translation closes it; a blank screen then gives the failure.
        expanded.performClick()
        // The replacement frame is plain white at the same size, so the empty list below shows
        // that the earlier lines are gone.
        ShadowScreenCapture.screen = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        bubble.performClick()
        idle()
        recorder = TextRecorder(Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888))
        overlay.draw(recorder)
        assertEquals(emptyList<String>(), recorder.texts)
        assertEquals("No text found on the screen", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serviceFloatsTheBubbleInTheForegroundAndRemovesItWhenStopped() {
        val controller = startService()
        val service = controller.get()
        // A recorded notification shows that startForeground ran before the projection was
        // requested.
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // Robolectric has no media projection, so there is no screen image: the failure way.
        windowViews(service).single().performClick()
        idle()
        assertEquals("No text found on the screen", ShadowToast.getTextOfLatestToast())

        controller.destroy()
        // After destroy, none of the windows the service added remain.
        assertEquals(emptyList<View>(), windowViews(service))
    }

    @Test
    fun scopedExecutorDropsWorkAfterShutdown() {
        val handedOn = mutableListOf<Runnable>()
        // The inner executor only records what it is handed, so the test decides when each piece
        // runs.
        val executor = ScopedExecutor { handedOn.add(it) }
        var runs = 0
        executor.execute { runs++ }
        executor.execute { runs++ }
        // The first piece runs before shutdown, so runs becomes 1.
        handedOn.removeAt(0).run()
        executor.shutdown()
        executor.execute { runs++ }
        // The second piece was handed on before shutdown but is dropped when it runs. The third
        // was never handed on, so one entry is left and runs stays 1.
        handedOn.forEach { it.run() }
        assertEquals(1, runs)
        assertEquals(1, handedOn.size)
    }
}
