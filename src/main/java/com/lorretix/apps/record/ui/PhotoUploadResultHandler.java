/*
 * Handler that takes an upload ResultHolder, copies the uploaded photo's id, URLs and size from
 * its JSON into a result intent, and finishes the activity with result code 1000. The status extra
 * carries res.code on every path, so the caller can tell 0 from a failure. On failure or a parse
 * error, the error and message extras hold the details.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;

import org.json.JSONObject;

class PhotoUploadResultHandler extends Handler {
	
	final PhotoThemeTakeActivity activity;
	
	PhotoUploadResultHandler( PhotoThemeTakeActivity activity ) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage( Message msg ) {
		Intent it = new Intent();
		ResultHolder res = (ResultHolder) msg.obj;
		it.putExtra( "status", res.code );
		if ( res.code == 0 ) {
			try {
				// Expects upload_result to hold photo_id and a thumb_info object with mr_spec_big,
				// mr_square_200, mr_square_100 and big, each with a photo_url; height and width
				// come only from mr_spec_big.
				JSONObject upR = ( (JSONObject) res.data ).getJSONObject( "upload_result" );
				String photoId = upR.getString( "photo_id" );
				JSONObject thumbInfo = upR.getJSONObject( "thumb_info" );
				JSONObject spec = thumbInfo.getJSONObject( "mr_spec_big" );
				String bigP = spec.getString( "photo_url" );
				int h = spec.getInt( "height" );
				int w = spec.getInt( "width" );
				spec = thumbInfo.getJSONObject( "mr_square_200" );
				String middleP = spec.getString( "photo_url" );
				spec = thumbInfo.getJSONObject( "mr_square_100" );
				String smallP = spec.getString( "photo_url" );
				spec = thumbInfo.getJSONObject( "big" );
				String origP = spec.getString( "photo_url" );
				it.putExtra( "photo_id", photoId );
				it.putExtra( "big_url", bigP );
				it.putExtra( "middle_url", middleP );
				it.putExtra( "small_url", smallP );
				it.putExtra( "origin_url", origP );
				it.putExtra( "local_url", activity.currentImagePath );
				it.putExtra( "height", h );
				it.putExtra( "width", w );
			} catch ( Exception e ) {
				e.printStackTrace();
				it.putExtra( "error", e.toString() );
				it.putExtra( "message", "Json string parse error." );
			}
		} else {
			it.putExtra( "error", res.label );
			it.putExtra( "message", res.text );
		}
		activity.setResult( 1000, it );
		activity.finish();
	}
	
}
