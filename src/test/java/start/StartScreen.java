/*
 * Launches one screen in a Robolectric test with an Intent built from system properties, then runs
 * the main looper until the latest dialog closes or the wait runs out, and prints the screen's
 * visible texts plus the latest toast. start drives these steps, and print walks the decor view
 * tree recursively into a shared StringBuilder.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import module.lyyd.myschedule.MyScheduleListVC;
import module.salary.SalaryListVC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the app: starts one screen as the app would, against the server at
 * server_url (stubs/server.py), waits for its load and prints what it shows.
 *
 *   mvn -q test -Dtest=StartScreen -Dscreen=schedule|salary [-DuserName=zhangsan] [-Dmodule_name=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

	@Test
	public void start() throws Exception {
		// Any screen value other than "salary", including none, selects the schedule list.
		boolean salary = "salary".equals(System.getProperty("screen"));
		Class<? extends Activity> screen = salary ? SalaryListVC.class : MyScheduleListVC.class;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("userName", System.getProperty("userName", "zhangsan"));
		// module_name goes only to the salary screen, and only when the property is set.
		if (salary && System.getProperty("module_name") != null) {
			intent.putExtra("module_name", System.getProperty("module_name"));
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// At most 200 rounds of a 50 ms sleep plus a looper idle cap the wait near 10 seconds;
		// idling runs posted main-thread work such as load callbacks.
		for (int i = 0; i < 200 && loading.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		StringBuilder out = new StringBuilder("=== " + activity.getClass().getSimpleName() + " ===\n");
		print(activity.getWindow().getDecorView(), out);
		if (ShadowToast.getTextOfLatestToast() != null) {
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		System.out.print(out);
	}

	/** Visible texts in layout order, one a line. */
	private static void print(View view, StringBuilder out) {
		// Hidden or fully clipped views are skipped together with their whole subtrees.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// A TextView with an empty text prints nothing, since it is not a ViewGroup; children are
		// visited in index order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
