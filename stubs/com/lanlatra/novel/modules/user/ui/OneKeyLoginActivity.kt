/*
 * Stand-in for the one-key sign-in service: route /user/login. One tap signs in the one local
 * member that the API server knows.
 */
package com.lanlatra.novel.modules.user.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R

class OneKeyLoginActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_login)
        findViewById<View>(R.id.btn_login).setOnClickListener {
            User.login(User(LOCAL_MEMBER_ID, LOCAL_MEMBER_NICKNAME, ""))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val LOCAL_MEMBER_ID = 1
        const val LOCAL_MEMBER_NICKNAME = "本机用户"
    }
}
