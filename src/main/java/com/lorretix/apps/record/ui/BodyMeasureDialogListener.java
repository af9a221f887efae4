/*
 * Dialog confirm handler that checks the height and weight fields and, when both are filled,
 * builds the activity's themeName from them.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class BodyMeasureDialogListener implements DialogInterface.OnClickListener {
	
	final PhotoThemeTakeActivity activity;
	
	private final TextView locHeight;
	private final TextView locWeight;
	
	BodyMeasureDialogListener( PhotoThemeTakeActivity activity, TextView locHeight, TextView locWeight ) {
		this.activity = activity;
		this.locHeight = locHeight;
		this.locWeight = locWeight;
	}
	
	/*
	 * (non-Javadoc)
	 * @seeandroid.content.DialogInterface.OnClickListener#onClick(android.
	 * content.DialogInterface, int)
	 */
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		final String height = locHeight.getText().toString();
		final String weight = locWeight.getText().toString();
		// Height is checked before weight, so with both empty only the height prompt shows;
		// dismiss is called only once both fields have text.
		if ( height.equals( "" ) ) {
			Toast.makeText( activity, "请输入身高", Toast.LENGTH_SHORT ).show();
		} else {
			if ( weight.equals( "" ) ) {
				Toast.makeText( activity, "请输入体重", Toast.LENGTH_SHORT ).show();
			} else {
				// The format is two string resources joined, filled with height then weight; if
				// the joined format were "%s cm %s kg", inputs 100 and 15 would give "100 cm 15
				// kg".
				activity.themeName = String.format( activity.getResources().getString( R.string.body_format )
						+ activity.getResources().getString( R.string.body_format_suffix ), height, weight );
				dialog.dismiss();
			}
		}
	}
	
}
