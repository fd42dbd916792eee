/*
 * A bottom-anchored share dialog that sends a title, description, URL and image either to one of
 * five app share channels or to the system share sheet. Callers set the public fields;
 * initObserver then adjusts them and the visible channels according to shareType. initData routes
 * every channel view and the close button to onClick, which maps each view id to a channel code
 * for shareTo. shareTo may rebuild the URL for that channel and then calls
 * WelderexAppShareApi.shareWebPage or opens a system chooser.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogShareBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.share.ShareApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.base.AppDispatcherActivity
import java.util.regex.Pattern

class DialogShare : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogShareBinding>(), View.OnClickListener {
    companion object {
        val TAG by lazy { "DialogShare" }
        // 本地位图图片地址
        val LOCAL_SHARE_IMAGE_PATH by lazy {
            // 定义在assets目录中的图片索引
            "file:///android_asset/share_picture.png"
        }
    }

    /**
     * Sent as the share title, with null becoming an empty string in shareWebPage; type "a" falls
     * back to the app name, and types "4" and "5" overwrite it.
     */
    var shareTitle: String? = null

    var shareDescription: String? = null

    var shareUrl: String? = null

    var shareImageUrl: String? = null

    /**
     * Selects the content rules in initObserver and shareTo: "a", "4" and "5" are handled, and any
     * other value leaves the caller's fields unchanged.
     */
    var shareType: String? = null

    var appKey: String? = null

    /**
     * Becomes the title for type "5" and is the text checked for special characters in type "4".
     */
    var soundTitle: String? = null

    /**
     * The dialog is the single listener, so onClick must recognise every id registered here.
     */
    override fun initData() {
        shareByFriendsView.setOnClickListener(this)
        shareByWeixinView.setOnClickListener(this)
        shareByQqView.setOnClickListener(this)
        shareByQzoneView.setOnClickListener(this)
        shareBySinaView.setOnClickListener(this)
        shareBySystemView.setOnClickListener(this)

        fabCloseButton.setOnClickListener(this)
    }

    private fun shareTo(channel: String) {
        // For types "4" and "5", each click rebuilds shareUrl from the clicked channel code and
        // the type, replacing any URL set earlier; other types keep the current shareUrl.
        when(shareType) {
            "4" -> {
                shareUrl = ShareApi.buildShareUri(0, appKey, channel, shareType.toString())
            }
            "5" -> {
                shareUrl = ShareApi.buildShareUri(0L, appKey, channel, shareType.toString())
            }
            "a" -> {
            }
        }
        // Codes come from onClick, e.g. the friends view sends "0", which maps to
        // "wechat_moments".
        val shareCode = when(channel) {
            "4"-> "sina_weibo"
            "3"-> "qq"
            "2"-> "qq_zone"
            "1"-> "wechat_friends"
            "0"-> "wechat_moments"
            else -> null
        }
        // Only channels "0" to "4" have a share code; the system channel "5" hands the URL to the
        // system share sheet, and any other channel returns here without sharing.
        if(shareCode.isNullOrEmpty()) {
            if (channel == "5") startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl ?: ""), shareTitle))
            return
        }
        // Requires the hosting activity to be an AppDispatcherActivity, or the cast throws.
        WelderexAppShareApi.shareWebPage(shareCode,
                (activity as AppDispatcherActivity),
                shareTitle ?: "",
                shareUrl ?: "",
                shareDescription,
                shareImageUrl)
    }

    override fun initView3() {
    }

    override fun initObserver() {
        when(shareType) {
            "a" -> {
                // Keeps a caller-supplied title and falls back to the app name only when it is
                // null; QQ, Qzone and Sina are hidden for this type.
                shareTitle = shareTitle ?: getString(R.string.app_name)
                shareByQqView.visibility = View.GONE
                shareByQzoneView.visibility = View.GONE
                shareBySinaView.visibility = View.GONE
            }
            "4" -> {
                shareTitle = getString(R.string.content_share_easy_typo_title_special)
                val title = soundTitle
                // 去掉标点符号和首尾空白后，检查是否含有私用区/全角字符
                val hasSpecialChars = if (title != null) {
                    // Removes every character in this class, then trims characters at or below a
                    // space from both ends.
                    val stripped = Pattern.compile("['\u02c8/\u00e8\\*,\uf009\uf002\\.\u00e9!\uf00b\uf007\u02cc\u00e0\u201a)'(`~!@#\$%^*()_+=|{}':;',///\"//[//].<>/?~\uff01@#\uffe5%\u2026\u2026*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f \u00b7-]")
                            .matcher(title).replaceAll("").trim { it <= ' ' }
                    // True when at least one character lies in the range U+E000 to U+FF5E; e.g.
                    // "abc" leaves "abc", no match, so the description stays as the caller set it.
                    Pattern.compile("[\\uE000-\\uFF5E]+").matcher(stripped.trim { it <= ' ' }).find()
                } else {
                    false
                }
                if (hasSpecialChars) {
                    shareDescription = getString(R.string.content_share_easy_typo_title_special)
                }
                // Uses the app environment channel; shareTo replaces this URL with the clicked
                // channel's URL.
                shareUrl = ShareApi.buildShareUri(0, appKey, WelderexAppEnvApi.channel, "4")
            }
            "5" -> {
                shareTitle = soundTitle
                shareDescription = getString(R.string.content_share_sound_description)
                getString(R.string.content_share_sound_image_url, "sw_gjxhdzd")
                // Points to the bundled asset image rather than a remote URL.
                shareImageUrl = LOCAL_SHARE_IMAGE_PATH
            }
            else -> {
                // 默认显示一般的分享内容
            }
        }
        // Anchors the window to the bottom of the screen.
        dialog!!.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        val metrics = resources.displayMetrics
        // Full screen width with wrap-content height.
        return Triple(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    private val shareByFriendsView: LinearLayout by lazy { dataBinding.includeShareChanels.shareByFriends }
    private val shareByWeixinView: LinearLayout by lazy { dataBinding.includeShareChanels.shareByWeixin }
    private val shareByQqView: LinearLayout by lazy { dataBinding.includeShareChanels.shareByQq }
    private val shareByQzoneView: LinearLayout by lazy { dataBinding.includeShareChanels.shareByQzone }
    private val shareBySinaView: LinearLayout by lazy { dataBinding.includeShareChanels.shareBySina }
    private val shareBySystemView: LinearLayout by lazy { dataBinding.includeShareChanels.shareBySystem }

    /**
     * Null views and unknown ids fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_by_friends -> {
                shareTo("0")
            }
            R.id.share_by_weixin -> {
                shareTo("1")
            }
            R.id.share_by_qq -> {
                shareTo("3")
            }
            R.id.share_by_qzone -> {
                shareTo("2")
            }
            R.id.share_by_sina -> {
                shareTo("4")
            }
            R.id.share_by_system -> {
                shareTo("5")
            }
            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    /**
     * Resolved lazily from the binding, so it is only available after the binding exists.
     */
    private val fabCloseButton: Button by lazy { dataBinding.fabClose }
}
