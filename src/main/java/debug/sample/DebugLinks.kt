/*
 * Adds a delayed test navigation to the splash screen that runs only on the PCLM10 and PFDM00
 * device models. The constant in the when expression picks the target: a routed screen, some with
 * sample data from SampleData, or a web link opened through openLink and startViewIntent. With the
 * constant at 0, no branch matches and nothing happens.
 */
package debug.sample

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.annotation.NonNull
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.ui.SplashActivity
import common.app.AppContext

private fun Context.openLink(s: String?) {
    startViewIntent(this, s)
}

/**
 * Builds an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK, so the given context does not have to
 * be an activity. Links starting with "http" are started directly; any other link starts only if
 * an activity resolves it. Any exception from parsing or starting is caught and ignored.
 */
private fun startViewIntent(@NonNull context: Context, link: String?) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null link gives null here, which fails the == true check, so it goes to the resolve
        // branch.
        if (link?.startsWith("http") == true) {
            context.startActivity(intent)
        } else if (context.packageManager.resolveActivity(
                intent, PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        ) {
            context.startActivity(intent)
        }
    } catch (e: Exception) {
    }
}

fun SplashActivity.onCreateTest() {
    // Hook for debug-time startup logic; intentionally empty.
}

internal fun SplashActivity.testPage() {
    Build.MODEL.let { model ->
        if (model == "PCLM10" || model == "PFDM00") {
            // The chosen navigation runs 500 ms after testPage is called.
            postDelayed(Runnable {
                // Set this constant to 1–7 or 999 to choose a target; 0 falls through to the empty
                // else.
                when (0) {
                    1 -> ARouter.getInstance().build("/reader/detail")
                        .withLong("book_id", 137L)
                        .withParcelable("coll_book", SampleData.sampleCollBook())
                        .navigation(AppContext.getContext())
                    // Starts the screen with request code 102, so the result comes back to this
                    // activity.
                    2 -> ARouter.getInstance().build("/comment/sublist")
                        .withParcelable("comment", SampleData.sampleComment())
                        .navigation(this, 102)
                    3 -> ARouter.getInstance().build("/reader/more_setting").navigation(getContext())
                    4 -> ARouter.getInstance().build("/comment/book_review")
                        .withInt("user_id", User.getInstance().id)
                        .navigation(getContext())
                    5 -> ARouter.getInstance().build("/search/add_findbook").navigation(getContext())
                    6 -> ARouter.getInstance().build("/search/findbook_list").navigation(getContext())
                    7 -> ARouter.getInstance().build("/community/main").navigation(getContext())
                    999 -> {
                        openLink(
                            "https://share.example/debug"
                        )
                    }
                    else -> {
                    }
                }
            }, 500L)
        }
    }
}
