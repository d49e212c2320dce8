package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tornebex.battery.live.ui.activities.WebActivity

/** Opens [url] in the app's WebActivity, from the top activity when there is one. */
fun openWebPage(url: String, title: String) {
    val context: Context = ActivityUtils.getTopActivity() ?: Utils.getApp()
    val intent = Intent(context, WebActivity::class.java)
        .putExtra(WebActivity.WEB_URL_KEY, url)
        .putExtra(WebActivity.WEB_TITLE_KEY, title)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
