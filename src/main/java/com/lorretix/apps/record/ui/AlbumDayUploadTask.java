/*
 * Uploads the photos of one album day to the server, one multipart POST per photo, and reports
 * progress and completion to the adapter's handler. The day's imgdate is read from the activity's
 * records at position. The matching photos' local paths replace owner.adapter.records, and each
 * path is sent with a fixed set of form fields. A JSON reply with status "0" has its photo id and
 * thumbnail URLs saved through RecordManager. The connection, boundary (sessionId), path list and
 * handler all live on owner.adapter and are shared with it; message 130 with selectId is sent
 * after the loop or after a caught URL, I/O or JSON error.
 */
package com.lorretix.apps.record.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.api.RecordManager;
import com.lorretix.apps.record.model.RecordPhoto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumDayUploadTask implements Runnable {
	final MoreClickListener owner;
	/**
	 * Index into owner.adapter.activity.records; it picks the album day and is read again for
	 * every progress message.
	 */
	private final int position;
	/**
	 * Echoed back as upselectid in every progress bundle and as obj in the completion message.
	 */
	private final int selectId;

	AlbumDayUploadTask(MoreClickListener owner, int position, int selectId) {
		this.owner = owner;
		this.position = position;
		this.selectId = selectId;
	}

	@Override
	public void run() {
		// Gives this worker thread a message queue; the looper is quit before Looper.loop at the
		// end, so the thread finishes after the uploads.
		Looper.prepare();
		try {

			// imgdate both selects the photos and is sent below as the create_ts field.
			String imgDate = (String) ((Map) owner.adapter.activity.records.get(position)).get("imgdate");
			ArrayList<RecordPhoto> pics = RecordManager.getInstance(owner.adapter.activity).
					getPhotosByAlbumDay(imgDate,
							PrefsUtils.getString(owner.adapter.activity, "user_encode_id"));
			// When the lookup returns null or no photos, adapter.records is left as it was, and
			// the loop below uploads whatever paths it already holds.
			if ( pics != null && pics.size() > 0 ) {
				owner.adapter.records = new ArrayList<String>();
				for( int i = 0; i < pics.size(); i++ ) {
					owner.adapter.records.add( pics.get(i).localPath );
				}
			}

			// upTime indexes both adapter.records and pics; when the list was just rebuilt from
			// pics, the two line up one to one.
			for (int upTime = 0; upTime < owner.adapter.records.size(); upTime++) {

				StringBuffer sb = new StringBuffer();
				sb.toString().getBytes();
				// The endpoint can be overridden by the record.photo.upload.url system property.
				URL url = new URL(System.getProperty("record.photo.upload.url", "https://upload.example/api/api.php?action=photo_ApiPhotoAction_upload"));
				// The connection is stored on the adapter and replaced on each pass, so the
				// adapter only ever holds the current photo's connection.
				owner.adapter.connection = (HttpURLConnection) url.openConnection();
				// Timeouts are in milliseconds: 200 s to read and 500 s to connect.
				owner.adapter.connection.setReadTimeout(200000);
				owner.adapter.connection.setConnectTimeout(500000);
				owner.adapter.connection.setDoInput(true);
				owner.adapter.connection.setDoOutput(true);
				owner.adapter.connection.setUseCaches(false);
				owner.adapter.connection.setRequestMethod("POST");
				owner.adapter.connection.setRequestProperty("connection", "keep-alive");
				owner.adapter.connection.setRequestProperty("Charsert", "UTF-8");// 编码格式
				// sessionId is the multipart boundary; every part below opens with "--" plus this
				// value and the body closes with "--" value "--", so all of these must match.
				owner.adapter.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary="
						+ owner.adapter.sessionId);
				StringBuffer sb1 = new StringBuffer();
				// Each name becomes one text part; privacy, first_id, topic_id, topic, description
				// and session_id match no branch below and are sent with an empty value.
				String[] contentform = {"privacy","first_id","topic_id","topic","description","session_id","place",
						"type1","sync_sina","sync_weixin","sync_renren","sync_tx","longitude","latitude","login_string","client_type","create_ts"};
				for (int i = 0; i < contentform.length; i++) {

					sb1.append("--");
					sb1.append(owner.adapter.sessionId); // 发送表单数据 必须和定义的一致
					sb1.append("\r\n");
					sb1.append("Content-Disposition: form-data; name=\""+contentform[i]+"\"\r\n");
					sb1.append("Content-Type: text/plain; charset=UTF-8\r\n");
					sb1.append("Content-Transfer-Encoding: 8bit\r\n");
					sb1.append("\r\n");
					if ("login_string".equals(contentform[i])) {
						sb1.append(PrefsUtils.getString(owner.adapter.activity, "login_string"));
					} else if ("type1".equals(contentform[i])) {
						sb1.append("0");
					}else if ("sync_sina".equals(contentform[i])) {
						sb1.append("0");
					}else if ("sync_weixin".equals(contentform[i])) {
						sb1.append("0");
					}else if ("sync_renren".equals(contentform[i])) {
						sb1.append("0");
					}else if ("sync_tx".equals(contentform[i])) {
						sb1.append("0");
					}else if ("longitude".equals(contentform[i])) {
						sb1.append( "0" );
					}else if ("latitude".equals(contentform[i])) {
						sb1.append("0");
					}else if ("client_type".equals(contentform[i])) {
						sb1.append("android");
					}else if ("create_ts".equals(contentform[i])) {
						sb1.append(imgDate);
					}else if ("place".equals(contentform[i])) {
						sb1.append( "上传地址自己算" );
					}
					sb1.append("\r\n");
				}
				DataOutputStream outputStream = new DataOutputStream(owner.adapter.connection
						.getOutputStream());
				// String.getBytes() here and below uses the platform default charset.
				outputStream.write(sb1.toString().getBytes());

				// 发送文件数据
				String path = (String) owner.adapter.records.get(upTime);
				File file = new File(path);
				StringBuffer filesb = new StringBuffer();
				filesb.append("--");
				filesb.append(owner.adapter.sessionId);
				filesb.append("\r\n");
				filesb.append("Content-Disposition: form-data; name=\"upload_file\";filename=\""
						+ file.getName() + "\"\r\n");
				filesb.append("Content-Type:image/pjpeg\r\n\r\n");
				byte[] data = filesb.toString().getBytes();
				outputStream.write(data);
				DataInputStream dis = new DataInputStream(new FileInputStream(file));
				try {
				int bytes = 0;
				byte[] bufferOut = new byte[1024 * 4];
				int sumRead = 0;
				int length = 0;

				// Progress is the percent of the file sent so far: a 10000-byte file read in
				// 4096-byte chunks gives 40, 81 and 100 after its three reads. An empty file ends
				// the loop at once, so the division is never reached with a zero length.
				while ((bytes = dis.read(bufferOut)) != -1) {
					outputStream.write(bufferOut, 0, bytes);
					sumRead += bytes;
					length = (int) (((float) sumRead / file.length()) * 100);
					Message message = new Message();
					message.what = 101;

					Bundle bd = new Bundle();
					bd.putString("tv",
							length + "%第" + (upTime + 1) + "张照片上传");
					// "leng" is the size of this chunk only, not the running total.
					bd.putFloat("leng", bytes);
					bd.putInt("upselectid", selectId);
					// protag and tvtag are two distinct hashes of the record's imglastsynctime,
					// suffixed with 1 and 2, tying each message to this day's entry.
					bd.putString(
							"protag",
							HashUtil.hash(((Map) owner.adapter.activity.records
									.get(position)).get("imglastsynctime")
									+ "1"));
					bd.putString(
							"tvtag",
							HashUtil.hash(((Map) owner.adapter.activity.records
									.get(position)).get("imglastsynctime")
									+ "2"));
					message.setData(bd);
					message.obj = length + "%第" + (upTime + 1) + "张照片上传";
					message.obj = bytes;
					// One message is sent per chunk read, so a large file sends many.
					owner.adapter.handler.sendMessage(message);

				}
				} finally {
					// The file stream is closed even when writing to the connection throws.
					dis.close();
				}

				// 请求结束标志
				outputStream.write("\r\n".getBytes());
				String end_data = "--" + owner.adapter.sessionId + "--" + "\r\n";
				outputStream.write(end_data.getBytes());
				outputStream.flush();
				// The request body must be complete before getInputStream reads the response.
				outputStream.close();

				// 获得响应流
				BufferedReader br = new BufferedReader(new InputStreamReader(owner.adapter.connection
						.getInputStream()));
				StringBuffer content = new StringBuffer();
				String line = "";
				// readLine strips line breaks, so the JSON text is rebuilt without them.
				while ((line = br.readLine()) != null) {
					content.append(line);
				}

				// An empty response skips the update and moves on to the next photo.
				if (content != null && content.length() > 0) {
					JSONObject json = new JSONObject(content.toString());
					// 请求返回码0表示成功，其他表示失败
					if (json.getString("status").equals("0")) {
						JSONObject uploadResult = json.getJSONObject("upload_result");
						String photoId = uploadResult.getString("photo_id");
						JSONObject thumbInfo = uploadResult.getJSONObject("thumb_info");
						JSONObject smallJson = thumbInfo.getJSONObject("mr_spec_big");
						String smallUrl = smallJson.getString("photo_url");
						JSONObject squareJson = thumbInfo.getJSONObject("mr_square_200");
						String squareUrl = squareJson.getString("photo_url");
						JSONObject mSquareJson = thumbInfo.getJSONObject("mr_square_100");
						String mSquareUrl = mSquareJson.getString("photo_url");
						JSONObject bigJson = thumbInfo.getJSONObject("big");
						String bigUrl = bigJson.getString("photo_url");
						//当接口返回成功并且返回photo_id时，更新本地photo_id和上传状态
						if (pics != null && upTime < pics.size()) {
							RecordManager.getInstance(owner.adapter.activity.getApplicationContext()).updatePhotoInfo(
									pics.get(upTime).status,
									owner.adapter.activity.userEncodeId,
									photoId, smallUrl, squareUrl, mSquareUrl, bigUrl );
						}
					} else {
						if ( upTime == owner.adapter.records.size() ) {
							Message message = new Message();
							message.what = 130;
							message.obj = selectId;
							owner.adapter.handler.sendMessage(message);
						}
					}
				}
			}
			// Sent once every path has been handled, whatever each reply said.
			Message message = new Message();
			message.what = 130;
			message.obj = selectId;
			owner.adapter.handler.sendMessage(message);

			Looper.myLooper().quit();
			Looper.loop();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			sendUploadDone();
		} catch (IOException e) {
			e.printStackTrace();
			sendUploadDone();
		} catch (JSONException e) {
			e.printStackTrace();
			sendUploadDone();
		}

	}

	/**
	 * Builds the same completion message as the normal path: what 130 with selectId as obj.
	 */
	private void sendUploadDone() {
		Message message = new Message();
		message.what = 130;
		message.obj = selectId;
		owner.adapter.handler.sendMessage(message);
	}

}
