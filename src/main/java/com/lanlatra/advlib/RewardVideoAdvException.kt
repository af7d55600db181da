package com.lanlatra.advlib

/**
 * A reward video failed to load; posted to the crash report.
 */
class RewardVideoAdvException(val code: Int, msg: String?) : Exception("reward video error $code: $msg")
