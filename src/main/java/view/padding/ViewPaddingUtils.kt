/*
 * Converts the given padding with DimensionUtils.toPx and applies it to the left and right sides,
 * keeping the view's current top and bottom padding.
 */
package view.padding

import android.view.View
import app.mobile.core.presentation.util.DimensionUtils

fun setHorizontalPadding(view: View, padding: Int) {
    val paddingPx = DimensionUtils.toPx(view.context, padding)
    view.setPadding(paddingPx, view.paddingTop, paddingPx, view.paddingBottom)
}
