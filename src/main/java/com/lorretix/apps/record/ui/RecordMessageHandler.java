/*
 * Main-thread handler for the record screen that acts on message codes sent by background tasks.
 * Code 3 opens the search screen, 170 and 171 show an avatar bitmap sent by AvatarUploadTask and
 * AvatarLoadTask, and 180 fills the profile header and tab counters from a RecordData sent by
 * UserInfoLoader. Any other code only reaches the super call.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordData;

class RecordMessageHandler extends Handler {
	
	final RecordActivity activity;
	
	RecordMessageHandler( RecordActivity activity ) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage( Message msg ) {
		switch ( msg.what ) {
			case 3:
				Intent it_search = new Intent();
				it_search.setClass( activity, RecordSearchActivity.class );
				activity.startActivity( it_search );
				break;
			// Cases 170 and 171 do the same work, and a null bitmap leaves both the image and the
			// loading layout as they are.
			case 170:
				if ( msg.obj != null ) {
					activity.titleImage.setImageBitmap( (Bitmap) msg.obj );
					activity.findViewById( R.id.layout_record_load ).setVisibility( View.GONE );
				}
				break;
			case 171:
				if ( msg.obj != null ) {
					activity.titleImage.setImageBitmap( (Bitmap) msg.obj );
					activity.findViewById( R.id.layout_record_load ).setVisibility( View.GONE );
				}
				break;
			case 180:
				RecordData rd = (RecordData) msg.obj;
				if ( rd != null ) {
					String nameText = rd.nameText;
					String paretText = rd.subtitle;
					String childText = rd.title;
					String schText = rd.firstInfo;
					String ctrText = rd.secondInfo;
					String ideaText = rd.thirdInfo;
					String imgUrl = rd.avatarUrl;
					String sex = rd.gender;

					// The name is cut to 12 and the subtitle to 9 by the activity's ellipsize;
					// null values skip the cut and go to setText as they are.
					if ( nameText != null ) {
						nameText = activity.ellipsize( nameText, 12 );
					}
					if ( paretText != null ) {
						paretText = activity.ellipsize( paretText, 9 );
					}
					
					// The title colour follows gender: "boy" and "girl" each get their own colour,
					// and any other value, null included, gets the default, since equals is called
					// on the literal.
					if ( "boy".equals( sex ) ) {
						activity.labelFifth.setTextColor( activity.getResources().getColor( R.color.male_red_color ) );
					} else if ( "girl".equals( sex ) ) {
						activity.labelFifth.setTextColor( activity.getResources().getColor( R.color.female_blue_color ) );
					} else {
						activity.labelFifth.setTextColor( activity.getResources().getColor( R.color.baby_name_color ) );
					}
					
					activity.labelFirst.setText( nameText );
					activity.labelSecond.setText( paretText );
					activity.labelFifth.setText( childText );
					if ( schText != null ) {
						activity.labelThird.setText( schText );
					}
					if ( ctrText != null ) {
						activity.labelFourth.setText( ctrText );
					}
					// thirdInfo is parsed as an int, so it must be numeric text; a non-zero count
					// gets the highlight colour, while 0 keeps the current colour.
					if ( ideaText != null ) {
						if ( Integer.parseInt( ideaText ) != 0 ) {
							activity.countText.setTextColor( activity.getResources().getColor( R.color.best_color ) );
						}
						activity.countText.setText( ideaText );
					}
					// A drawable that loadDrawable returns at once is set here; the adapter sets
					// any drawable that its callback receives later.
					if ( imgUrl != null && !"".equals( imgUrl ) ) {
						Drawable dR = activity.httpRequester.loadDrawable( imgUrl, activity, true,
								new ImageLoadCallbackAdapter( this ) );
						if ( dR != null ) {
							activity.titleImage.setImageDrawable( dR );
						}
					}
					TextView numTv = (TextView) activity.recordTabView.findViewById( R.id.tab_content_desc );
					// Each tab counter shows "0" when its value is null or empty.
					if ( rd.recordCount != null && !rd.recordCount.equals( "" ) ) {
						numTv.setText( rd.recordCount );
					} else {
						numTv.setText( "0" );
					}
					TextView num2 = (TextView) activity.firstTabView.findViewById( R.id.tab_content_desc );
					if ( rd.firstTotal != null && !rd.firstTotal.equals( "" ) ) {
						num2.setText( rd.firstTotal );
					} else {
						num2.setText( "0" );
					}
					TextView num3 = (TextView) activity.themeTabView.findViewById( R.id.tab_content_desc );
					if ( rd.themeDone != null && !rd.themeDone.equals( "" ) ) {
						// The theme tab shows done over total: themeDone "3" and themeTotal "10"
						// give "3/10".
						num3.setText( rd.themeDone + "/" + rd.themeTotal );
					} else {
						num3.setText( "0" );
					}
					TextView num4 = (TextView) activity.loveTabView.findViewById( R.id.tab_content_desc );
					if ( rd.loveTotal != null && !rd.loveTotal.equals( "" ) ) {
						num4.setText( rd.loveTotal );
					} else {
						num4.setText( "0" );
					}
				}
				break;
			default:
				break;
		}
		// The super call runs for every code, after the switch.
		super.handleMessage( msg );
	}
	
}
