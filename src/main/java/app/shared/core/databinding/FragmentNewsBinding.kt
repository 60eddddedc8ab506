/*
 * Exposes the filter, list and refresh button found in a fragment_news view, and fills
 * ViewDataBinding's abstract hooks with no-ops because nothing is bound.
 */
package app.shared.core.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.shared.core.presentation.base.category.NewsCategoryFilterView
import app.shared.core.presentation.base.view.StatefulRecyclerView
import br.com.velrerix.iba.R

/** The binding of R.layout.fragment_news, written by hand: the layout binds no variables. */
class FragmentNewsBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Each view is looked up once, at construction; a missing id fails here, since the fields are
     * declared non-null.
     */
    val filterNews: NewsCategoryFilterView = root.findViewById(R.id.filter_news)
    val newsList: StatefulRecyclerView = root.findViewById(R.id.news_list)
    val refreshButton: Button = root.findViewById(R.id.refresh_button)

    init {
        // Stores this binding as the root's tag so the library's lookup of a view's binding finds
        // it.
        setRootTag(root)
    }

    /**
     * Returning false reports that no observed field change needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
