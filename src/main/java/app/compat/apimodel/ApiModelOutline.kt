/*
 * Wraps single Android framework constructors, fields and methods in top-level helpers; they share
 * no state and need no call order.
 */
package app.compat.apimodel

import android.app.NotificationChannel
import android.app.job.JobWorkItem
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentDialog
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SearchView

/**
 * The annotation only drives lint checks, so callers must test SDK_INT against O before calling.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun newNotificationChannel(
  id: String, 
  name: CharSequence, 
  importance: Int
): NotificationChannel = NotificationChannel(id, name, importance)

@RequiresApi(Build.VERSION_CODES.O)
fun newJobWorkItem(intent: Intent): JobWorkItem = JobWorkItem(intent)

/**
 * Callers must gate this read on SDK_INT being at least TIRAMISU.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun ComponentDialog.backInvokedDispatcher(): OnBackInvokedDispatcher =
  this.onBackInvokedDispatcher

/**
 * Mutates the receiver's field in place; nothing is copied or returned.
 */
fun Configuration.setColorMode(colorMode: Int) {
  this.colorMode = colorMode
}

fun SearchView.SearchAutoComplete.refreshResults() {
  this.refreshAutoCompleteResults()
}

fun SearchView.SearchAutoComplete.applyInputMethodMode(mode: Int) {
  this.setInputMethodMode(mode)
}
