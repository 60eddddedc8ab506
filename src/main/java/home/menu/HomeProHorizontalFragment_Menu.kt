/*
 * Extends the horizontal home screen so that three buttons from its view binding each open a fixed
 * web address through UrlLauncher, passing the host activity from requireActivity.
 */
package home.menu

import br.com.velrerix.presentation.home.pro.horizontal.HomeProHorizontalFragment
import android.view.View
import app.mobile.core.presentation.util.UrlLauncher

class HomeProHorizontalFragment_Menu: HomeProHorizontalFragment() {
    override fun setupUi() {
        // Base setup runs first, and setOnClickListener replaces any earlier listener, so these
        // handlers take the place of any the base set on the same buttons.
        super.setupUi()
        getBinding().run {
            churchPageButton.setOnClickListener { openChurchPage(it) }
            cellsButton.setOnClickListener { openCellsPage(it) }
            worldMapButton.setOnClickListener { openWorldMap(it) }
        }
    }

    private fun openChurchPage(view: View) {
        UrlLauncher.open(requireActivity(), "https://community.example/#/pages/23077", "")
    }

    private fun openCellsPage(view: View) {
        UrlLauncher.open(requireActivity(), "https://groups.example/community/cells", "")
    }

    private fun openWorldMap(view: View) {
        UrlLauncher.open(requireActivity(), "https://maps.example/world-map/", "")
    }

    companion object {
        fun newInstance(): HomeProHorizontalFragment_Menu = HomeProHorizontalFragment_Menu()
    }
}
