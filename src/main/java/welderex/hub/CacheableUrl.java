/*
 * Serves as a cache key for a URL given either as a URL object or as a string, paired with the
 * default header configuration. Equality, hashing and digest bytes all come from the same URL
 * text, so a URL object and a string with identical text form equal keys. The digest bytes,
 * escaped form and hash are computed on first use and reused afterward.
 */
package welderex.hub;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;
import java.security.MessageDigest;

/**
 * {@link CacheableUrl}（可缓存的URL）是一个{@link CacheKey}，按 URL 字符串与请求头配置判等并写入摘要。
 */
public final class CacheableUrl implements CacheKey {
	public final HeaderConfig signature;    // 参与判等的请求头配置
	@Nullable
	public final String stringUrl;             // 字符串格式URI 内容
	@Nullable
	public final URL url;              // 请求的URL
	@Nullable
	public volatile byte[] cachedBytes;
	@Nullable
	public String encodedUrl;
	@Nullable
	public URL parsedUrl;
	public int hash;                   // 缓存的哈希值，0 表示尚未计算

	/**
	 * Rejects a null URL up front, so toUrlString can always fall back to it when no string was
	 * given.
	 */
	public CacheableUrl(URL url) {
		HeaderConfig header = HeaderConfig.DEFAULT;
		Preconditions.checkNotNull(url);
		this.url = url;
		this.stringUrl = null;
		Preconditions.checkNotNull(header);
		this.signature = header;
	}

	/**
	 * Rejects null or empty text with IllegalArgumentException; the URL field stays null in this
	 * form.
	 */
	public CacheableUrl(String url) {
		HeaderConfig header = HeaderConfig.DEFAULT;
		this.url = null;
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("Must not be null or empty");
		} else {
			this.stringUrl = url;
			Preconditions.checkNotNull(header);
			this.signature = header;
		}
	}

	@Override
	public void updateDigest(@NonNull MessageDigest messageDigest) {
		if (cachedBytes == null) {
			cachedBytes = toUrlString().getBytes(CHARSET);
		}

		messageDigest.update(cachedBytes);
	}

	public String toUrlString() {
		String result = stringUrl;
		if (result == null) {
			URL source = url;
			Preconditions.checkNotNull(source);
			result = source.toString();
		}
		return result;
	}

	public String getEscapedUrl() {
		if (TextUtils.isEmpty(encodedUrl)) {
			String result = stringUrl;
			if (TextUtils.isEmpty(result)) {
				URL source = url;
				Preconditions.checkNotNull(source);
				result = source.toString();
			}
			// Leaves the listed reserved characters such as / : ? & = unescaped and
			// percent-encodes the rest, so a space becomes %20; the result is kept in encodedUrl
			// for later calls.
			encodedUrl = Uri.encode(result, "@#&=*+-_.,:!?()/~'%;$");
		}
		return encodedUrl;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof CacheableUrl) {
			CacheableUrl other = (CacheableUrl) o;
			result = this.toUrlString().equals(other.toUrlString())
					&& this.signature.equals(other.signature);
		}
		return result;
	}

	@Override
	public int hashCode() {
		if (hash == 0) {
			hash = toUrlString().hashCode();
			// Combines as urlText.hashCode() * 31 + signature.hashCode(), using the same two
			// values that equals compares.
			hash = hash * 31 + signature.hashCode();
		}
		return hash;
	}

	@Override
	public String toString() {
		return toUrlString();
	}
}
