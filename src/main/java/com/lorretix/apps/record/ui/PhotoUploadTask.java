/*
 * Uploads the local photos of one album day as multipart POST requests on a background thread,
 * using one connection per file and reporting through the adapter's handler. It reads the day's
 * timestamp from recordList, asks RecordManager for that day's photos and stores their local paths
 * in adapter.uploadPaths. For each path it writes a fixed set of text form fields, then the file
 * part, then the closing boundary. It reads the JSON reply and, on status "0", records the
 * returned photo id and thumbnail URLs through RecordManager. Progress is sent as message 101 and
 * completion or failure as 130, both carrying the cell index selectId.
 */
package com.lorretix.apps.record.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.api.RecordManager;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 上传图片
 * </p>
 * 
 */
class PhotoUploadTask implements Runnable {

  final UploadClickListener listener;
  /**
   * selectId is the index into activity.items of the cell to update, which UploadClickListener
   * sets to position + 2.
   */
  private final int selectId;
  private final int position;

  PhotoUploadTask(UploadClickListener listener, int position, int selectId) {
    this.listener = listener;
    this.position = position;
    this.selectId = selectId;
  }

  public void run() {
    // 在没有消息队列的线程中创建Handler对象,则需要如下
    Looper.prepare();
    // 获取要上传的图片
    try {
      String timeStamp = (String) listener.adapter.activity.recordList.get(position).get("imgdate");
      ArrayList<RecordPhoto> photos =
          RecordManager.getInstance(listener.adapter.activity).getPhotosByAlbumDay(timeStamp,
              PrefsUtils.getString(listener.adapter.activity, "user_encode_id"));
      // uploadPaths is replaced only when the day has photos; otherwise the existing adapter list
      // is used as it stands.
      if (photos != null && photos.size() > 0) {
        listener.adapter.uploadPaths = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
          listener.adapter.uploadPaths.add(photos.get(i).localPath);
        }
      }
      // uploadPaths and connection are adapter fields, shared by every upload thread started from
      // the same adapter.
      int size = listener.adapter.uploadPaths.size();
      for (int k = 0; k < size; k++) {
        StringBuffer contentBody = new StringBuffer();
        contentBody.toString().getBytes();
        // 创建一个URL对象
        URL url = new URL(System.getProperty("record.photo.upload.url", "https://upload.example/api/api.php?action=photo_ApiPhotoAction_upload"));
        // A new connection is opened per photo, with a 200 s read timeout and a 500 s connect
        // timeout; the endpoint can be overridden through the system property
        // record.photo.upload.url.
        listener.adapter.connection =
            (HttpURLConnection) url.openConnection();
        // 读取超时
        listener.adapter.connection.setReadTimeout(200000 * 1);
        // 连接超时
        listener.adapter.connection.setConnectTimeout(500000 * 1);
        // 设置允许访问
        listener.adapter.connection.setDoInput(true);
        // 设置允许修改
        listener.adapter.connection.setDoOutput(true);
        // 设置不予许使用缓存
        listener.adapter.connection.setUseCaches(false);

        // 使用Post方法
        listener.adapter.connection.setRequestMethod("POST");
        // 设置维持长连接
        listener.adapter.connection.setRequestProperty("connection", "keep-alive");
        // 设置文件字符集：
        listener.adapter.connection.setRequestProperty("Charsert", "UTF-8");
        // 设置文件类型：
        listener.adapter.connection.setRequestProperty("Content-Type", "multipart/form-data;"
            + " boundary=" + listener.adapter.boundary);

        // Each name becomes a text part. login_string, client_type and create_ts carry real
        // values, type1, the sync fields and the coordinates send 0, and the other seven names get
        // the same fixed Chinese text.
        String[] text = {"privacy", "first_id", "topic_id", "topic", "description",
            "session_id", "place", "type1","sync_sina", "sync_weixin",
            "sync_renren", "sync_tx","longitude", "latitude",	"login_string",
            "client_type" ,"create_ts" };
        // 发送表单字段
        StringBuffer sbody = new StringBuffer();
        for (int i = 0; i < text.length; i++) {
          // 开头部分
          sbody.append("--");
          // Each part opens with -- plus adapter.boundary and CRLF, and its headers end with an
          // empty line before the value, as multipart/form-data requires.
          sbody.append(listener.adapter.boundary);
          sbody.append("\r\n");

          sbody.append("Content-Disposition: form-data; name=\"" + text[i] + "\"" + "\r\n");
          sbody.append("Content-Type: text/plain; charset=UTF-8\r\n");
          sbody.append("Content-Transfer-Encoding: 8bit\r\n");
          sbody.append("\r\n");
          if("login_string".equals(text[i])){
            sbody.append(PrefsUtils.getString(listener.adapter.activity,
                "login_string"));
          }else if("type1".equals(text[i])){
            sbody.append("0");
          }else if("sync_sina".equals(text[i])){
            sbody.append("0");
          }else if("sync_weixin".equals(text[i])){
            sbody.append("0");
          }else if("sync_renren".equals(text[i])){
            sbody.append("0");
          }else if("sync_tx".equals(text[i])){
            sbody.append("0");
          }else if("longitude".equals(text[i])){
            sbody.append("0");
          }else if("latitude".equals(text[i])){
            sbody.append("0");
          }else if("client_type".equals(text[i])){
            sbody.append("android");
          }else if("create_ts".equals(text[i])){
            sbody.append(timeStamp);
          }else{
            sbody.append("上传本地图片");
          }
         
          // 添加换行符和结尾
          sbody.append("\r\n");
        }
        DataOutputStream os =
            new DataOutputStream(listener.adapter.connection.getOutputStream());
        // getBytes() encodes the form text, including the Chinese value, in the platform default
        // charset, which on Android is UTF-8.
        os.write(sbody.toString().getBytes());
        String uploadFile = listener.adapter.uploadPaths.get(k);
        // 得到该图片的绝对路径
        File file = new File(uploadFile);
        StringBuffer sb = new StringBuffer();
        sb.append("--");
        sb.append(listener.adapter.boundary);
        sb.append("\r\n");
        // The file goes in a part named upload_file, carrying the photo's own file name.
        sb.append("Content-Disposition: form-data; name=\"upload_file\"" + ";filename=\""
            + file.getName() + "\"\r\n");
        sb.append("Content-Type:image/pjpeg\r\n\r\n");

        // 写到服务器
        os.write(sb.toString().getBytes());
        FileInputStream is = new FileInputStream(file);

        DataInputStream dis = new DataInputStream(is);
        try {
        // The file is copied to the request in 4 KB chunks, with one progress message per chunk.
        byte[] bytes = new byte[1024 * 4];
        int len = 0;
        int currentLength = 0;
        while ((len = dis.read(bytes)) != -1) {
          os.write(bytes, 0, len);

          currentLength += len;
          // The percentage uses cumulative bytes over file size; for example, 8192 of 20480 bytes
          // gives 0.4 × 100, which is 40.
          int i = (int) ((currentLength / (float) file.length()) * 100);
          // 创建信息发布者对象
          Message message = new Message();

          message.what = 101;
          Bundle bundles = new Bundle();
          // 设置消息数据
          bundles.putString("tv", i + "%第" + (k + 1) + "张照片上传");
          // leng is this chunk's byte count, which RecordHandler passes to the progress bar.
          bundles.putFloat("leng", len);
          bundles.putInt("upselectid", selectId);
          // protag and tvtag are hashes of the day's imglastsynctime with "1" or "2" appended.
          bundles.putString("protag", HashUtil.hash((String) listener.adapter.activity.recordList.get(position).get("imglastsynctime") + "1"));
          bundles.putString("tvtag", HashUtil.hash((String) listener.adapter.activity.recordList.get(position).get("imglastsynctime") + "2"));
          message.setData(bundles);
          message.obj = i + "%第" + (k + 1) + "张照片上传";
          message.obj = len;
          // 将消息发送到目标对象
          listener.adapter.handler.sendMessage(message);
        }
        // This CRLF closes the file part before the final delimiter is written.
        os.write("\r\n".getBytes());
        } finally {
          // The finally block closes the file stream even when writing to the connection throws.
          dis.close();
        }
        // The closing delimiter is the boundary with -- on both sides, which ends the multipart
        // body.
        os.write(("--" + listener.adapter.boundary + "--\r\n").getBytes());
        os.flush();
        os.close();
        // Reading the input stream completes the request; on an HTTP error status getInputStream
        // throws IOException, which the catch below handles.
        BufferedReader reader1 =
            new BufferedReader(new InputStreamReader(listener.adapter.connection.getInputStream()));

        // 从buffer中读取上传完毕的响应信息
        StringBuffer result = new StringBuffer();
        String line = null;
        while ((line = reader1.readLine()) != null) {
          result.append(line);
        }
        if (result != null && result.length() > 0) {
          JSONObject jsonobject = new JSONObject(result.toString());
          // On status "0" the reply must contain upload_result with photo_id and a thumb_info
          // object holding all four size keys, or a JSONException ends the whole upload.
          if ((jsonobject.getString("status")).equals("0")) {
            JSONObject jo = jsonobject.getJSONObject("upload_result");
            String photoid = jo.getString("photo_id");
            JSONObject jo1 = jo.getJSONObject("thumb_info");
            String originalPhotoUrl = jo1.getJSONObject("mr_spec_big").getString("photo_url");
            String localPhotoS200Url = jo1.getJSONObject("mr_square_200").getString("photo_url");
            String localPhotoS100Url = jo1.getJSONObject("mr_square_100").getString("photo_url");
            String localPhotoBigUrl = jo1.getJSONObject("mr_middle_big").getString("photo_url");
            // The photo at the same index k as the uploaded path is updated with the returned id
            // and the four URLs.
            if (photos != null && k < photos.size()) {
              RecordManager.getInstance(listener.adapter.activity.getApplicationContext())
                  .updatePhotoInfo(photos.get(k).status,
                      listener.adapter.activity.otherEncodeId, photoid, originalPhotoUrl,
                      localPhotoS200Url, localPhotoS100Url, localPhotoBigUrl);
            }
          } else {
            if (k == listener.adapter.uploadPaths.size()) {
              // 上传失败
              Message message = new Message();
              message.what = 130;
              message.obj = selectId;
              listener.adapter.handler.sendMessage(message);
            }
          }
        }
      }
      // After the loop ends without an exception, 130 is sent regardless of each reply's status,
      // so the cell hides its progress views either way.
      Message message1 = new Message();
      message1.what = 130;
      message1.obj = selectId;
      listener.adapter.handler.sendMessage(message1);
      Looper.myLooper().quit();
      Looper.loop();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      listener.adapter.handler.sendMessage(Message.obtain(null, 130, selectId));
    } catch (IOException e) {
      e.printStackTrace();
      listener.adapter.handler.sendMessage(Message.obtain(null, 130, selectId));
    } catch (JSONException e) {
      e.printStackTrace();
      listener.adapter.handler.sendMessage(Message.obtain(null, 130, selectId));
    }
  }
}
