package cn.a.comic.community.mine

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/community_mine_publish. This part of the app gives the screen no content.
 */
class CommunityMineActivity : FragmentActivity()
