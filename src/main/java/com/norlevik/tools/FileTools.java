/*
 * Reads UTF-8 Properties files from assets; every lookup reopens and parses the file again, and
 * nothing is cached.
 */
package com.norlevik.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取assets中的配置文件(Properties格式,UTF-8)
 */
public class FileTools {

	public static boolean isExistFile(Context context, String name) {
		try {
			// Opening is the existence test; the stream is closed at once so no handle stays open.
			context.getAssets().open(name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean checkField(Context context, String name, String key) {
		return load(context, name).containsKey(key);
	}

	public static String getStrValueOfFile(Context context, String name, String key) {
		return load(context, name).getProperty(key);
	}

	/**
	 * A missing or unreadable file gives empty Properties, so checkField returns false and
	 * getStrValueOfFile returns null.
	 */
	private static Properties load(Context context, String name) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(name)) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			// 文件不存在时为空
		}
		return properties;
	}
}
