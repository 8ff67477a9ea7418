/*
 * Posts form-encoded parameters to a URL made once from the server_url resource and the
 * constructor's path parts, plus an action name set later, and turns a JSON array reply into a
 * list of maps through JsonUtil. setActionName must be called before getList, or the URL ends in
 * "null". A non-200 reply, a body that will not parse or any thrown exception is reported to the
 * handler as message 1000 carrying error text, and getList then returns null.
 */
package common.core;

import android.content.Context;
import android.os.Handler;

import com.lysoft.android.lyyd.app.R;

import common.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 远程数据访问基类：把参数提交到 server_url + prefix/basePath/moduleId/actionName，
 * 服务端返回JSON数组。失败时给页面的handler发送what为1000的消息，并返回null。
 */
public class BaseRemoteDaoImpl {

	/**
	 * Receives the 1000 failure messages; they are queued, so they arrive only when the handler's
	 * looper runs.
	 */
	private Handler handler;
	private Context context;
	private String url;
	private String actionName;

	public BaseRemoteDaoImpl(Handler handler, Context context, String defaultPrefix, String basePath, String moduleId) {
		this.handler = handler;
		this.context = context;
		// The base keeps a trailing slash, so the action name is appended as the last path
		// segment.
		this.url = context.getString(R.string.server_url) + defaultPrefix + "/" + basePath + "/" + moduleId + "/";
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * 提交参数并把返回的JSON数组转为列表；失败返回null
	 */
	public List<Map<String, Object>> getList(Map<String, Object> params) {
		// Stays null unless a non-200 body was read, so exceptions and unparsable replies fall
		// back to load_error.
		String error = null;
		try {
			StringBuilder body = new StringBuilder();
			// Null values are skipped. Other values go through toString, so an Integer -2 is sent
			// as "-2". Pairs are joined with '&'.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url + actionName).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Only exactly 200 counts as success; any other code takes the error path.
			boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			// getErrorStream may be null, which read turns into an empty string.
			String text = read(ok ? conn.getInputStream() : conn.getErrorStream());
			if (ok) {
				// Text that is not a JSON array throws JSONException, which lands in the catch
				// with error still null.
				return JsonUtil.jsonArray2List(text);
			}
			// trim removes surrounding whitespace, so a body of "用户名不能为空\n" becomes "用户名不能为空".
			error = text.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or blank server text is replaced by the load_error resource.
		if (error == null || error.length() == 0) {
			error = context.getString(R.string.load_error);
		}
		handler.sendMessage(handler.obtainMessage(1000, error));
		return null;
	}

	/**
	 * Reads the whole stream into memory as UTF-8 and closes it; a null stream gives "".
	 */
	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			// Stops as soon as read returns 0 or -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		return bytes.toString("UTF-8");
	}
}
