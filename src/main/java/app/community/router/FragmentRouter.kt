/*
 * Looks up fragments by ARouter path and casts the result to a nullable Fragment. Each of the four
 * getters fixes one community page path.
 */
package app.community.router

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

object FragmentRouter {
    fun getFragment(path: String): Fragment? {
        return ARouter.getInstance().build(path).navigation() as Fragment?
    }

    fun getMainFragment() = getFragment("/index/pageMain")

    fun getShareFragment() = getFragment("/index/pageShare")

    fun getCircleFragment() = getFragment("/index/pageCircle")

    fun getMeFragment() = getFragment("/index/pageMe")
}
