/*
 * Sends requests to the record API and returns the raw response body as a string. postForm sends
 * URL-encoded fields through the shared BetterHttp client. uploadFile builds a multipart request
 * on a fresh Apache client and shuts that client down afterwards. Both add a client_type field to
 * the caller's list and turn any status other than 200 into a RecordException. Endpoints come from
 * system properties, with built-in defaults.
 */
package com.lorretix.apps.record.net;

import com.lorretix.apps.comm.data.MimeUtils;
import com.lorretix.apps.record.exception.RecordException;
import com.github.droidfu.http.BetterHttp;
import com.github.droidfu.http.BetterHttpResponse;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class ApiClient {
	static {
		// Runs once when the class loads, so the BetterHttp client is set up before the first
		// postForm call.
		BetterHttp.setupHttpClient();
	}

	/**
	 * SneakyThrows lets checked exceptions from the HTTP calls escape without being wrapped.
	 */
	@SneakyThrows
	public static String postForm(List<NameValuePair> params) throws java.io.IOException {
		// Appends to the caller's own list, so the list passed in still holds this entry after the
		// call.
		params.add(new BasicNameValuePair("client_type", "android"));
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

		// The record.api.url system property overrides the default endpoint.
		BetterHttpResponse response = BetterHttp.post(System.getProperty("record.api.url", "http://www.parenting-app.example/api/api.php"), entity).send();

		// Only an exact 200 counts as success; the body of any other response is discarded.
		if (response.getStatusCode() != 200) {
			throw new RecordException("The response status code is "
					+ response.getStatusCode());
		}

		return response.getResponseBodyAsString();
	}

	@SneakyThrows
	public static String uploadFile(List<NameValuePair> params, File file) throws java.io.IOException {
		params.add(new BasicNameValuePair("client_type", "android"));

        // Each upload gets a new client, and the finally block shuts down its connection manager
        // whether the upload succeeds or fails.
        DefaultHttpClient httpclient = new DefaultHttpClient();  
        httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1); 
        try {
        HttpPost httppost = new HttpPost(System.getProperty("record.upload.url", "http://upload.parenting-app.example/api/api.php"));
        MultipartEntity reqEntity = new MultipartEntity();
        // The MIME type comes from the file name, not from the file's contents.
        FileBody bin = new FileBody(file, MimeUtils.getMimeType(file.getName()));  
        reqEntity.addPart("upload_file", bin);  
        // Each form field becomes a UTF-8 text part, sent alongside the file part named
        // upload_file.
        for(int i=0;i<params.size();i++){
			reqEntity.addPart(params.get(i).getName(), new StringBody(params.get(i).getValue(),Charset.forName("UTF-8")));
		}
        httppost.setEntity(reqEntity);  
        HttpResponse response = httpclient.execute(httppost);  
        int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != 200) {
			throw new RecordException("The response status code is "
					+ statusCode);
		}

		return EntityUtils.toString(response.getEntity());	
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
	}
}
