/*
 * Groups constant names and defaults for shared preferences and for argument keys.
 */
package com.fentevik.translateonscreen.utils

class Consts {
    object SharedPreferences{
        const val PREF_NAME = "my_pref"
        const val DEFAULT_FONT_SIZE = 20
    }

    object Key{
        const val POSITION = "position"
        const val FIRST_OPEN = "first_open"
        const val FONT_SIZE = "font_size"
    }
}
