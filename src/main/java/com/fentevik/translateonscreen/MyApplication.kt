/*
 * Declares private file-level constants for a log tag and ad unit ID.
 */
package com.fentevik.translateonscreen

private const val LOG_TAG = "MyApplication"
private const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
