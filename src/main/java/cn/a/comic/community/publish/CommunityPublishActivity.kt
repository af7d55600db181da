package cn.a.comic.community.publish

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/communityPublish. This part of the app gives the screen no content.
 */
class CommunityPublishActivity : FragmentActivity()
