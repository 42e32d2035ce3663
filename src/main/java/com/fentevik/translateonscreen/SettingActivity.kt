/*
 * Shows a seek bar whose position is the overlay font size kept in shared preferences, with the
 * number beside it. Every change is written straight back, so the translation service picks up the
 * new size on its next tap.
 */
package com.fentevik.translateonscreen

import android.content.Context
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fentevik.translateonscreen.utils.Consts

/**
 * Sets the size of the translated text that TranslationService draws over the screen.
 */
class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val sharedPref = getSharedPreferences(Consts.SharedPreferences.PREF_NAME, Context.MODE_PRIVATE)
        val fontSizeValue = findViewById<TextView>(R.id.font_size_value)
        val fontSizeSeekBar = findViewById<SeekBar>(R.id.font_size_seek_bar)

        fontSizeSeekBar.progress = sharedPref.getInt(Consts.Key.FONT_SIZE, Consts.SharedPreferences.DEFAULT_FONT_SIZE)
        // The label reads progress back rather than the stored number, so it shows the value after
        // the seek bar has clamped it to its range.
        fontSizeValue.text = fontSizeSeekBar.progress.toString()

        fontSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                fontSizeValue.text = progress.toString()
                // apply() writes in the background. It runs on every step of a drag, not only when
                // the drag ends, because both tracking callbacks are empty.
                sharedPref.edit().putInt(Consts.Key.FONT_SIZE, progress).apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
