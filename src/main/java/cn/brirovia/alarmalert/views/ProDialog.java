/*
 * Shows a dialog built from the proremind layout, whose buttons both save its checkbox state as
 * the notip preference; the positive button also opens a market page. showDialog(true) shows
 * nothing once that preference is set, while showDialog(false) always shows the dialog.
 */
package cn.brirovia.alarmalert.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.brirovia.alarmalert.R;
import cn.brirovia.alarmalert.utils.PreferenceUtil;

public class ProDialog extends AlertDialog.Builder {
	private Context context;
	private PreferenceUtil preferenceutil;

	public ProDialog(Context context) {
		super(context);
		this.context = context;
		preferenceutil = new PreferenceUtil(context);
	}
	public void showDialog(boolean check) {
		if (check && preferenceutil.getnotip()) {
		} else {
			// A fresh builder on the same Context is used, not this one.
			ProDialog dialog = new ProDialog(context);
			LayoutInflater inflate = LayoutInflater.from(context);
			LinearLayout ll = (LinearLayout) inflate
					.inflate(R.layout.proremind, null);
			final CheckBox cb = ll.findViewById(R.id.notip);
			// The checkbox starts from the stored value, so a box ticked earlier appears ticked
			// again.
			cb.setChecked(preferenceutil.getnotip());
			dialog.setView(ll);
			dialog.setPositiveButton(R.string.prook, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (cb.isChecked()) {
								preferenceutil.setnotip(true);
							} else {
								preferenceutil.setnotip(false);
							}

							// The target id is the app's own package name plus .pro: for a package
							// p.q the market page is for p.q.pro.
							Uri u = Uri
									.parse("market://details?id="
											+ context
													.getApplicationContext()
													.getApplicationInfo().packageName
											+ ".pro");

							context.startActivity(new Intent(
									Intent.ACTION_VIEW, u));
						}
					});
			dialog.setNegativeButton(R.string.procancel, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (cb.isChecked()) {
								preferenceutil.setnotip(true);
							} else {
								preferenceutil.setnotip(false);
							}
						}
					});
			dialog.create().show();
		}
	}

}
