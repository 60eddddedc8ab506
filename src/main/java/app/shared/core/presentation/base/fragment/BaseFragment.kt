/*
 * A common Fragment base that adds nothing to Fragment.
 */
package app.shared.core.presentation.base.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
