/*
 * Builds a vertical list of tappable text rows from the items a subclass supplies. A tap either
 * opens a share-the-app chooser or starts the item's activity. onCreateView calls buildMenuItems()
 * once per view creation, and open() compares each item's id with getShareMenuId() to choose the
 * path.
 */
package app.mobile.core.presentation.home.menu

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.shared.core.presentation.base.fragment.BaseFragment
import br.com.velrerix.iba.R
import br.com.velrerix.models.MenuItem

/** The home menu: one row per item, icon and label, in the order built. */
abstract class MenuFragment : BaseFragment() {
    /**
     * Called on every onCreateView; the row order follows the list order.
     */
    abstract fun buildMenuItems(): List<MenuItem>

    /** The item with this id shares the app instead of opening its screen. */
    open fun getShareMenuId(): Int = 6

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.padding_or_margin_small)
            buildMenuItems().forEach { item ->
                addView(TextView(context).apply {
                    text = item.title
                    setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                    compoundDrawablePadding = padding
                    setPadding(padding, padding, padding, padding)
                    if (item.highlighted) setTypeface(typeface, Typeface.BOLD)
                    setOnClickListener { open(item) }
                })
            }
        }

    private fun open(item: MenuItem) {
        // Only an id equal to getShareMenuId() (6 unless overridden) takes the share path; such an
        // item's activity, extras and flags are ignored.
        if (item.id == getShareMenuId()) {
            // The app's package name fills the share_app_text format argument.
            val text = getString(R.string.share_app_text, requireContext().packageName)
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(send, item.title))
            return
        }
        val intent = Intent(requireContext(), item.activity).addFlags(item.flags)
        item.extras?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
