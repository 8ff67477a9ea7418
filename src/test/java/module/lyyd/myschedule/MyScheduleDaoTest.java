/*
 * Checks the schedule data layer end to end against LocalServer: how parameters are sent, how gaps
 * in the JSON become empty values, and how each kind of failure reaches the handler as message
 * 1000 while the load returns null.
 */
package module.lyyd.myschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lysoft.android.lyyd.app.R;

import common.LocalServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.data.MyScheduleBLImpl;
import module.lyyd.myschedule.entity.DetailInfo;
import module.lyyd.myschedule.entity.ListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyScheduleBLImpl, MyScheduleRemoteDaoImpl and BaseRemoteDaoImpl without the screen. */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleDaoTest {
	/**
	 * Robolectric's application, so server_url and load_error come from the app's resources.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Message> messages = new ArrayList<>();
	/**
	 * Runs on the main looper, so messages the DAO sends wait in the queue until a test idles the
	 * looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) copies the message, because the looper recycles the original
			// after handleMessage returns.
			messages.add(Message.obtain(msg));
		}
	};
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		// A new server for each test resets the recorded requests, the status and the answer.
		server = new LocalServer();
	}

	@After
	public void tearDown() {
		server.close();
	}

	/**
	 * Runs one load, then idles the looper so a failure message is delivered before the caller
	 * checks messages.
	 */
	private List<ListInfo> load() {
		Map<String, Object> params = new HashMap<>();
		params.put("userName", "zhangsan");
		// A negative Integer page shows that non-string values are sent through toString.
		params.put("page", -2);
		List<ListInfo> list = new MyScheduleBLImpl(handler, context).getScheduleList(params);
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void missingNullAndBlankFieldsBecomeEmpty() {
		// Covers a numeric taskId, a null title, a null rq, and a detail that is a blank string,
		// null or missing.
		server.answer = form -> "[{\"rq\":\"2026-03-01\",\"detail\":[{\"taskType\":\"dutyManage\",\"taskId\":7,\"title\":null}]},"
				+ "{\"rq\":null,\"detail\":\"  \"},{\"rq\":\"2026-03-03\",\"detail\":null},{\"rq\":\"2026-03-04\"}]";
		List<ListInfo> list = load();

		// The Integer -2 arrives as the text "-2".
		assertEquals("-2", server.requests.get(0).get("page"));
		assertEquals(4, list.size());
		assertEquals("2026-03-01", list.get(0).getRq());
		DetailInfo detail = list.get(0).getDetail().get(0);
		assertEquals("dutyManage", detail.getTaskType());
		// The number 7 becomes the string "7".
		assertEquals("7", detail.getTaskId());
		// A null title and the absent locate and scheduleColor all read as "", not null.
		assertEquals("", detail.getTitle());
		assertEquals("", detail.getLocate());
		assertEquals("", detail.getScheduleColor());
		// A null rq also becomes "".
		assertEquals("", list.get(1).getRq());
		// Days 1 to 3 each get an empty detail list, for a blank, a null and a missing detail.
		for (int i = 1; i < 4; i++) {
			assertEquals(0, list.get(i).getDetail().size());
		}
		// A successful load sends no message.
		assertEquals(0, messages.size());
	}

	@Test
	public void failuresSendMessage1000AndGiveNull() {
		// A 403 reply with a body: the body, trimmed of its newline, becomes the message text.
		server.status = 403;
		server.answer = form -> "用户名不能为空\n";
		assertNull(load());
		assertEquals(1000, messages.get(0).what);
		assertEquals("用户名不能为空", messages.get(0).obj);

		// An empty error body falls back to load_error. Each load adds one message, so this one is
		// at index 1.
		server.answer = form -> "";
		assertNull(load());
		assertEquals(context.getString(R.string.load_error), messages.get(1).obj);

		server.status = 200;
		// Status 200 with text that is not a JSON array fails to parse and also gives load_error.
		server.answer = form -> "<html>not json</html>";
		assertNull(load());
		assertEquals(context.getString(R.string.load_error), messages.get(2).obj);

		// With the server closed the connection fails, and the exception path still sends message
		// 1000.
		server.close();
		assertNull(load());
		assertEquals(1000, messages.get(3).what);
		assertEquals(context.getString(R.string.load_error), messages.get(3).obj);
	}
}
