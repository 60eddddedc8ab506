/*
 * Swaps the fragment in R.id.container with commit(), which runs the transaction later rather than
 * at once and throws if the state is already saved.
 */
package app.shared.core.presentation.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import br.com.velrerix.iba.R

object FragmentNavigator {
    /** Shows [fragment] in base_layout's container. */
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit()
    }
}
