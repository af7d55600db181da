package app.common.util

import android.content.Context
import app.common.ContextUtils

/**
 * The activity behind this context, or the context itself when there is none.
 */
fun Context.contextOf(): Context = ContextUtils.getActivity(this) ?: this
