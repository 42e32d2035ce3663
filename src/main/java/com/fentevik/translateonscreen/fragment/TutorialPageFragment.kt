/*
 * Shows one page of a five-page tutorial, choosing its title, message and image by page index. The
 * index travels in the fragment's argument Bundle under Consts.Key.POSITION, written by
 * newInstance and read in onViewCreated. onCreateView inflates the binding first, and
 * onViewCreated then fills its views.
 */
package com.fentevik.translateonscreen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fentevik.translateonscreen.R
import com.fentevik.translateonscreen.databinding.FragmentTutorialBinding
import com.fentevik.translateonscreen.utils.Consts

class TutorialPageFragment : Fragment() {
    private lateinit var binding : FragmentTutorialBinding
    /**
     * These are parallel arrays: one index picks the matching image, title and message, so all
     * three must keep the same length.
     */
    private val drawableResources = intArrayOf(
        R.drawable.tutorial_image_1,
        R.drawable.tutorial_image_2,
        R.drawable.tutorial_image_3,
        R.drawable.tutorial_image_4,
        R.drawable.tutorial_image_5)
    private val mTitleResources = arrayListOf(
        R.string.tutorial_title_1,
        R.string.tutorial_title_2,
        R.string.tutorial_title_3,
        R.string.tutorial_title_4,
        R.string.tutorial_title_5)
    private val mMessageResources= arrayListOf(
        R.string.tutorial_message_1,
        R.string.tutorial_message_2,
        R.string.tutorial_message_3,
        R.string.tutorial_message_4,
        R.string.tutorial_message_5)


    /**
     * Returns a new fragment rather than configuring this one; newInstance(2) gives a fragment
     * whose arguments hold position 2.
     */
    fun newInstance(position : Int) : Fragment {
        val args = Bundle()
        args.putInt(Consts.Key.POSITION, position)
        val fragment = TutorialPageFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTutorialBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing key reads as 0, the first page; any value outside 0 to 4 throws on the array
        // lookups below.
        val position = args.getInt(Consts.Key.POSITION)
        binding.textTitle.text = resources.getString(mTitleResources[position])
        binding.textMessage.text = resources.getString(mMessageResources[position])
        binding.imageTutorial.setImageResource(drawableResources[position])

    }
}
