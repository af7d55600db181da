package com.lanlatra.novel.modules.index.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /popular/userlist. This part of the app gives the screen no content.
 */
class PopularShareUserListActivity : FragmentActivity()
