/*
 * Declares native hooks that initialize breakpad crash capture with a report path and send its
 * crash data.
 */
package com.tools;

public class CrashManager {
	/*
	 * 功能：breakpad 初始化
	 * filePath 数据上报的路径
	 */
    public static native void  googleBreakpadInit(String filePath);
    
    /*
     * 执行breakpad的数据上报动作
     */
    public static native void crashLogSend(String sendFilePath);
}
