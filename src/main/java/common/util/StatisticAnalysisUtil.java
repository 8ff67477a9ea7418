package common.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's analytics service, which is not part of this source: it only logs each
 * key event.
 */
public class StatisticAnalysisUtil {

	public static void countKeyEvent(Context context, String eventId) {
		Log.i("StatisticAnalysis", "key event: " + eventId);
	}
}
