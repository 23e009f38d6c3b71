/*
 * Sets up the shared OSS service so that each request signature comes from native code instead of
 * being computed locally. AliyunServiceInit must run first to store the activity and service.
 * startAliyunservice then configures host, ACL, auth type, client limits and a token generator on
 * the UI thread, and starts the upload demo. The generator joins the request fields into a string,
 * passes it to the native reqtokenCallBack, sleeps two seconds, and returns whatever getfuwutoken
 * stored in _currentToken meanwhile.
 */
package org.cocos2dx.lua;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

public class AliyunService {
	public static AppActivity _act;
	private static AliyunService instance = null;
	
	public static OSSService ossService = null;

	private  AliyunService(){
	}
	
	public static AliyunService getInstance() {
		if(null == instance) instance = new AliyunService();
		return instance;
	}
	
	public static void AliyunServiceInit(AppActivity act)
	{
		_act = act;
		ossService = OSSServiceProvider.getService();
	}
	
	public native static void reqtokenCallBack(String content); 
	/**
	 * volatile so that a write by getfuwutoken on another thread is visible to the sleeping
	 * generator; an empty value means no token has arrived.
	 */
	private static volatile String _currentToken = "";
	private static String _currentContent = "";
	
	public void delay() 
	{ 
	     try { 
	          Thread.sleep(2000); 
	     } catch (Exception e) { 
	          e.printStackTrace(); 
	     } 
	} 
	
	public void getfuwutoken(String tokenstr)
	{
		
	    _currentToken = tokenstr;
	}
	public void startAliyunservice()
	{
		_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ossService.setApplicationContext(_act);
				ossService.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
				ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);
				ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
				
				ossService.setGlobalDefaultTokenGenerator(new TokenGenerator(){
					// One request at a time: the fields above hold a single request's content and token.
					@Override
					public synchronized String generateToken(String httpMethod, String md5, String type, String date,String ossHeaders, String resource){
						
						String content = httpMethod + "----space----" + md5 + "----space----" + type + "----space----" + date + "----space----" + ossHeaders + resource;
						
						// A repeat of the last content reuses the cached token, while an empty
						// cached token forces a new native request.
						if(content.equals(_currentContent) && _currentToken.length() != 0)
						{
							return _currentToken;
						}
						_currentContent = content;
						// Cleared first so that if no token arrives during the delay, an empty
						// string is returned instead of the previous request's token.
						_currentToken = "";
						System.out.println("content======"+ content);
						reqtokenCallBack(content);
						
						// Give the native side time to deliver the token through getfuwutoken
						delay();
						System.out.println("token======"+ _currentToken);
						
						return _currentToken;
					}
				});
				// Pins the SDK's standard time to the device clock in epoch seconds, read once
				// when this runnable executes.
				ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);
				
				ClientConfiguration conf = new ClientConfiguration();
				conf.setConnectTimeout(15 * 1000); // 设置连接超时时间
				conf.setSocketTimeout(15 * 1000); // 设置Socket超时时间
				conf.setMaxConnections(50); // 设置最大并发请求数
				ossService.setClientConfiguration(conf);
				
				new GetAndUploadFileDemo().show();
			}
		});       
	}
}
