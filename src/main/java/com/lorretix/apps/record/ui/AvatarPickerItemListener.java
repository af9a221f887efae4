/*
 * Dialog item handler that starts either the camera or the gallery picker for a new avatar,
 * choosing by the label text of the tapped option. The camera branch builds the output file path
 * in the activity's photoPath buffer, which AvatarUploadTask later reads. Both branches need
 * mounted external storage and otherwise start nothing.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class AvatarPickerItemListener implements DialogInterface.OnClickListener {
	
	final AvatarPickerClickListener parent;
	private final String storageState;

	AvatarPickerItemListener( AvatarPickerClickListener parent, String storageState ) {
		this.parent = parent;
		this.storageState = storageState;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// Options are matched by their label, so the literals below must stay equal to the entries
		// in dialogOptions or that branch never runs.
		String op = RecordActivity.dialogOptions[ which ];
		if ( op.equals( "拍照" ) ) {
			if ( storageState.equals( Environment.MEDIA_MOUNTED ) ) {
				Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
				// The folder is created first because the camera app is told to write its photo to
				// a file inside it.
				File fdlist = new File( Environment.getExternalStorageDirectory() + "/photo/head/" );
				if ( !fdlist.exists() ) {
					fdlist.mkdirs();
				}
				// The file name is the user's encoded id plus .jpg, so repeated captures for one
				// user reuse the same path.
				parent.activity.unusedText = new StringBuilder( String.valueOf( parent.activity.userEncodeId ) )
						.append( ".jpg" ).toString();
				parent.activity.photoPath.append( Environment.getExternalStorageDirectory() + "/photo/head/" ).append(
						parent.activity.unusedText );
				intent.putExtra( MediaStore.EXTRA_OUTPUT,
						Uri.fromFile( new File( parent.activity.photoPath.toString() ) ) );
				// Android hands request code 222 back with the camera result; the gallery branch
				// uses 333 so the two results can be told apart.
				parent.activity.startActivityForResult( intent, 222 );
			}

		} else if ( op.equals( "相册" ) ) {
			if ( storageState.equals( Environment.MEDIA_MOUNTED ) ) {
				Intent in = new Intent( Intent.ACTION_GET_CONTENT );
				in.addCategory( Intent.CATEGORY_OPENABLE );
				in.setType( "image/*" );
				parent.activity.startActivityForResult( in, 333 );
			}
		} else if ( op.equals( "取消" ) ) {
		}
		// The dialog is dismissed for every option, including cancel and the case where storage is
		// not mounted.
		dialog.dismiss();
	}

}
