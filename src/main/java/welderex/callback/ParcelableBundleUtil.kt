package welderex.callback

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.welderex.framework.repo.media.pojo.AppMediaInfo

// Typed (API 33) reads of the media extras that AppMediaClient puts in the bundle.
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object ParcelableBundleUtil {
    fun getMediaInfo(bundle: Bundle): Parcelable? =
        bundle.getParcelable("extra_key_media_info", AppMediaInfo::class.java)

    fun getMediaInfoList(bundle: Bundle): ArrayList<AppMediaInfo>? =
        bundle.getParcelableArrayList("extra_key_media_list_info", AppMediaInfo::class.java)
}
