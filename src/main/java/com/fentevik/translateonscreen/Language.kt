/*
 * Wraps a language code so that equality and hashing follow the code, while display text and sort
 * order follow that code's locale display name.
 */
package com.fentevik.translateonscreen

import java.util.Locale

class Language(val code: String) : Comparable<Language> {
    private val displayName: String
        get() = Locale(code).getDisplayName()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Language) return false
        return other.code == code
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return displayName
    }

    /**
     * Ordering uses display names, so it can disagree with equals when two codes share a name.
     */
    override fun compareTo(other: Language): Int {
        return displayName.compareTo(other.displayName)
    }
}
