package androidx.databinding

import android.view.View
import app.shared.core.databinding.FragmentNewsBinding
import br.com.velrerix.iba.R

/** DataBindingUtil looks this class up by name; it maps each bound layout to its binding. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_news -> FragmentNewsBinding(component, view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
