/*
 * Sends one form request per server action for photos, day summaries, likes, comments, themes,
 * uploads and push settings, and turns each JSON reply into a ResultHolder. Each method runs the
 * same path: it collects name/value pairs with the action name first, posts them through ApiClient
 * (or uploads a file with them), copies the reply's status into code, fills data, count or extra
 * only for the statuses it handles, and copies any message into text. Checked exceptions never
 * reach the caller; each caught kind is logged and turned into a local code with a fixed text. The
 * only shared state is the lazily created singleton, and no method needs another to have been
 * called first.
 */
package com.lorretix.apps.record.api;

import android.util.Log;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.exception.RecordException;
import com.lorretix.apps.record.model.PhotoDay;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.RecordDraft;
import com.lorretix.apps.record.model.RecordLike;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.RecordSyncResult;
import com.lorretix.apps.record.net.ApiClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No fields are declared here except the singleton, and logging uses a TAG this class inherits.
 * Across the methods, code ends as one of these: the server's status when the reply parses and
 * carries one; 1 for ConnectException; 2 for RecordException; 3 for UnsupportedEncodingException;
 * 4 for any other IOException; 5 for JSONException; or -2, only in uploadPhoto, when the file path
 * does not exist. If the reply has no status and nothing throws, code keeps whatever value a new
 * ResultHolder starts with. label receives the stack trace text for codes 2 to 5, but not for 1.
 */
public class PhotoApi extends BaseAlbumDao {

    /**
     * Holds the one shared instance. It is null until the first getInstance call, and nothing in
     * this class resets it afterwards.
     */
    private static PhotoApi instance = null;
    
    /**
     * Synchronized on the class, so two threads making the first call cannot both see null and
     * each build an instance. Every later call returns the same object. The static methods
     * getSimilarTitle and setPushSetting can be called without it.
     */
    public synchronized static PhotoApi getInstance() {
        if (instance == null) {
            instance = new PhotoApi();
        }
        return instance;
    }

    /**
     * get throws JSONException when name is absent, so a missing key counts as an error, while an
     * explicit JSON null becomes a Java null. Any other value is turned into text by
     * String.valueOf: the number 12 gives "12", true gives "true", and a string is returned
     * unchanged.
     */
    private static String nullableString(JSONObject object, String name) throws JSONException {
        Object value = object.get(name);
        return value == JSONObject.NULL ? null : String.valueOf(value);
    }

