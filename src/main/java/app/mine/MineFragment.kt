/*
 * Customizes the inherited profile screen after BaseMineFragment builds it: several entry rows are
 * hidden, two rows get new labels, and clicks are routed through ARouter. The comment row and the
 * find-book feedback row both open the same community publish route and differ only in the
 * position extra, 1 versus 0. The gender row opens user info for a logged-in user and starts login
 * otherwise.
 */
package app.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.view.binding.bindView
import base.util.startLogin
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R
import novel.ui.mine.BaseMineFragment

class MineFragment : BaseMineFragment() {
    private val historyContainer by bindView<View>(R.id.fl_history)
    private val historyTwoView by bindView<View>(R.id.id_his_2)
    private val downloadManagerView by bindView<View>(R.id.fl_download_manager)
    private val genderView by bindView<View>(R.id.ll_gender_click)
    private val feedbackFindBookView by bindView<View>(R.id.fl_feedback_findbook)
    private val helpFeedbackView by bindView<View>(R.id.fl_help_feedback)
    private val feedbackFindBookText by bindView<TextView>(R.id.idv2_tv_feedback_findbook)
    private val myCommentView by bindView<LinearLayout>(R.id.fl_my_comment)

    override fun initView() {
        super.initView()
        historyContainer.visibility = View.GONE
        historyTwoView.visibility = View.GONE
        genderView.visibility = View.GONE
        helpFeedbackView.visibility = View.GONE //帮助与反馈功能
        downloadManagerView.visibility = View.GONE //先屏蔽当前的下载功能
        feedbackFindBookText.text = "我的发布" //修改反馈找书功能为我的发布
        genderView.setOnClickListener { v ->
            val context = v.context
            if (User.isLogin()) {
                ARouter.getInstance().build("/user/info").navigation(this@MineFragment.context)
            } else {
                context.startLogin()
            }
        }
        // This assumes the comment row's first child is a TextView. Any other child type makes the
        // cast throw ClassCastException.
        val textView = myCommentView.getChildAt(0) as TextView
        textView.text="我的漫评"
        myCommentView.setOnClickListener(MyReviewsClickListener)
        feedbackFindBookView.setOnClickListener(MyPostsClickListener)

    }

    /**
     * These listeners are stateless objects, so one instance is shared by every fragment. They
     * call navigation() without passing a context.
     */
    object MyReviewsClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            val postcard = ARouter.getInstance().build("/index/community_mine_publish")
            postcard.withInt("position",1)
            postcard.navigation()
        }
    }
    object MyPostsClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            val postcard = ARouter.getInstance().build("/index/community_mine_publish")
            postcard.withInt("position",0)
            postcard.navigation()
        }
    }
}
