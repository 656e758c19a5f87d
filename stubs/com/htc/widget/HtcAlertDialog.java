/*
 * Stand-in for the maker's alert dialog library, which can't be had: an android.app.AlertDialog
 * and a builder with the members that SplitterDialog calls.
 */
package com.htc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class HtcAlertDialog extends AlertDialog {

	protected HtcAlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private Drawable mIcon;
		private CharSequence mTitle;
		private View mView;
		private CharSequence mNeutralText;
		private DialogInterface.OnClickListener mNeutralListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setIcon(Drawable icon) {
			mIcon = icon;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setView(View view) {
			mView = view;
			return this;
		}

		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNeutralText = text;
			mNeutralListener = listener;
			return this;
		}

		public HtcAlertDialog create() {
			HtcAlertDialog dialog = new HtcAlertDialog(mContext);
			dialog.setIcon(mIcon);
			dialog.setTitle(mTitle);
			dialog.setView(mView);
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
			return dialog;
		}

		public HtcAlertDialog show() {
			HtcAlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
