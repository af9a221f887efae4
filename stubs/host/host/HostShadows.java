/*
 * Tab widgets run real code; tab activities are built by Robolectric, cached per id.
 */
package host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for the device's tab screens: real TabHost/TabActivity; a tab's activity starts with the tab screen as parent. */
public class HostShadows {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class EmbeddedActivities {
		@RealObject
		LocalActivityManager real;
		final Map<String, Activity> started = new HashMap<>();
		Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			// An existing id reuses its activity whatever the intent, where Android's manager may
			// restart it for a new intent.
			Activity a = started.get(id);
			if (a == null) {
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				org.robolectric.Shadows.shadowOf(c.get()).setParent(ReflectionHelpers.getField(real, "mParent"));
				c.create().start().postCreate(null).resume();
				a = c.get();
				started.put(id, a);
			}
			current = a;
			return a.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.get(id);
		}
	}
}
