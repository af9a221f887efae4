/*
 * Parses a sync response into two lists. delete_list entries become one-key maps holding their id,
 * and update_list entries become RecordPhoto objects; both lists keep array order.
 */
package com.lorretix.apps.record.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordSyncResult extends RecordBase {
    public ArrayList deleteList;
    public ArrayList updateList;

    /**
     * Both lists are created here, so a response missing either key yields an empty list rather
     * than null.
     */
    public RecordSyncResult() {
        deleteList = new ArrayList();
        updateList = new ArrayList();
    }

    public static RecordSyncResult fromJson(JSONObject item) throws JSONException {
        RecordSyncResult result = new RecordSyncResult();
        if (item.has("delete_list")) {
            JSONArray deleteList = item.getJSONArray("delete_list");
            for (int i = 0; i < deleteList.length(); i ++) {
                JSONObject object = deleteList.getJSONObject(i);
                HashMap delete = new HashMap();
                // id is required in each delete entry: for [{"id":"5"}] the list holds one map
                // {id=5}, while a missing id throws JSONException.
                delete.put("id", object.getString("id"));
                result.deleteList.add(delete);
            }
        }
        if (item.has("update_list")) {
            JSONArray updateList = item.getJSONArray("update_list");
            for (int i = 0; i < updateList.length(); i ++) {
                RecordPhoto photo = RecordPhoto.fromJson(updateList.getJSONObject(i));
                result.updateList.add(photo);
            }
        }
        return result;
    }
}
