/*
 * Creates an empty, uniquely named .jpg in the app's external Pictures directory, prefixed with
 * the app name and the current time in milliseconds.
 */
package app.photo.storage

import android.content.Context
import android.os.Environment

import com.nepalimatrimony.R

import java.io.File

fun createImageFile(context: Context?): File {
    val ts = System.currentTimeMillis().toString()
    val dir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    return File.createTempFile(
        context!!.getString(R.string.app_name) + ts,
        ".jpg",
        dir
    )
}
