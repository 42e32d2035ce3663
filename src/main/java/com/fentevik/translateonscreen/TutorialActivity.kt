/*
 * Shows a five-page tutorial in a ViewPager2, where each page is a TutorialPageFragment built for
 * its position, with a counter that follows the swipes. The first_open extra decides whether OK
 * starts MainActivity before this screen finishes.
 */
package com.fentevik.translateonscreen

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fentevik.translateonscreen.fragment.TutorialPageFragment
import com.fentevik.translateonscreen.utils.Consts

/**
 * Pages through the tutorial. Opened on first use (first_open true), OK goes on to MainActivity;
 * opened from MainActivity's drawer, OK just returns there.
 */
class TutorialActivity : AppCompatActivity() {

    private val pageCount = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // A launch without the extra counts as a first open.
        val firstOpen = intent.getBooleanExtra(Consts.Key.FIRST_OPEN, true)
        val textIndicator = findViewById<TextView>(R.id.text_indicator)
        val pager = findViewById<ViewPager2>(R.id.pager)

        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pageCount

            override fun createFragment(position: Int): Fragment = TutorialPageFragment().newInstance(position)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions count from 0, so the third page shows 3/5.
                textIndicator.text = "${position + 1}/$pageCount"
            }
        })

        findViewById<Button>(R.id.btnTutorialOK).setOnClickListener {
            if (firstOpen) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            // finish() runs in both cases, so the tutorial never stays on the back stack behind
            // MainActivity.
            finish()
        }
    }
}
