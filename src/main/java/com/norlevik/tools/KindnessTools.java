/*
 * Static helpers: one fetches customer-service text on its own thread for the main thread, and the
 * other splits a prize string into codes and counts.
 */
package com.norlevik.tools;

import android.app.Activity;
import android.util.Log;

import com.norlevik.callback.ComplaintCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class KindnessTools {

	/**
	 * 后台线程获取客服信息,在主线程交给回调;失败时只记录日志
	 */
	public static void getKefuInfoByNet(final Activity activity, final String url, final ComplaintCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					final String kefuInfo;
					// The whole body is read as UTF-8 before the callback is queued; disconnect in
					// finally runs whether or not the read succeeded.
					try (InputStream in = connection.getInputStream()) {
						kefuInfo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					} finally {
						connection.disconnect();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.setKefuInfo(kefuInfo);
						}
					});
				} catch (IOException e) {
					Log.e("KindnessTools", "获取客服信息失败: " + url, e);
				}
			}
		}).start();
	}

	/**
	 * 兑换的道具: "道具码:数量"以逗号分隔,按顺序返回
	 */
	public static Map<String, String> getPropCodeMap(String type) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		// Example: gold:100,gem:5 gives {gold=100, gem=5} in that order; a pair without a colon
		// maps to an empty count, and a repeated code keeps its first place with the last count.
		for (String pair : type.split(",")) {
			String[] codeCount = pair.split(":");
			map.put(codeCount[0], codeCount.length > 1 ? codeCount[1] : "");
		}
		return map;
	}
}
