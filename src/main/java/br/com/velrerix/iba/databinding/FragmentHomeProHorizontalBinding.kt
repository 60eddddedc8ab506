/*
 * Looks up the four buttons of a fragment_home_pro_horizontal view once, at construction; a
 * missing id throws then, since the fields are non-null.
 */
package br.com.velrerix.iba.databinding

import android.view.View
import android.widget.Button
import br.com.velrerix.iba.R

/** The view binding of R.layout.fragment_home_pro_horizontal, written by hand. */
class FragmentHomeProHorizontalBinding(val root: View) {
    val churchPageButton: Button = root.findViewById(R.id.church_page_button)
    val cellsButton: Button = root.findViewById(R.id.cells_button)
    val worldMapButton: Button = root.findViewById(R.id.world_map_button)
    val newsButton: Button = root.findViewById(R.id.news_button)
}
