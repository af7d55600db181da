package app.global.context

import android.content.Context
import common.app.AppContext

/**
 * The application's context.
 */
fun appContext(): Context = AppContext.getContext()
