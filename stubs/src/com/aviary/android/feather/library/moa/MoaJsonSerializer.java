// Stand-in for the native Moa engine's JSON serializer of actions and options.
package com.aviary.android.feather.library.moa;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every parameter value becomes its toString text; options give only width, height and inplace.
 */
public class MoaJsonSerializer {
	public static String serialize( MoaActionList list, MoaOptions options ) throws JSONException {
		JSONArray actions = new JSONArray();
		for ( MoaAction action : list ) {
			JSONObject item = new JSONObject().put( "name", action.name );
			for ( Map.Entry<String, Object> e : action.values.entrySet() )
				item.put( e.getKey(), String.valueOf( e.getValue() ) );
			actions.put( item );
		}
		JSONObject opts = new JSONObject().put( "width", options.width ).put( "height", options.height ).put( "inplace", options.inPlace );
		return new JSONObject().put( "actions", actions ).put( "options", opts ).toString();
	}
}
