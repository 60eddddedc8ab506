/*
 * Inflates the home's row of links and, once the view exists, runs setupUi to wire the buttons.
 * Subclasses can override setupUi and reach the views through getBinding.
 */
package br.com.velrerix.presentation.home.pro.horizontal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shared.core.presentation.base.fragment.BaseFragment
import br.com.velrerix.iba.R
import br.com.velrerix.iba.databinding.FragmentHomeProHorizontalBinding
import br.com.velrerix.presentation.news.list.NewsListActivity

/** The home's row of links; its own setup opens the news list. */
open class HomeProHorizontalFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeProHorizontalBinding

    fun getBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, so the container only lends layout parameters and the
        // fragment manager adds the view itself.
        binding = FragmentHomeProHorizontalBinding(inflater.inflate(R.layout.fragment_home_pro_horizontal, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    open fun setupUi() {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        getBinding().newsButton.setOnClickListener { NewsListActivity.launch(requireActivity()) }
    }
}
