/*
 * Writes messages through Log.e under one fixed tag only while enabled is true.
 */
package com.miletra.project.util;

import android.util.Log;

/***
 * Log输出类
 *
 */
public class LogUtils {

	//设置统一开关，true为输出log，false为不输出log
	static boolean enabled = false;
	
	public static void log(String arg){
		if (enabled){
			Log.e("log打印", arg);
		}
	}

}
