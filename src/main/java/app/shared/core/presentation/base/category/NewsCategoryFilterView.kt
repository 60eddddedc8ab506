/*
 * A RadioGroup rebuilt from a list of NewsCategoryFilter: setCategories replaces all buttons and
 * checks the first, and a tap on a button hands its category to the single listener set by
 * setOnClickListener.
 */
package app.shared.core.presentation.base.category

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children

/** One radio button per category; the first is selected after each change of categories. */
class NewsCategoryFilterView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    private var listener: ((NewsCategoryFilter) -> Unit)? = null

    fun setCategories(categories: List<NewsCategoryFilter>) {
        removeAllViews()
        categories.forEach { category ->
            addView(RadioButton(context).apply {
                // A fresh id for each button lets check() in selectFirst target it.
                id = generateViewId()
                text = category.name ?: context.getString(category.nameRes ?: 0)
                setOnClickListener { listener?.invoke(category) }
            })
        }
        selectFirst()
    }

    fun setOnClickListener(listener: (NewsCategoryFilter) -> Unit) {
        this.listener = listener
    }

    /** Selects the first entry without telling the listener. */
    fun selectFirst() {
        // With no buttons, nothing is checked.
        getChildAt(0)?.let { check(it.id) }
    }

    fun showLoading() {
        // Disables every current button; setCategories replaces them with new, enabled ones.
        children.forEach { it.isEnabled = false }
    }
}
