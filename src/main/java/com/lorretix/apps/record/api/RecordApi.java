/*
 * Wraps each server operation of the record service in a blocking method that builds form fields,
 * sends them through ApiClient.postForm and turns the JSON reply into a ResultHolder. Every method
 * has the same shape. An action field picks the server operation, optional fields are added only
 * when present, the reply's status becomes ResultHolder.code and its message becomes
 * ResultHolder.text. Payload goes into data, using the model classes' fromJson factories, only
 * when status is 0, and the paged lists also fill count. The five caught exception types never
 * reach the caller; each maps to a code from 1 to 5 with fixed Chinese text. Apart from the
 * singleton, all state lives in the ResultHolder built for each call.
 */
package com.lorretix.apps.record.api;

import android.util.Log;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.exception.RecordException;
import com.lorretix.apps.record.model.Gender;
import com.lorretix.apps.record.model.RecordFollowInfo;
import com.lorretix.apps.record.model.RecordFriendPhotos;
import com.lorretix.apps.record.model.RecordMessage;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.model.RecordData;
import com.lorretix.apps.record.model.ShareChannel;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.net.ApiClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class declares no instance fields, so the single instance from getInstance carries no state
 * between calls. Logging uses TAG, which is not declared here and so comes from BaseAlbumDao or
 * one of its ancestors.
 */
public class RecordApi extends BaseAlbumDao {
    /**
     * Lazily created shared instance; it stays null until the first getInstance call and is never
     * reset.
     */
    private static RecordApi mInstance;

    /**
     * Because the method is synchronized, the null check and the assignment act as one step, so
     * two threads calling at once cannot each build their own instance and lose one.
     */
    public static synchronized RecordApi getInstance() {
        if (mInstance == null) {
            mInstance = new RecordApi();
        }
        return mInstance;
    }

