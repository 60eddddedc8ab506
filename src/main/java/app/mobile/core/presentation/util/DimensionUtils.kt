/*
 * Converts dp to pixels; at density 2.5, 3 dp gives 7.5, rounded to 8.
 */
package app.mobile.core.presentation.util

import android.content.Context
import kotlin.math.roundToInt

object DimensionUtils {
    fun toPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
