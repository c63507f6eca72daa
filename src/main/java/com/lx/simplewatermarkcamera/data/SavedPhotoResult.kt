/*
 * Carries the Uri of a saved watermarked photo, plus an optional original-photo Uri, which may be
 * null.
 */
package com.lx.simplewatermarkcamera.data

import android.net.Uri

data class SavedPhotoResult(
    val watermarkedUri: Uri,
    val originalUri: Uri?,
)
