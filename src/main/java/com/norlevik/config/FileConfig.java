/*
 * Arrays.asList makes the list fixed-size: add and remove throw, set does not.
 */
package com.norlevik.config;

import java.util.Arrays;
import java.util.List;

public class FileConfig {
	/**
	 * OperatorConfiguration.txt中开通运营商的键，按运营商编号排列
	 */
	public static final List<String> OPERATOR_KEYS = Arrays.asList("mobile", "unicom", "telecom");
}
