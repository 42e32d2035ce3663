/*
 * Runs as a foreground media-projection service that mirrors the screen into an ImageReader
 * through a virtual display, and floats a bubble window over other apps. A tap on the bubble takes
 * the latest mirrored frame as a bitmap and adds a full-screen window holding a GraphicOverlay and
 * a progress bar. It then hands the bitmap to TextRecognitionProcessor together with the
 * translator and the saved font size. The processor reports back through the
 * TextRecognitionCallback methods, which hide the progress bar. onStartCommand must run before any
 * tap, since it creates the reader, translator and processor that the click handler and onDestroy
 * use.
 */
package com.fentevik.translateonscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import com.fentevik.translateonscreen.utils.Consts
import com.fentevik.translateonscreen.vision.GraphicOverlay
import com.fentevik.translateonscreen.vision.TextRecognitionCallback
import com.fentevik.translateonscreen.vision.java.textdetector.TextRecognitionProcessor
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Floats a bubble over other apps. Tapping it captures the screen, reads its text and draws the
 * translation over it; tapping the translation closes it.
 */
class TranslationService : Service(), TextRecognitionCallback {

    /**
     * These ids identify the foreground notification; startForeground needs a non-zero
     * notification id.
     */
    private val CHANNEL_ID = "translation_service"
    private val NOTIFICATION_ID = 1

    private lateinit var windowManager: WindowManager
    private lateinit var bubbleView: View
    private lateinit var expandableView: View
    private lateinit var graphicOverlay: GraphicOverlay
    private lateinit var progressBar: ProgressBar

    private lateinit var translator: Translator
    private lateinit var textRecognitionProcessor: TextRecognitionProcessor
    private lateinit var imageReader: ImageReader
    /**
     * Both stay null when no projection is granted. Every use goes through a safe call, so the
     * service still runs and a tap then finds no frame.
     */
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A media projection may only be had by a service that is already in the foreground.
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.translation)
            .build()
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)

        // The language codes come from the SOURCE_LANGUAGE and TARGET_LANGUAGE extras of the
        // starting intent.
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(intent?.getStringExtra("SOURCE_LANGUAGE").toString())
            .setTargetLanguage(intent?.getStringExtra("TARGET_LANGUAGE").toString())
            .build()
        translator = Translation.getClient(options)
        textRecognitionProcessor = TextRecognitionProcessor(this, TextRecognizerOptions.DEFAULT_OPTIONS, this)

        val metrics = resources.displayMetrics
        // Frames have the screen's full pixel size in RGBA_8888, which captureScreen copies byte
        // for byte into an ARGB_8888 bitmap. At most 2 images can be held at once.
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        val mediaProjectionManager = getSystemService(MediaProjectionManager::class.java)
        // This is the grant from the screen-capture prompt: its result code and its data intent,
        // both passed on as extras.
        mediaProjection = mediaProjectionManager.getMediaProjection(
            intent?.getIntExtra("RESULT_CODE", 0) ?: 0, intent?.getParcelableExtra("DATA"))
        // Recent Android versions require a callback to be registered before createVirtualDisplay,
        // or the call throws; this empty callback meets that requirement.
        mediaProjection?.registerCallback(object : MediaProjection.Callback() {}, null)
        // AUTO_MIRROR makes the virtual display copy the default display into imageReader's
        // surface at the same size and density, so each frame matches the screen pixel for pixel.
        virtualDisplay = mediaProjection?.createVirtualDisplay("TranslateOnScreen",
            metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null)

        showBubble()
        // With NOT_STICKY the system does not recreate a killed service. A sticky restart would
        // deliver a null intent, without the projection grant.
        return START_NOT_STICKY
    }

    private fun showBubble() {
        windowManager = getSystemService(WindowManager::class.java)
        val inflater = LayoutInflater.from(this)
        bubbleView = inflater.inflate(R.layout.floating_bubble_view, null)
        expandableView = inflater.inflate(R.layout.floating_expandable_view, null)
        graphicOverlay = expandableView.findViewById(R.id.graphic_overlay)
        progressBar = expandableView.findViewById(R.id.translate_progress_bar)

        // WRAP_CONTENT in both directions keeps the bubble window to the bubble's own size, pinned
        // to the top-left corner.
        val bubbleParams = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT)
        bubbleParams.gravity = Gravity.TOP or Gravity.START
        windowManager.addView(bubbleView, bubbleParams)

        bubbleView.setOnClickListener {
            // The frame is taken before the expanded window is added, so it shows the screen
            // underneath rather than the translation window.
            val bitmap = captureScreen()
            progressBar.visibility = View.VISIBLE
            // The expanded window fills the screen and stays until tapped. The progress bar stays
            // visible until onSuccess or onFail.
            windowManager.addView(expandableView, overlayParams(WindowManager.LayoutParams.MATCH_PARENT))
            if (bitmap == null) {
                onFail("No screen image")
            } else {
                val fontSize = getSharedPreferences(Consts.SharedPreferences.PREF_NAME, MODE_PRIVATE)
                    .getInt(Consts.Key.FONT_SIZE, Consts.SharedPreferences.DEFAULT_FONT_SIZE)
                // The overlay needs the bitmap's size before it draws, since its graphics scale
                // image coordinates by view size over image size.
                graphicOverlay.setImageSourceInfo(bitmap.width, bitmap.height)
                textRecognitionProcessor.processBitmap(bitmap, graphicOverlay, translator, fontSize)
            }
        }
        expandableView.setOnClickListener {
            // Removing only detaches the window. The same views are added again on the next bubble
            // tap.
            windowManager.removeView(expandableView)
        }
    }

    /**
     * The same size is used for width and height. TYPE_APPLICATION_OVERLAY needs the
     * draw-over-apps permission. FLAG_NOT_FOCUSABLE leaves key input to the app underneath, and
     * TRANSLUCENT allows see-through pixels.
     */
    private fun overlayParams(size: Int): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(size, size,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT)
    }

    /** The latest frame of the screen capture, or null when there is none yet. */
    private fun captureScreen(): Bitmap? {
        // Returns null when the reader holds no frame.
        val image = imageReader.acquireLatestImage() ?: return null
        val plane = image.planes[0]
        // A row of the buffer may be longer than the image is wide.
        val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(plane.buffer)
        val screen = Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
        // Closing hands the image back to the reader; with maxImages of 2, unclosed images would
        // block new frames.
        image.close()
        return screen
    }

    override fun onSuccess(message: String) {
        progressBar.visibility = View.GONE
    }

    /**
     * Every failure, including a missing frame from the click handler, shows this same toast; the
     * message argument is not displayed.
     */
    override fun onFail(message: String) {
        progressBar.visibility = View.GONE
        Toast.makeText(this, "No text found on the screen", Toast.LENGTH_SHORT).show()
    }

    /**
     * Releases in reverse order of setup: recognition and translation first, then the virtual
     * display before the projection that feeds it, then the reader it drew into, then the windows.
     * The expanded view is removed only while attached, since removeView throws for a view that is
     * not.
     */
    override fun onDestroy() {
        super.onDestroy()
        textRecognitionProcessor.stop()
        translator.close()
        virtualDisplay?.release()
        mediaProjection?.stop()
        imageReader.close()
        windowManager.removeView(bubbleView)
        if (expandableView.isAttachedToWindow) {
            windowManager.removeView(expandableView)
        }
    }
}
