/*
 * View binding for the contact-us dialog layout. inflate builds the layout and hands it to bind,
 * which looks up seven child views by ID in a fixed order and throws on the first one that is
 * missing. The root, the close icon and two of the text views are kept as fields; the rest are
 * only checked for presence.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class ContactUsDialogBinding implements ViewBinding {
	@NonNull
	public final FrameLayout root;
	@NonNull
	public final ImageView ivClose;
	@NonNull
	public final TextView tvContactCustomerService;
	@NonNull
	public final TextView tvSaveWeixinCode;

	public ContactUsDialogBinding(
			@NonNull final FrameLayout rootView,
			@NonNull final ImageView ivClose,
			@NonNull final TextView tvContactCustomerService,
			@NonNull final TextView tvSaveWeixinCode) {
		this.root = rootView;
		this.ivClose = ivClose;
		this.tvContactCustomerService = tvContactCustomerService;
		this.tvSaveWeixinCode = tvSaveWeixinCode;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}

	@NonNull
	public static ContactUsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
		// Inflates without a parent, so the root is not attached and gets no layout params from a
		// parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ContactUsDialogBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent) {
		// Always inflates with attach set to false and adds the view by hand, so the binding's
		// root is the layout's own FrameLayout rather than the parent. When attachToParent is true
		// the parent must be non-null, or addView throws NullPointerException.
		final View root = inflater.inflate(R.layout.dialog_layout_contact_us, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ContactUsDialogBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before searching, so breaking out of this labeled block
		// leaves the missing view's ID for the error message.
		missingId:
		{
			id = R.id.iv_close;
			final ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.iv_weixin_code;
			final ImageView ivWeixinCode = ViewBindings.findChildViewById(rootView, id);
			if (ivWeixinCode == null) {
				break missingId;
			}

			id = R.id.scan_code_add_weixin;
			final TextView scanCodeAddWeixin = ViewBindings.findChildViewById(rootView, id);
			if (scanCodeAddWeixin == null) {
				break missingId;
			}

			id = R.id.tv_contact_customer_service;
			final TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
			if (tvContactCustomerService == null) {
				break missingId;
			}

			id = R.id.tv_contact_us;
			final TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
			if (tvContactUs == null) {
				break missingId;
			}

			id = R.id.tv_contact_us_hint;
			final AppCompatTextView tvContactUsHint = ViewBindings.findChildViewById(rootView, id);
			if (tvContactUsHint == null) {
				break missingId;
			}

			id = R.id.tv_save_weixin_code;
			final TextView tvSaveWeixinCode = ViewBindings.findChildViewById(rootView, id);
			if (tvSaveWeixinCode == null) {
				break missingId;
			}

			// The root is cast to FrameLayout, so binding a view of another type throws
			// ClassCastException.
			return new ContactUsDialogBinding(
					(FrameLayout) rootView,
					ivClose,
					tvContactCustomerService,
					tvSaveWeixinCode);
		}
		// The message gives the full resource name in package:type/entry form, such as the
		// iv_close id.
		final String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