    /**
     * 创建一个新用户
     * 
     * @param mail
     *            新建用户的普通邮箱账号
     * @param passwd
     *            新建用户的登陆密码
     * @return ResultHolder.data 为UserInfo对象
     */
    public ResultHolder register(String mail, String passwd) {
        // A fresh holder for each call carries code, text, label, data and, for some endpoints,
        // count and source back to the caller. Any field a method does not set keeps whatever a
        // new ResultHolder starts with.
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The action field names the server operation. Every request in this class sends one, and
        // the remaining pairs are that operation's parameters. Here email is added even when mail
        // is null, unlike login, which leaves it out.
        nvps.add(new BasicNameValuePair("action", "simple_register"));// 新注册
        nvps.add(new BasicNameValuePair("email", mail));// 空间-登录邮箱
        nvps.add(new BasicNameValuePair("password", passwd));

        try {
            // Sends the pairs and returns the reply text. The text must parse as one JSON object,
            // or the JSONObject constructor throws JSONException and the call ends with code 5.
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            // Without a status key the code keeps the holder's starting value and data stays
            // unset, even if the reply still carries a message that is copied below.
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // Registration counts as successful only when status is 0 and login_string is also
                // present. UserInfo.fromJson then reads the whole top-level reply object, not a
                // nested one.
                if (0 == rh.code && json.has("login_string")) {
                    rh.data = UserInfo.fromJson(json);
                }
            }
            // The server message is copied whatever the status, so text can hold a confirmation on
            // success or the server's reason on failure.
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {

            // ConnectException extends IOException, so this catch must stay above the IOException
            // one, or Java rejects it as unreachable. Connection failures get code 1 and, unlike
            // every other branch, no label.
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            // Code 2, with the full stack trace kept in label for diagnosis. A code already taken
            // from status before the exception is overwritten here, as in every catch branch.
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException also extends IOException, so it must likewise be caught
            // before the general IOException branch to keep its own code 3.
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            // Any other I/O failure gets code 4. Its text is the same as the code 1 text, so
            // callers can tell the two apart only by code and by label being set.
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            // Malformed reply text, or a getter on a missing or mistyped key, lands here with code
            // 5. If the failure happens inside a fromJson call, the assignment to data never runs,
            // so data stays unset.
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        // Returned on every path: the method reports failure only through code, text and label and
        // never rethrows the caught exceptions.
        return rh;
    }

    /**
     * 用户第一次使用邮箱登录
     * 
     * @param mail
     *            空间-登录邮箱
     * @param passwd
     *            登录用户密码
     * @return ResultHolder.data 为UserInfo对象
     */
    public ResultHolder login(String mail, String passwd) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The email field is left out entirely when mail is null, rather than sent with a null
        // value. The password is always added.
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_userLogin"));
        if (mail != null) {
            nvps.add(new BasicNameValuePair("email", mail));
        }
        nvps.add(new BasicNameValuePair("password", passwd));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // Success here needs only status 0. Unlike register, login_string is not checked
                // before UserInfo.fromJson reads the top-level object.
                if (0 == rh.code) {
                    rh.data = UserInfo.fromJson(json);
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            // Same exception-to-code mapping as register: 1 for connect, 2 for RecordException, 3
            // for encoding, 4 for other I/O, 5 for JSON.
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 当用户使用第三方账号登录空间时，需要先将第三方账号与空间账号绑定
     * 
     * @param uuid
     *            第三方账号id
     * @param shareChannel
     *            第三方登录渠道
     * @param passwd
     *            空间登录密码
     * @param email
     *            空间登录邮箱
     * @return ResultHolder.data 为UserInfo对象
     */
    public ResultHolder bindThirdAccount(String uuid, ShareChannel shareChannel, String passwd, String email) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_bindThirdAccount"));
        // Each identifying field is optional. A null uuid, email or shareChannel drops that field
        // from the request instead of sending an empty value.
        if (uuid != null) {
            nvps.add(new BasicNameValuePair("uuid", uuid));
        }
        if (email != null) {
            nvps.add(new BasicNameValuePair("email", email));
        }
        if (shareChannel != null) {
            // Maps each listed channel to the lowercase source text sent to the server. A constant
            // without a case here adds no source field at all, and a null channel never reaches
            // the switch.
            switch (shareChannel) {
            case SINA:
                nvps.add(new BasicNameValuePair("source", "sina"));
                break;
            case RENREN:
                nvps.add(new BasicNameValuePair("source", "renren"));
                break;
            case WEIXIN:
                nvps.add(new BasicNameValuePair("source", "weixin"));
                break;
                case TX:
                nvps.add(new BasicNameValuePair("source", "tx"));
                break;
            }

        }
        // Password and platform are added unconditionally, with the platform fixed to android for
        // every bind request from this client.
        nvps.add(new BasicNameValuePair("password", passwd));
        nvps.add(new BasicNameValuePair("platform", "android"));
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // On status 0 the reply is parsed as a UserInfo from the top-level object, the
                // same way login builds its result.
                if (0 == rh.code) {
                    rh.data = UserInfo.fromJson(json);
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            // As in every method, the connect branch leaves label untouched, so label is filled
            // only in the branches for codes 2 to 5.
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 设置宝宝信息
     * 
     * @param nickname
     *            用户昵称
     * @param babyname
     *            宝宝名字
     * @param birthday
     *            宝宝生日
     * @param gender
     *            宝宝性别
     * @param loginString
     *            用户串
     * @return ResultHolder.data 成功为true
     */
    public ResultHolder setBabyInfo(String nickname, String babyname, String birthday, Gender gender, String loginString) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_setBaby"));

        // A null or empty baby name or nickname is left out rather than sent blank. The birthday
        // and login_string are always sent, null or not.
        if (babyname != null && !babyname.equals("")) {
            nvps.add(new BasicNameValuePair("baby_name", babyname));
        }
        nvps.add(new BasicNameValuePair("baby_birthday", birthday));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        if (nickname != null && !nickname.equals("")) {
            nvps.add(new BasicNameValuePair("nickname", nickname));
        }
        // gender must not be null. Switching on a null enum throws NullPointerException, which
        // none of the catches below handle, so it reaches the caller before any request is sent.
        switch (gender) {
        case BOY:
            nvps.add(new BasicNameValuePair("baby_sex", "boy"));
            break;
        case GIRL:
            nvps.add(new BasicNameValuePair("baby_sex", "girl"));
            break;
        case NONE:
            nvps.add(new BasicNameValuePair("baby_sex", "none"));
            break;
        }
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code) {
                    // Success carries only Boolean true in data. For any other status data stays
                    // unset, and the reason is in text if the server sent a message.
                    rh.data = true;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取单个用户信息
     * 
     * @param userEncodeId
     *            用户的encodeid，可为null
     * @param login_string
     *            用户串
     * @return ResultHolder.data 类型为RecordData
     */
    public ResultHolder getUserInfo(String userEncodeId, String login_string) {
        ResultHolder rh = new ResultHolder();

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_getUser"));
        // Both parameters are optional. When userEncodeId is null the request names no other user
        // and carries only login_string, if one was given.
        if (userEncodeId != null) {
            nvps.add(new BasicNameValuePair("user_encode_id", userEncodeId));
        }
        if (login_string != null) {
            nvps.add(new BasicNameValuePair("login_string", login_string));
        }

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code) {
                    // The record sits under the nested user_info key. A status-0 reply without
                    // that key leaves data unset, so callers have to check data as well as code.
                    if (json.has("user_info")) {
                        rh.data = RecordData.fromJson(json.getJSONObject("user_info"));
                    }
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取为谁谁偷拍
     * 
     * @param userEncodeId
     *            被偷拍的人的encodeID，可为null
     * @param page
     *            显示第几页的数据
     * @return ResultHolder.data 为list，list中元素为RecordUser对象
     */
    public ResultHolder getLoveMeList(String loginString, String userEncodeId, int page) {
        ResultHolder rh = new ResultHolder();

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_getLoveMeList"));
        if (loginString != null) {
            nvps.add(new BasicNameValuePair("login_string", loginString));
        }
        if (userEncodeId != null) {
            nvps.add(new BasicNameValuePair("user_encode_id", userEncodeId));
        }
        // Pages are fixed at 20 rows and numbered from 1, with start = (page - 1) * 20. Page 1
        // sends start 0, page 3 sends start 40, and page 0 would send -20.
        nvps.add(new BasicNameValuePair("start", String.valueOf((page - 1) * 20)));
        nvps.add(new BasicNameValuePair("limit", String.valueOf(20)));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // count is set whenever status is present, even for a non-zero status. A missing
                // total_count becomes Integer.MAX_VALUE, so a check such as loaded < count never
                // reports the last page.
                if (json.has("total_count")) {
                    rh.count = json.getInt("total_count");
                } else {
                    rh.count = Integer.MAX_VALUE;
                }
                // Elements are converted in reply order. A single element that fails to parse
                // throws, and the whole call ends with code 5 and no list in data.
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecordUser recordUser = RecordUser.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordUser);
                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取偷拍了谁
     * 
     * @param userEncodeId
     *            偷拍人的encodeid
     * @param loginString
     *            用户串
     * @param page
     *            页码 从1 开始
     * @return ResultHolder.data 为list，list中元素为RecordUser对象
     */
    public ResultHolder getAttentionList(String loginString, String userEncodeId, int page) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Same request and reply shape as getLoveMeList with only the action changed, so the page
        // arithmetic and the Integer.MAX_VALUE fallback for count behave the same way.
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordAttentionAction_getList"));
        if (loginString != null) {
            nvps.add(new BasicNameValuePair("login_string", loginString));
        }
        if (userEncodeId != null) {
            nvps.add(new BasicNameValuePair("user_encode_id", userEncodeId));
        }
        nvps.add(new BasicNameValuePair("start", String.valueOf((page - 1) * 20)));
        nvps.add(new BasicNameValuePair("limit", String.valueOf(20)));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (json.has("total_count")) {
                    rh.count = json.getInt("total_count");
                } else {
                    rh.count = Integer.MAX_VALUE;
                }
                // An empty list array gives an empty list in data. That is distinct from a missing
                // list key, where data stays unset.
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecordUser recordUser = RecordUser.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordUser);

                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 添加自己关注 取消关注<br>
     * 
     * @param loginString
     *            添加关注的人的loginstring
     * @param userEncodeId
     *            关注的人被添加的有encodeid
     * @param opr
     *            操作类型
     * @return ResultHolder.data 为用户操作的结果
     */

    public ResultHolder attentionUser(String loginString, String userEncodeId, String opr) {

        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordAttentionAction_attensionSomeOne"));
        // All three fields are added unconditionally. opr is passed through unchanged, so this
        // method applies no check on which operation values are allowed.
        nvps.add(new BasicNameValuePair("login_string", loginString));
        nvps.add(new BasicNameValuePair("follow_user_encode_id", userEncodeId));
        nvps.add(new BasicNameValuePair("operate", opr));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // The result array becomes plain string maps rather than a model class, one map
                // per entry, keyed is_ok, user_id and msg.
                if (0 == rh.code && json.has("result")) {
                    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

                    JSONArray jsonArray = json.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        HashMap<String, String> hm = new HashMap<String, String>();

                        // getString throws JSONException when any of the three keys is missing, so
                        // one incomplete entry turns the whole call into code 5. For example, a
                        // two-entry result whose second entry lacks msg returns no list at all.
                        hm.put("is_ok", obj.getString("is_ok"));
                        hm.put("user_id", obj.getString("user_id"));
                        hm.put("msg", obj.getString("msg"));

                        list.add(hm);
                    }

                    // data is assigned only after every entry has parsed, so a caller never sees a
                    // partial list.
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }
        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * Fetches one page of notices, 20 per page and numbered from 1 as in getLoveMeList, with
     * RecordMessage objects in data and total_count in count. login_string is always sent, even
     * when null.
     */
    public ResultHolder getNotices(String loginString, int page) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_getNotice"));
        nvps.add(new BasicNameValuePair("start", String.valueOf((page - 1) * 20)));
        nvps.add(new BasicNameValuePair("limit", String.valueOf(20)));
        nvps.add(new BasicNameValuePair("login_string", loginString));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                // As in the other paged lists, count is filled whenever status exists, and an
                // absent total_count makes it Integer.MAX_VALUE.
                if (json.has("total_count")) {
                    rh.count = json.getInt("total_count");
                } else {
                    rh.count = Integer.MAX_VALUE;
                }
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry becomes a RecordMessage. An entry that is not a JSON object
                        // makes getJSONObject throw and ends the call with code 5.
                        RecordMessage recordNotice = RecordMessage.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordNotice);
                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取好友列表
     * 
     * @param loginString
     *            用户串
     * @return ResultHolder.data 类型为 List<RecordFollowInfo>
     */
    public ResultHolder getFriends(String loginString) {

        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // searchFriends uses the same action. This call sends no keyword and no paging fields, and
        // count is never read from the reply.
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_getFriend"));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element becomes a RecordFollowInfo, in the order the reply lists
                        // them.
                        RecordFollowInfo recordFollowInfo = RecordFollowInfo.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordFollowInfo);
                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取偷拍了谁的照片详情
     * 
     * @param login_string
     *            用户串
     * @param filter
     *            过滤条件，为-1时不传
     * @param start
     *            开始的条数
     * @param limit
     *            每次显示多少条
     * @return ResultHolder.data 类型为List<RecordPhoto>
     */
    public ResultHolder getRecordDetails(String login_string, int filter, int start, int limit) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordAttentionAction_getListDetail"));
        nvps.add(new BasicNameValuePair("login_string", login_string));
        // -1 is the marker for no filter, and the field is then left out. Any other value, 0
        // included, is sent as its decimal text.
        if (filter != -1)
            nvps.add(new BasicNameValuePair("filter", String.valueOf(filter)));
        // Unlike the page-based lists, start and limit pass through as raw offsets. For example,
        // start 40 with limit 20 asks for the rows after the first 40. No count is read from this
        // reply.
        nvps.add(new BasicNameValuePair("start", String.valueOf(start)));
        nvps.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed as a RecordPhoto, and the list is stored in data
                        // only when status is 0 and the list key exists.
                        RecordPhoto recordPhoto = RecordPhoto.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordPhoto);

                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 获取关注的人的喜欢列表
     * 
     * @param loginString
     *            用户串
     * @param update_ts
     *            上一次刷新的时间
     * @param limit
     *            一页显示的条数
     * @return ResultHolder.data 类型为List<RecordFriendPhotos>，ResultHolder.source
     *         为本次更新时间
     */
    public ResultHolder getLoveLookList(String loginString, String update_ts, int limit) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordAttentionAction_getFollowdLookLoveList"));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        // update_ts is sent even when null. The javadoc describes it as the previous refresh time,
        // and source below is described as this refresh's time, so source is what a following call
        // would send here.
        nvps.add(new BasicNameValuePair("update_ts", update_ts));
        nvps.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each list element is parsed as a RecordFriendPhotos group, and one
                        // failing element discards the whole list through the code 5 branch.
                        RecordFriendPhotos recordPhotoTheme = RecordFriendPhotos.fromJson(jsonArray.getJSONObject(i));
                        list.add(recordPhotoTheme);
                    }
                    rh.data = list;
                }
                // update_timestamp is read outside the status-0 check, so source can be set even
                // when the status reports failure, provided the status key exists.
                if (json.has("update_timestamp")) {
                    rh.source = json.getString("update_timestamp");
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 对照片组喜欢取消喜欢操作
     * 
     * @param loginString
     *            用户串
     * @param toid
     *            照片组的id
     * @return ResultHolder.data 成功为true
     */
    public ResultHolder loveTheme(String loginString, String toid) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        // Only login_string and the theme id are sent. No like or unlike direction is passed, and
        // on status 0 data is just true, with no detail of the resulting state.
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_loveATheme"));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        // The toid parameter goes out under the field name topic_id.
        nvps.add(new BasicNameValuePair("topic_id", toid));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code) {
                    rh.data = true;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 删除照片主题
     * 
     * @param loginString
     *            用户串
     * @param photo_topic_id
     *            相册id
     * @return ResultHolder.data 成功为true
     */
    public ResultHolder cancelTheme(String loginString, String photo_topic_id) {
        ResultHolder rh = new ResultHolder();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("action", "user_ApiRecordThemeAction_cancelTheme"));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        // Unlike loveTheme, the id goes out under photo_topic_id. Both fields are sent even when
        // null.
        nvps.add(new BasicNameValuePair("photo_topic_id", photo_topic_id));

        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code) {
                    // As in loveTheme, data is Boolean true only for status 0 and stays unset
                    // otherwise.
                    rh.data = true;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        return rh;
    }

    /**
     * 用关键字去对用户进行搜索
     * 
     * @param loginString
     *            登录用户的loginString
     * @param key
     *            查询的关键字
     * @return ResultHolder.data 为list，list中元素为RecordFollowInfo对象
     */
    public ResultHolder searchFriends(String loginString, String key) {
        ResultHolder rh = new ResultHolder();

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Reuses the getFriends action and adds keyword, so the reply is expected in the same
        // shape and is parsed into RecordFollowInfo objects the same way.
        nvps.add(new BasicNameValuePair("action", "user_ApiUserInfoAction_getFriend"));
        nvps.add(new BasicNameValuePair("login_string", loginString));
        // The keyword is sent even when empty or null. There is no paging, and count is not read
        // from this reply.
        nvps.add(new BasicNameValuePair("keyword", key));
        try {
            String data = ApiClient.postForm(nvps);
            JSONObject json = new JSONObject(data);
            if (json.has("status")) {
                rh.code = json.getInt("status");
                if (0 == rh.code && json.has("list")) {
                    List<Object> list = new ArrayList<Object>();
                    JSONArray jsonArray = json.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecordFollowInfo friend = RecordFollowInfo.fromJson(jsonArray.getJSONObject(i));
                        list.add(friend);
                    }
                    rh.data = list;
                }
            }
            if (json.has("message")) {
                rh.text = json.getString("message");
            }

        } catch (ConnectException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.code = 1;
        } catch (RecordException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "服务器处理错误";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 2;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "无法识别的编码";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 3;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "连接网络超时";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 4;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            rh.text = "数据解析失败";
            rh.label = ErrorUtils.stackTraceToString(e);
            rh.code = 5;
        }
        // As in every method here, the outcome is reported only through code, text, label and data
        // on the returned holder.
        return rh;
    }
}