    /**
     * Fetches per-day summaries for a timestamp range. On status 0, count is set and data is
     * a list of RecordDaySummary. When "list" is absent, data stays as the holder was created.
     */
    public ResultHolder getDailyList(String user_encode_id, String loginString, String startTs, String endTs) {
        // A new holder is made for each call, so nothing from an earlier request leaks into this
        // result. Fields the method never assigns on a given path keep the holder's initial
        // values, and callers see those unchanged.
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // The action pair names the server operation. It is added first, and each method here adds
        // exactly one.
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getDailyList"));
        // user_encode_id is left out of the request entirely when it is null, rather than sent as
        // an empty value. Both timestamps are passed through as the caller's text, with no parsing
        // and no check that start comes before end.
        if (user_encode_id != null) requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        requestParams.add(new BasicNameValuePair("start_timestamp", startTs));
        requestParams.add(new BasicNameValuePair("end_timestamp", endTs));
           
        try {
            // The reply text must be one JSON object. A reply that is an array, plain text or HTML
            // makes the JSONObject constructor throw JSONException, which ends in code 5 with no
            // data.
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            // Without a status key, the parsing below is skipped. Only message is read, and code
            // keeps the holder's initial value.
            if (response.has("status")) {
                int status = response.getInt("status");
                // code is set to the server's status before the body is parsed. If a later read
                // throws JSONException, the catch overwrites code with 5, so a status of 0 is
                // never left standing beside a body that failed to parse.
                resultHolder.code = status;
                if (status == 0) {
                    // A total_count of 0 in the reply is kept as 0. Only a missing total_count
                    // gives Integer.MAX_VALUE, which is 2147483647, so a missing total reads as
                    // unbounded rather than as empty.
                    if (response.has("total_count")) {
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }

                    if (response.has("list")) {
                        // The list is built in a local variable and assigned to data only after
                        // every element has parsed. If one element fails, data stays unset and
                        // code becomes 5, rather than data holding part of the list.
                        List<RecordDaySummary> item_list = new ArrayList<RecordDaySummary>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            RecordDaySummary summary = RecordDaySummary.fromJson(item);
                            // Each summary is stamped with the user id that was requested, which
                            // is null when the caller passed null. This assignment overwrites
                            // whatever RecordDaySummary.fromJson may have set in that field.
                            summary.userEncodeId = user_encode_id;
                            item_list.add(summary);
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            // message is read whatever the status, so on success text may also carry server text.
            // When the reply has no message, text keeps its initial value, which may differ from
            // the fixed texts set in the catches.
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            // ConnectException is a subclass of IOException, so it must be caught before
            // IOException; listing it after would not compile. This catch is the only one that
            // leaves label unset.
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            // A RecordException raised anywhere inside the try is reported as code 2. label
            // receives its full stack trace text from ErrorUtils for diagnosis, while text
            // receives a fixed message.
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is also an IOException, so this catch has to stay ahead
            // of the IOException catch to keep its own code 3.
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            // Any other IOException gives code 4. Its fixed text is the same escaped string as
            // code 1, so only code tells the two cases apart.
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            // This catch covers several failures: reply text that is not a JSON object, a key read
            // with a getter that is absent or of the wrong type, and any element parser that
            // throws JSONException.
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        // The holder is always returned, never null. The method declares no checked exceptions, so
        // callers branch on code instead of catching.
        return resultHolder;
    }

    //success -> data: 0
    public ResultHolder loveIt(String loginString, String photoId, String action_type) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // photo_id, login_string and type1 are added even when null. action_type goes out
        // unchanged under the key type1, with no check of its value.
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_loveIt"));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("type1", action_type));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status =  response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // data is assigned only on status 0, and then holds the boxed Integer 0, equal
                    // to status. Any other status leaves data as it was when the holder was
                    // created.
                    resultHolder.data = status;
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * login_string and photo_id are always added. The reply's top-level fields describe the photo
     * itself, which is why the whole response is parsed as one RecordPhoto below.
     */
    public ResultHolder getPhotoDetail(String loginString, String photoId) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_view"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // The entire reply object, status and message included, is handed to
                    // RecordPhoto.fromJson, not a nested key. If that parser throws JSONException,
                    // the result is code 5 with data unset.
                    resultHolder.data = RecordPhoto.fromJson(response);
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Only the server is asked to delete the photo; nothing local is changed here. Success shows
     * only as code 0, with data holding the Integer 0.
     */
    public ResultHolder deletePhoto(String loginString, String photoId) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_delete"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    resultHolder.data = status;
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> extra: [RecordPhoto], data: [RecordPhoto]
    public ResultHolder getFirstDetail(String loginString, String photoId, int start, int limit, 
            String firstId, String showOther, String user_encode_id) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordFirstAction_getFirstDetail"));
        // login_string, user_encode_id and photo_id are dropped when they are null or empty.
        // first_id and show_other are added as given, null included.
        if (loginString != null && !loginString.equals("")) requestParams.add(new BasicNameValuePair("login_string", loginString));
        if (user_encode_id != null && !user_encode_id.equals("")) requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        // The paging ints become decimal text: start 20 and limit 10 are sent as "20" and "10".
        // Negative values go out as they are, for example "-1".
        requestParams.add(new BasicNameValuePair("start", String.valueOf(start)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        requestParams.add(new BasicNameValuePair("first_id", firstId));
        if (photoId != null && !photoId.equals("")) requestParams.add(new BasicNameValuePair("photo_id", photoId));
        requestParams.add(new BasicNameValuePair("show_other", showOther));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status =  response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("my_first")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();                    
                        // my_first is a single object. It is wrapped into a one-element list so
                        // extra has the same shape as in getThemeDetail.
                        JSONObject item = response.getJSONObject("my_first");
                        // getJSONObject throws when my_first is JSON null or not an object. That
                        // ends in code 5, and because my_first is handled before list, both extra
                        // and data stay unset.
                        item_list.add(RecordPhoto.fromJson(item));
                        
                        resultHolder.extra = item_list;
                    }
                    
                    // extra and data are filled independently. A response may carry either one,
                    // both or neither, and each missing part leaves its field unset.
                    if (response.has("list")) {
                        // One RecordPhoto is made per array element, in reply order. An empty
                        // array yields an empty list, while a missing list leaves data unset, and
                        // callers must handle both cases.
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * start and limit are sent exactly as the caller's strings, with no parsing or range check. No
     * count is set by this method.
     */
    public ResultHolder getMyLoveList(String loginString, String user_encode_id, String start, String limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getListOfMyLove"));
        // The caller's four strings go out unchanged, null included; only the action is fixed.
        // getFirstList and getJoinList send the same four keys under different actions.
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        requestParams.add(new BasicNameValuePair("start", start));
        requestParams.add(new BasicNameValuePair("limit", limit));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        // A status of 0 without list leaves data unset. An empty array gives an
                        // empty list, so callers must handle both null-like outcomes.
                        resultHolder.data = item_list;
                    }
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Lists hot photos for a type. count and data are filled only on status 0. The type is
     * sent under type1 as decimal text.
     */
    public ResultHolder getHotList(int type, int start, int limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // This request carries no login_string or user id, only the type and the two paging
        // values.
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getHotList"));
        requestParams.add(new BasicNameValuePair("type1", String.valueOf(type)));
        requestParams.add(new BasicNameValuePair("start", String.valueOf(start)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(limit)));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status =  response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("total_count")) {
                        // As elsewhere, a total_count of 0 stays 0, and only a missing total_count
                        // yields Integer.MAX_VALUE. Paging loops that compare loaded items against
                        // count keep going in that case.
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }

                // Here text is taken from message inside the status branch and again just after
                // it. Either way, a message in the reply ends up in text, whether or not status is
                // present.
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * For a timestamp range, returns a list of per-day entries. Each entry is reduced to a plain
     * map that holds only day and update_timestamp, and any other fields in an entry are dropped.
     */
    public ResultHolder getSyncStatus(String loginString, String start_ts, String end_ts) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_syncStatusByTs"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("start_timestamp", start_ts));
        requestParams.add(new BasicNameValuePair("end_timestamp", end_ts));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("total_count")) {
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
                    if (response.has("list")) {
                        List<HashMap<String, String> > item_list = new ArrayList<HashMap<String, String> >();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            // A new map is made per entry. getString throws when day or
                            // update_timestamp is missing, which abandons the whole list with code
                            // 5. Present values are coerced to text, so the number 1234 is stored
                            // as "1234".
                            HashMap<String, String> it = new HashMap<String, String>();
                            it.put("day", item.getString("day"));
                            it.put("update_timestamp", item.getString("update_timestamp"));
                            item_list.add(it);
                        }
                        resultHolder.data = item_list;
                    }
                }
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }

            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    public ResultHolder getDayUpdateDetail(String album_day, String ts, String loginString) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getDayUpdateDetail"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        // album_day is sent under the key album_timestamp and ts under last_sync_timestamp. Both
        // are passed as the caller's text with no format check.
        requestParams.add(new BasicNameValuePair("album_timestamp", album_day));
        requestParams.add(new BasicNameValuePair("last_sync_timestamp", ts));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("total_count")) {
                        // total_count is read from the same top-level object that is then handed
                        // whole to RecordSyncResult.fromJson.
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
                    // The whole response is handed to RecordSyncResult.fromJson. count is set
                    // next to it from the same response.
                    resultHolder.data = RecordSyncResult.fromJson(response);
                }

                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }

            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Lists the user's records of this kind. start and limit are sent as given, and no count
     * is set. On status 0 data is a list of RecordPhoto when "list" is present.
     */
    public ResultHolder getFirstList(String loginString, String user_encode_id, String start, String limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordFirstAction_getList"));
        // All four values are added even when null. No count is read here, so callers that page
        // through this list get no total from this method.
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        requestParams.add(new BasicNameValuePair("start", start));
        requestParams.add(new BasicNameValuePair("limit", limit));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Sends the file at path together with form fields through ApiClient.uploadFile. The path is
     * wrapped in a File without checking that it exists, unlike uploadPhoto, so a missing file is
     * left for the upload call to report.
     */
    public ResultHolder uploadPhotoFile(String loginString, String description, String path) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "upload_photo"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("description", description));
        requestParams.add(new BasicNameValuePair("client_type", "android"));
        // The session id is HashUtil.hash applied to the login string joined with the current time
        // in milliseconds. For example, "abc" at millisecond 123 hashes "abc123". A null
        // loginString becomes the text "null" in that input, following Java string concatenation.
        String session_id = HashUtil.hash(loginString + System.currentTimeMillis());
        requestParams.add(new BasicNameValuePair("session_id", session_id));
           
        try {
            String resultString = ApiClient.uploadFile(requestParams, new File(path));
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("upload_result")) {
                        JSONObject result_object = response.getJSONObject("upload_result");
                        // photo_id is read with getInt. If upload_result lacks it, or it cannot be
                        // read as an int, JSONException turns the code 0 already stored into 5 and
                        // data stays unset.
                        resultHolder.data = result_object.getInt("photo_id");
                    }
                } else {
                    // Any non-zero status sets data to the Integer 0. A status of 0 without
                    // upload_result leaves data unset, so data holds an id only when both are
                    // present.
                    resultHolder.data = 0;
                }

                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Posts a plain form with no file. description is always the empty string, and photo_id is
     * sent only when non-zero: 0 leaves it out, while 57 sends "57".
     */
    public ResultHolder modifyAvatar(String loginString, int photoId) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "modify_avatar"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("description", ""));
        requestParams.add(new BasicNameValuePair("client_type", "android"));
        // Built the same way as in uploadPhotoFile: a hash of the login string followed by the
        // current milliseconds, so calls in different milliseconds hash different text.
        String session_id = HashUtil.hash(loginString + System.currentTimeMillis());
        requestParams.add(new BasicNameValuePair("session_id", session_id));
        if (photoId != 0) {
            requestParams.add(new BasicNameValuePair("photo_id", String.valueOf(photoId)));
        }
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // data is a Boolean that mirrors status == 0 and is set for whatever status
                    // the reply carries. It stays unset only when status is missing or an
                    // exception occurs.
                    resultHolder.data = true;
                } else {
                    resultHolder.data = false;
                }
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> data: 0
    public ResultHolder setPrivate(String loginString, String photoId, String private_mode) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_setPrivate"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
        // private_mode is sent under the key private exactly as given. On success data becomes the
        // Integer 0, the same convention as loveIt and deletePhoto.
        requestParams.add(new BasicNameValuePair("private", private_mode));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status =  response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    resultHolder.data = status;
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    public ResultHolder getOneDayPhotoList(String user_encode_id, String loginString, String album_day, int start, int limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getListOfOneDay"));
        // user_encode_id is sent even when null, while login_string is dropped only when null. An
        // empty login string is still sent, unlike getFunnyList, which also drops empty ones.
        requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        if (loginString != null) requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("album_day", album_day));
        // The int paging values become decimal text: start 0 and limit 30 go out as "0" and "30".
        requestParams.add(new BasicNameValuePair("start", String.valueOf(start)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(limit)));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("total_count")) {
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
    
                    // PhotoDay.fromJson receives the whole response, not just its list. count
                    // is taken from the same response or falls back to Integer.MAX_VALUE.
                    resultHolder.data = PhotoDay.fromJson(response);
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> data: { recommend: RecordAlbum, list: [RecordAlbum] }
    public ResultHolder getFunnyList(int getcommend, int start, int limit, String loginString) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getFunnyList"));
        requestParams.add(new BasicNameValuePair("getcommend", String.valueOf(getcommend)));
        requestParams.add(new BasicNameValuePair("start", String.valueOf(start)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // login_string is left out when null or empty, so this request can be made with no login
        // at all. getcommend goes out as the decimal text of the int given.
        if (loginString != null && !loginString.equals("")) {
            requestParams.add(new BasicNameValuePair("login_string", loginString));
        }
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("total_count")) {
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
                    // On status 0, data is always this map, even when it ends up empty. recommend
                    // holds one RecordAlbum and list holds a List<RecordAlbum>, and each key
                    // exists only when the reply had it, so readers must expect a null get.
                    Map<String, Object> datas = new HashMap<String, Object>();
                    if (response.has("recommend")) {
                        JSONObject recommend = response.getJSONObject("recommend");
                        // recommend must be a JSON object; null or any other type throws. Because
                        // the map is assigned to data only after both parts parse, a failure here
                        // leaves data unset with code 5.
                        RecordAlbum ra = RecordAlbum.fromJson(recommend);
                        datas.put("recommend", ra);
                    }

                    if (response.has("list")) {
                        JSONArray list = response.getJSONArray("list");
                        List<RecordAlbum> item_list = new ArrayList<RecordAlbum>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordAlbum.fromJson(item));
                        }
                        datas.put("list", item_list);
                    }
                    resultHolder.data = datas;
                }

                // Here message is read only inside the status branch. A reply without status
                // therefore leaves text at its initial value, even if the reply carries a message.
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> extra: [RecordPhoto], data: [RecordPhoto]
    public ResultHolder getThemeDetail(String loginString, String user_encode_id, String topic_id, String photo_id, String show_other, String start, String limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_getThemeDetail"));
        // login_string and user_encode_id are dropped only when null; empty strings are still
        // sent. topic_id, show_other, start and limit are added as given.
        if (loginString != null) requestParams.add(new BasicNameValuePair("login_string", loginString));
        if (user_encode_id != null) requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        requestParams.add(new BasicNameValuePair("topic_id", topic_id));
        // The photo_id "0" counts as absent and is not sent, while "15" would be. A null photo_id
        // makes equals throw NullPointerException here, outside the try, and that exception
        // reaches the caller.
        if (!photo_id.equals("0")) requestParams.add(new BasicNameValuePair("photo_id", photo_id));
        requestParams.add(new BasicNameValuePair("show_other", show_other));
        requestParams.add(new BasicNameValuePair("start", start));
        requestParams.add(new BasicNameValuePair("limit", limit));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                // Each list is parsed when present; a missing one leaves its field unset.
                if (status == 0) {
                    if (response.has("list_my")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();                    
                        // Despite its key, list_my is read with getJSONObject. An array or a JSON
                        // null under that key therefore throws, ending in code 5 with extra and
                        // data unset.
                        JSONObject item = response.getJSONObject("list_my");
                        item_list.add(RecordPhoto.fromJson(item));
                        
                        resultHolder.extra = item_list;
                    }
                    
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> data: [RecordDraft]
    public ResultHolder getThemeSeriesList(String loginString, String pageCount, String pageNum, String limit, String topic_series_id) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_getThemeSeriesList"));
        // topic_series_id is sent under series_id and pageNum under start; limit goes out as
        // given.
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("series_id", topic_series_id));
        requestParams.add(new BasicNameValuePair("start", pageNum));
        requestParams.add(new BasicNameValuePair("limit", limit));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                // series_id and series_title are read with getString only on status 0. A
                // successful response missing either one ends in status 5.
                
                if (status == 0) {
                    String series_id = response.getString("series_id");
                    String series_title = response.getString("series_title");
                    if (response.has("list")) {
                        List<RecordDraft> item_list = new ArrayList<RecordDraft>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            
                            // A fresh RecordDraft is made for each element. Each one carries both
                            // the element's own values and the series-wide series_id and
                            // series_title, so every draft in the list repeats the same two series
                            // values.
                            RecordDraft dr = new RecordDraft();
                            // id, title, small_url, middle_url and big_url are read as text, and a
                            // JSON null in any of them is kept as null. photo_id goes through
                            // String.valueOf and accepts either form. A missing "photo" object throws
                            // JSONException and ends in status 5.
                            String id = nullableString(item, "id");
                            String photo_title = nullableString(item, "title");
                            // item.get throws JSONException when photo is missing. A photo value
                            // that is present but not an object fails this cast with
                            // ClassCastException, which none of the catches below handle, so it
                            // reaches the caller.
                            JSONObject photo = (JSONObject) item.get("photo");
                            String photo_id = String.valueOf(photo.get("photo_id"));
                            String photo_small_url = nullableString(photo, "small_url");
                            String photo_middle_url = nullableString(photo, "middle_url");
                            String photo_big_url = nullableString(photo, "big_url");
                            
                            // Values go into setters by position, not by what the setter names
                            // suggest. id goes to setSummary, title to setImageUrl, series_id to
                            // setTitle, series_title to setTags, photo_id to setLocation, and the
                            // small, middle and big URLs to setRemark, setCategory and setSource.
                            // Any code reading these drafts has to use the same mapping.
                            dr.setSummary(id);
                            dr.setImageUrl(photo_title);
                            dr.setTitle(series_id);
                            dr.setTags(series_title);
                            dr.setLocation(photo_id);
                            dr.setRemark(photo_small_url);
                            dr.setCategory(photo_middle_url);
                            dr.setSource(photo_big_url);
                            item_list.add(dr);
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }
    //success -> data: [RecordPhoto]
    public ResultHolder getJoinList(String loginString, String user_encode_id, String start, String limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_getJoinList"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        // The same four caller strings as getMyLoveList and getFirstList are sent, null included,
        // with no parsing of start or limit.
        requestParams.add(new BasicNameValuePair("user_encode_id", user_encode_id));
        requestParams.add(new BasicNameValuePair("start", start));
        requestParams.add(new BasicNameValuePair("limit", limit));
           
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                // total_count is read with getInt before status is tested, and only when the
                // response has it. Otherwise count is left as the holder was created.
                if (response.has("total_count")) {
                    int total_count = response.getInt("total_count");
                    resultHolder.count = total_count;
                }
                // Unlike count, data depends on status 0. An error reply that carries total_count
                // still updates count while leaving data unset.
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            RecordPhoto rp = RecordPhoto.fromJson(item);
                            item_list.add(rp);
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //upload photo. success -> data: JSONObject
    public ResultHolder uploadPhoto(PrivacyLevel privacy, int firstId, int topicId, String topic, String description, String photo_path, String place, int photoType, int syncSina, 
                                    int syncWeixin, int syncRenren, int syncTx, double longitude, double latitude, String loginString, String create_ts, String photoId) {
        // Each optional field is sent only when it passes its own test: a positive id, a non-empty
        // string, a non-zero coordinate, a non-null photoId, or a photoType other than 6. The four
        // sync flags, description, session_id and login_string are always added.
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_upload"));
        
        // FRIEND, OPEN and CLOSE each map to their lower-case word. Any other constant sends no
        // privacy pair at all. A null privacy makes the switch throw NullPointerException before
        // any file or network work is done.
        switch (privacy) {
            case FRIEND :
                requestParams.add(new BasicNameValuePair("privacy", "friend"));
                break;
            case OPEN :
                requestParams.add(new BasicNameValuePair("privacy", "open"));
                break;
            case CLOSE :
                requestParams.add(new BasicNameValuePair("privacy", "close"));
                break;
            default :
                break;
        }

        // topic_id is sent only when positive, so 0 and negative ids both mean none. The topic
        // text is tested separately, and both pairs can go out in the same request.
        if (topicId > 0) {
            requestParams.add(new BasicNameValuePair("topic_id", String.valueOf(topicId)));
        }

        if (topic != null && !topic.equals("")) {
            requestParams.add(new BasicNameValuePair("topic", topic));
        }
        
        requestParams.add(new BasicNameValuePair("description", description));
        // Same derivation as the other upload methods: the hash of the login string followed by
        // the current milliseconds. For example, "abc" with millisecond 123 gives the input
        // "abc123".
        String session_id = HashUtil.hash(loginString + System.currentTimeMillis());
        requestParams.add(new BasicNameValuePair("session_id", session_id));

        if (place != null && !place.equals("")) {
            requestParams.add(new BasicNameValuePair("place", place));
        }

        // 6 is the only photoType value that leaves type1 out. Every other value, negatives
        // included, is sent as decimal text, so 2 becomes "2".
        if (photoType != 6) {
            requestParams.add(new BasicNameValuePair("type1", String.valueOf(photoType)));
        }
        
        // The four sync flags are sent on every call, each as the decimal text of the int given: 1
        // becomes "1" and 0 becomes "0". Nothing limits them to 0 or 1.
        requestParams.add(new BasicNameValuePair("sync_sina", String.valueOf(syncSina)));
        requestParams.add(new BasicNameValuePair("sync_weixin", String.valueOf(syncWeixin)));
        requestParams.add(new BasicNameValuePair("sync_renren", String.valueOf(syncRenren)));
        requestParams.add(new BasicNameValuePair("sync_tx", String.valueOf(syncTx)));
            
        // A coordinate of exactly zero, whether 0.0 or -0.0, is left out; any other double goes
        // out via String.valueOf, so 121.5 becomes "121.5". The two coordinates are tested
        // separately, so one can be sent without the other.
        if (longitude != 0) {
            requestParams.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        }
        if (latitude != 0) {
            requestParams.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        }

        // create_ts is sent only when non-empty, and firstId only when positive. As with topicId,
        // a firstId of 0 and a negative firstId both leave the pair out.
        if (create_ts != null && !create_ts.equals("")) {
            requestParams.add(new BasicNameValuePair("create_ts", create_ts));
        }

        if (firstId > 0) {
            requestParams.add(new BasicNameValuePair("first_id", String.valueOf(firstId)));
        }

        // photoId is sent whenever it is non-null, including an empty string. This differs from
        // topic, place and create_ts, which are dropped when empty.
        if (photoId != null) {
            requestParams.add(new BasicNameValuePair("photo_id", photoId));
        }
        
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        // The existence check runs only after every parameter has been built. A missing file
        // returns code -2 with a fixed text and no request is made. A null photo_path makes the
        // File constructor throw NullPointerException instead.
        File file = new File(photo_path);
        if (!file.exists()) {
            resultHolder.code = -2; //path is not exist
            resultHolder.text = "照片文件不存在";
        } else {
            try {
                String resultString = ApiClient.uploadFile(requestParams, file);
                JSONObject response = new JSONObject(resultString);
                if (response.has("status")) {
                    int status = response.getInt("status");
                    resultHolder.code = status;
                    if (status == 0) {
                        // On success, data is the whole parsed reply as a JSONObject, and callers
                        // pull fields such as ids from it themselves. Any other status leaves data
                        // unset.
                        resultHolder.data = response;
                    }

                    if (response.has("message")) {
                        resultHolder.text = response.getString("message");
                    }
                }
                
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            } catch (ConnectException e) {
                // These catches match the other methods but sit inside the else branch, so they
                // apply only once the file exists. The -2 result above never reaches them.
                Log.e(TAG, e.toString(), e);
                resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
                resultHolder.code = 1;
            } catch (RecordException e) {
                Log.e(TAG, e.toString(), e);
                resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
                resultHolder.label = ErrorUtils.stackTraceToString(e);
                resultHolder.code = 2;
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.toString(), e);
                resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
                resultHolder.label = ErrorUtils.stackTraceToString(e);
                resultHolder.code = 3;

            } catch (IOException e) {
                Log.e(TAG, e.toString(), e);
                resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
                resultHolder.label = ErrorUtils.stackTraceToString(e);
                resultHolder.code = 4;
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
                resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
                resultHolder.label = ErrorUtils.stackTraceToString(e);
                resultHolder.code = 5;
            }
        }
        
        return resultHolder;
    }

    //get photo comments. count, data: [RecordComment]
    public ResultHolder getCommentList(String photoId, int startPage) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getListOfComment"));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
        // Pages are numbered from 1 with a fixed size of 20: page 1 sends start "0" and page 3
        // sends "40". A startPage of 0 would send "-20", since the value is not checked.
        requestParams.add(new BasicNameValuePair("start", String.valueOf((startPage - 1) * 20)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(20)));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                // Unlike most methods here, count is set for any server status, not only for
                // 0.
                if (response.has("total_count")) {
                    resultHolder.count = response.getInt("total_count");
                } else {
                    resultHolder.count = Integer.MAX_VALUE;
                }
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordComment> item_list = new ArrayList<RecordComment>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            // Comments are parsed one by one through RecordComment.fromJson and
                            // kept in reply order. If any element throws JSONException, no list is
                            // stored at all.
                            item_list.add(RecordComment.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            //message available not only when error case
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //get photo loveIt list. count, data: [RecordLike]
    public ResultHolder getLoveItList(String photoId, int startPage) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_getListOfLoveIt"));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
        // Uses the same paging from 1 as getCommentList, with 20 per page: page 2 sends start "20"
        // and limit "20".
        requestParams.add(new BasicNameValuePair("start", String.valueOf((startPage - 1) * 20)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(20)));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                // count is read before the status test here as well, so an error reply still sets
                // count, falling back to Integer.MAX_VALUE when total_count is missing.
                if (response.has("total_count")) {
                    resultHolder.count = response.getInt("total_count");
                } else {
                    resultHolder.count = Integer.MAX_VALUE;
                }
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordLike> item_list = new ArrayList<RecordLike>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordLike.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            //message available not only when error case
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> data: true
    public ResultHolder postComment(String loginString, String content, String photoId, String commentId) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_postComment"));
        requestParams.add(new BasicNameValuePair("photo_id", photoId));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("content", content));
        // parent_id is left out only when commentId is null. Any non-null value, an empty string
        // included, is sent as parent_id.
        if (commentId != null) {
            requestParams.add(new BasicNameValuePair("parent_id", commentId));
        }
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // data is Boolean true only on status 0. Other statuses leave it unset rather
                    // than setting false, which differs from modifyAvatar.
                    resultHolder.data = true;
                }
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }
    
    //delete photo comment. success -> data: true
    public ResultHolder deleteComment(String loginString, String commentId) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_deleteComment"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        // Only the login string and commentId are sent; the request names no photo. A null
        // commentId is still added as the pair's value.
        requestParams.add(new BasicNameValuePair("comment_id", commentId));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // Same success convention as postComment: Boolean true on status 0, and data
                    // untouched otherwise.
                    resultHolder.data = true;
                }
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    //success -> data: [RecordPhoto]
    public ResultHolder getGuessLoveList(String loginString, int type1, int start, int limit) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "photo_ApiPhotoAction_guessLoveList"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        // type1 and the paging values go out as decimal text, and login_string is always sent.
        // count falls back to Integer.MAX_VALUE when absent.
        requestParams.add(new BasicNameValuePair("type1", String.valueOf(type1)));
        requestParams.add(new BasicNameValuePair("start", String.valueOf(start)));
        requestParams.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    // count is set only on status 0 here, unlike getCommentList and getLoveItList,
                    // which set it for any status the reply carries.
                    if (response.has("total_count")) {
                        resultHolder.count = response.getInt("total_count");
                    } else {
                        resultHolder.count = Integer.MAX_VALUE;
                    }
                    
                    if (response.has("list")) {
                        List<RecordPhoto> item_list = new ArrayList<RecordPhoto>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordPhoto.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }

                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Static, so it needs no getInstance call. photo_theme is sent under the key title, and the
     * returned entries are parsed as RecordAlbum, not RecordPhoto. No count is read.
     */
    public static ResultHolder getSimilarTitle(String loginString, String photo_theme) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_getSimilarTitle"));
        requestParams.add(new BasicNameValuePair("login_string", loginString));
        requestParams.add(new BasicNameValuePair("title", photo_theme));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                resultHolder.code = status;
                if (status == 0) {
                    if (response.has("list")) {
                        List<RecordAlbum> item_list = new ArrayList<RecordAlbum>();
                        JSONArray list = response.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            item_list.add(RecordAlbum.fromJson(item));
                        }
                        resultHolder.data = item_list;
                    }
                }
            }
            if (response.has("message")) {
                resultHolder.text = response.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }

    /**
     * Static, like getSimilarTitle. The three setting values are sent as the caller's strings with
     * no check. client_type and app_name are fixed, and session_id is the same hash of login text
     * plus current milliseconds used by the upload methods.
     */
    public static ResultHolder setPushSetting(String loginSting, String three_day_only, String attention_only, String shut_off_notice) {
        ResultHolder resultHolder = new ResultHolder();
        
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_setPushSetting"));
        requestParams.add(new BasicNameValuePair("login_string", loginSting));
        requestParams.add(new BasicNameValuePair("three_day_only", three_day_only));
        requestParams.add(new BasicNameValuePair("attention_only", attention_only));
        requestParams.add(new BasicNameValuePair("shut_off_notice", shut_off_notice));
        requestParams.add(new BasicNameValuePair("client_type", "android"));
        requestParams.add(new BasicNameValuePair("app_name", "record"));
        String session_id = HashUtil.hash(loginSting + System.currentTimeMillis());
        requestParams.add(new BasicNameValuePair("session_id", session_id));
        
        try {
            String resultString = ApiClient.postForm(requestParams);
            JSONObject response = new JSONObject(resultString);
            if (response.has("status")) {
                int status = response.getInt("status");
                // Only code and text are filled; this method produces no data even on success, so
                // callers learn the outcome from code alone. message is read only when status is
                // present.
                resultHolder.code = status;
                if (response.has("message")) {
                    resultHolder.text = response.getString("message");
                }
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u65e0\u6cd5\u8bc6\u522b\u7684\u7f16\u7801";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 3;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u8fde\u63a5\u7f51\u7edc\u8d85\u65f6";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            resultHolder.text = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            resultHolder.label = ErrorUtils.stackTraceToString(e);
            resultHolder.code = 5;
        }
        return resultHolder;
    }
    
}
