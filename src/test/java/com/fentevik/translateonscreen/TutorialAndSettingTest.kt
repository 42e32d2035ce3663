/*
 * Runs the tutorial and settings screens under Robolectric, each opened with the intent that the
 * main screen's drawer item really starts. The tutorial tests check page one, paging to page three
 * with its n/5 indicator, and the OK button. That button only finishes the tutorial when it was
 * opened from the drawer, but also starts the main screen when no intent was given, as on first
 * use. The settings test changes the font size and reads it back from a fresh screen, so it passes
 * only if the value is stored.
 */
package com.fentevik.translateonscreen

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialAndSettingTest {

    /** The intent that the main screen's drawer item starts. */
    private fun openFromDrawer(itemId: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops anything started while the main screen was set up, so the next started activity is
        // the one the drawer starts.
        shadowOf(main).clearNextStartedActivities()
        // Runs the item's action as a tap on the drawer would.
        main.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(itemId, 0)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Runs the tasks posted to the main looper, so the pager attaches its page fragments and
     * updates the indicator.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tutorialShowsItsPagesWithTheIndicator() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, openFromDrawer(R.id.tutorial_item)).setup().get()
        idle()
        assertEquals(tutorial.getString(R.string.tutorial_title_1), tutorial.findViewById<TextView>(R.id.text_title).text)
        assertEquals(tutorial.getString(R.string.tutorial_message_1), tutorial.findViewById<TextView>(R.id.text_message).text)
        val image = tutorial.findViewById<ImageView>(R.id.image_tutorial).drawable
        assertEquals(R.drawable.tutorial_image_1, shadowOf(image).createdFromResId)
        assertEquals("1/5", tutorial.findViewById<TextView>(R.id.text_indicator).text)

        tutorial.findViewById<ViewPager2>(R.id.pager).setCurrentItem(2, false)
        idle()
        // ViewPager2's FragmentStateAdapter tags each page fragment with f plus its item id, which
        // is the position here, so f2 is the third page. The test searches that page's own view
        // because other pages hold views with the same ids.
        val page = tutorial.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertEquals(tutorial.getString(R.string.tutorial_title_3), page.findViewById<TextView>(R.id.text_title).text)
        assertEquals(tutorial.getString(R.string.tutorial_message_3), page.findViewById<TextView>(R.id.text_message).text)
        assertEquals("3/5", tutorial.findViewById<TextView>(R.id.text_indicator).text)
    }

    @Test
    fun tutorialOkReturnsToTheMainScreenOrOpensItOnFirstUse() {
        val fromDrawer = Robolectric.buildActivity(TutorialActivity::class.java, openFromDrawer(R.id.tutorial_item)).setup().get()
        fromDrawer.findViewById<Button>(R.id.btnTutorialOK).performClick()
        assertTrue(fromDrawer.isFinishing)
        assertNull(shadowOf(fromDrawer).nextStartedActivity)

        val firstUse = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        firstUse.findViewById<Button>(R.id.btnTutorialOK).performClick()
        assertTrue(firstUse.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(firstUse).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsKeepTheFontSize() {
        val intent = openFromDrawer(R.id.setting)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val seekBar = settings.findViewById<SeekBar>(R.id.font_size_seek_bar)
        assertEquals(20, seekBar.progress)
        assertEquals("20", settings.findViewById<TextView>(R.id.font_size_value).text)

        // Setting the progress from code still calls the seek bar's change listener, and that
        // listener is what updates the label.
        seekBar.progress = 35
        assertEquals("35", settings.findViewById<TextView>(R.id.font_size_value).text)

        // A new instance is built from the same intent, so 35 can only come from what the first
        // instance stored.
        val reopened = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertEquals(35, reopened.findViewById<SeekBar>(R.id.font_size_seek_bar).progress)
        assertEquals("35", reopened.findViewById<TextView>(R.id.font_size_value).text)
    }
}
