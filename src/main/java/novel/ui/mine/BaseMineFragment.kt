package novel.ui.mine

import com.lanlatra.novel.R
import lib.basic.fragment.BaseFragment

/**
 * The Me page: the header and the rows of the account's pages.
 */
open class BaseMineFragment : BaseFragment(R.layout.fragment_mine)
