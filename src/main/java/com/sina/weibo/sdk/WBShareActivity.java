/*
 * Shares an image to Weibo and relays Weibo's answer back into the game. WBinitActivity stores the
 * game activity and registers the share API through WBregister. WBshareForIMG then checks that the
 * Weibo client is installed and builds an image message from the screenshot file, or from a
 * bundled asset if that file is missing, and sends it. Weibo comes back to this activity, whose
 * onCreate or onNewIntent passes the intent to handleWeiboResponse so that onResponse runs. A
 * success calls the native WBshareSuccessCallback when the game activity is present in this
 * process.
 */
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.cqgtby.fishking.wxapi.WXUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {

	/**
	 * Set only by WBinitActivity. The static share helpers use it, so WBinitActivity must run
	 * before any share.
	 */
	private  static AppActivity _act;
	
	/** 微博微博分享接口实例 */
	public static IWeiboShareAPI  mWeiboShareAPI = null;
	/**
	 * Used by both places that create the share API, WBregister and onCreate, so the two instances
	 * are built with the same key.
	 */
	public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            +"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            +"follow_app_official_microblog,invitation_write";
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        System.out.println("-----WBShareActivity  ==> onCreate----------------");
        
        // 接收微客户端博请求的数据。
        // 当微博客户端唤起当前应用并进行分享时，该方法被调用。
        System.out.println("-----WBShareActivity  ==> onCreate => mWeiboShareAPI.handleWeiboResponse(getIntent(), this);----------------");
        // In a process started only for this result, WBregister has not run and the game is not there.
        if (mWeiboShareAPI == null) mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        // Passes this activity as the IWeiboHandler.Response, which is how the result reaches
        // onResponse below.
        mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        
        // The activity has no layout of its own and only relays the result, so it closes as soon
        // as the intent has been handed over.
        finish();
    }
    
    /**
     * @see {@link IWeiboHandler.Response#onResponse}
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
    	System.out.println("-----WBShareActivity ==> onResponse(BaseResponse baseResp)----------------");
        if (baseResp != null) {
            // The log texts tie 0 to success, 1 to ERR_CANCEL and 2 to ERR_FAIL; any other code,
            // or a null response, is ignored without a message.
            switch (baseResp.errCode) {
            	case 0:
            	{
            		System.out.println("-----微博分享成功回调  ==> WBshareSuccessCallback()----------------");
					// Native code is told first, when the game runs in this process. The toast uses
					// the application, as this activity is already finishing.
					if (_act != null) WBshareSuccessCallback();
            		Toast.makeText(getApplicationContext(), "微博分享成功!", Toast.LENGTH_SHORT).show();
            		 break;
            	}
                case 1:
                {
                	 System.out.println("-----微博分享回调  ==>WBConstants.ErrorCode.ERR_CANCEL----------------");
                     break;
                }
                case 2:
                {
                	 System.out.println("-----微博分回调  ==> WBConstants.ErrorCode.ERR_FAIL----------------");
                     Toast.makeText(this, 
                             "Error Message: " + baseResp.errMsg, 
                             Toast.LENGTH_LONG).show();
                     System.out.println(baseResp.errMsg);
                     break;
                }
            }
        }
    }
    
    /**
     * This must run before WBshareForIMG, which uses _act for the assets, for sending and for the
     * UI-thread toast; it also sets _act before WBregister reads it.
     */
    public static void WBinitActivity(AppActivity WBact)
    {
    	_act = WBact;
    	WBregister();
    }
    
    /**
     * It builds the API on _act, so it depends on WBinitActivity having stored the game activity
     * first.
     */
    public static void WBregister()
    {
        // 创建微博 SDK 接口实例
    	mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(_act, APP_KEY);
    	// 将应用注册到微博客户端
    	mWeiboShareAPI.registerApp();
    }
    
    
  //新浪微博SSO朋友分享 (这里分享的是截屏 从sdcard中获取路径)
    public static void WBshareForIMG()
    {
    	System.out.println("-----WBshareForIMG()----------begin----------------------------");
    	// Installation is checked against AppActivity.getContext(), not _act, while the rest of
    	// the share goes through _act.
    	if(isWeiBoClientAvailable(AppActivity.getContext()))
    	{
    		System.out.println("---if(isWeiBoClientAvailable(AppActivity.getContext())) ==> true sina客户端已安装-----");
    		// 初始化微博的分享消息
            WeiboMessage weiboMessage = new WeiboMessage();
            
            ImageObject imageObject = new ImageObject();
            
            // A fixed screenshot path. When no file exists there, the bundled share_exchange.png
            // asset is decoded instead.
            String screenshotFilePath = "/storage/emulated/0/DCIM/Screenshots/Screenshot.png";
            Bitmap bmp = null;
            File screenshot = new File(screenshotFilePath);
            if(!screenshot.exists())
    		{
    			System.out.println("--screenshotFilePath 不存在--");
    			AssetManager am = _act.getAssets();
    			// If the asset cannot be opened or read, the exception is printed, bmp stays null
    			// and the request is still built and sent.
    			try {
					 InputStream is = am.open("res/share/shareIMG/share_exchange.png");
					 bmp = BitmapFactory.decodeStream(is);
					 is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
    			
    		}
            else
            {
            	 bmp = BitmapFactory.decodeFile(screenshotFilePath);
            }
         	
            imageObject.setImageObject(bmp);
            weiboMessage.mediaObject = imageObject;
            
            

            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // The current time in milliseconds, turned into a string, labels this request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            // The request is launched from the game activity. Weibo's reply then arrives through
            // this class's onCreate or onNewIntent.
            mWeiboShareAPI.sendRequest(_act, request);
            System.out.println("-----WBshareForIMG()---------------end-----------------------");
    	}
    	else   //未安装sina微博
    	{
    		System.out.println("---if(isWeiBoClientAvailable(AppActivity.getContext())) ==> false sina客户端没有安装-----");
    		// The toast is posted to the UI thread, so it is shown on the main thread whatever
    		// thread called this method.
    		_act.runOnUiThread(
                    new Runnable() {
                        public void run() {
                        	 Toast.makeText(WXUtil.getAppActivity().getApplicationContext(), "分享失败,请安装sina微博!", Toast.LENGTH_SHORT).show();
                        }
                }
            );
    	}
    }
    
  
    //判断是否安装sina微博
    public static boolean isWeiBoClientAvailable(Context context)
     {
         // Scans every installed package for the exact name com.sina.weibo. A null package list
         // gives false.
         final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
         List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
         if (pinfo != null) {
              for (int i = 0; i < pinfo.size(); i++) {
              String pn = pinfo.get(i).packageName;
              if (pn.equals("com.sina.weibo")) {
                   return true;
              }
         }
    }
          return false;
    }
    
    /**
     *  微博接口 第三方微博分享回调(不是微信回调)
     */
    public static native void WBshareSuccessCallback();
    
    /************************************ 微博重写方法 *************************************************/
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // 接收微客户端博请求的数据。
        // 当微博客户端唤起当前应用并进行分享时，执行该方法
        
        System.out.println("-----WBShareActivity.mWeiboShareAPI.handleWeiboResponse(intent, (Response) this);---------");
        // Covers the case where Weibo delivers its result to an instance of this activity that
        // already exists, instead of creating a new one.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

}
