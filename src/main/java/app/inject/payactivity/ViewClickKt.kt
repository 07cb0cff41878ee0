/*
 * Lets a view take a plain no-argument lambda as its click handler, dropping the clicked view
 * argument.
 */
package app.inject.payactivity

import android.view.View

inline fun View.setOnClickAction(crossinline block: () -> Unit) {
  setOnClickListener { block() }
}
