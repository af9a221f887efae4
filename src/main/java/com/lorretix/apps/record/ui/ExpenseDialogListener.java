/*
 * Dialog confirm handler that checks the item-name and price fields and, when both are filled,
 * builds the activity's themeName from them.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class ExpenseDialogListener implements DialogInterface.OnClickListener {
	
	final PhotoThemeTakeActivity activity;
	
	private final TextView locName;
	private final TextView locPrice;
	
	ExpenseDialogListener( PhotoThemeTakeActivity activity, TextView locName, TextView locPrice ) {
		this.activity = activity;
		this.locName = locName;
		this.locPrice = locPrice;
	}
	
	/*
	 * (non-Javadoc)
	 * @seeandroid.content.DialogInterface.OnClickListener#onClick(android.
	 * content.DialogInterface, int)
	 */
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		final String name = locName.getText().toString();
		final String price = locPrice.getText().toString();
		// The name is checked before the price, so with both empty only the name prompt shows;
		// dismiss is called only once both fields have text.
		if ( name.equals( "" ) ) {
			Toast.makeText( activity, "请输入你买了什么东西", Toast.LENGTH_SHORT ).show();
		} else {
			if ( price.equals( "" ) ) {
				Toast.makeText( activity, "请输入花费了多少钱", Toast.LENGTH_SHORT ).show();
			} else {
				// The format is two string resources joined, filled with name then price; if the
				// joined format were "%s cost %s", inputs "milk" and "20" would give "milk cost
				// 20".
				activity.themeName = String.format( activity.getResources().getString( R.string.expense_format )
						+ activity.getResources().getString( R.string.expense_format_suffix ), name, price );
				dialog.dismiss();
			}
		}
	}
	
}
