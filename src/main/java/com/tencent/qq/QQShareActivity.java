/*
 * Activity that performs one QQ share. onCreate picks a local image path and posts shareToQQ to
 * the main handler. QQ's result comes back in onActivityResult and is forwarded to the Tencent SDK
 * together with the QQShareResponse made in onCreate. That listener finishes this activity and
 * sets share_end back to true. The static share_end lets only one share run at a time across
 * instances.
 */
package com.tencent.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * QQ分享用的Activity：启动后发起分享，并在onActivityResult中把QQ的返回结果交给QQShareResponse处理。
 * */
public class QQShareActivity extends Activity {

	private QQShareResponse shareResponse;
	 /** 上一次QQ分享是否已结束 */
    public static boolean share_end = true;
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.shareResponse = new QQShareResponse(this);
	        
	        // While an earlier share has not ended, a new launch of this activity starts nothing
	        // and stays open.
	        if (share_end) {  //防止重复发起分享
				share_end = false;
				qqshare();
			}
	    }
	  
	  @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only these two request codes are forwarded to the Tencent SDK; every code still
			// reaches the superclass call.
			if (requestCode == 10104 || requestCode == 10103) {
				Tencent.onActivityResultData(requestCode, resultCode, data,shareResponse);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	  
	  /**
		 * share 分享(qq只能分享本地文件)
		 * */
		 public void qqshare()
		 {
				final Bundle params = new Bundle();				
				String s = "/storage/emulated/0/DCIM/Screenshots/Screenshot.png";
				System.out.printf("---String screenshotFilePath = Environment.getExternalStorageDirectory().getAbsolutePath().concat(/DCIM/Screenshots/Screenshot.png); s = %s ----", s); 
				File screenshot = new File(s);
				if(!screenshot.exists())
				{
					System.out.println("--screenshotFilePath 不存在--");
					// When there is no screenshot, the bundled image is read from the class path,
					// written to the external storage root, and the path is then pointed at that
					// copy.
					InputStream imageStream = this.getClass().getResourceAsStream("/assets/res/share/shareIMG/share_exchange.png");
					try {
						writetoSDCard(InputStreamToByte(imageStream));
						imageStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		 			// The same file that writetoSDCard writes.
		 			s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share_exchange.png"; // 取内置资源中代替
				}
				 
				// QQ needs a file that exists at this path. Here it is either the screenshot or
				// the copied asset.
				params.putString("imageLocalUrl", s);//分享图片地址必须存在,否则不能分享// - 这里截屏图
				params.putString("appName","测试应用");      //分享应用名
				params.putInt("req_type",5);
			    params.putInt("cflag",1);
			    doShareToQQ(params);
			    
			    System.out.println("------QQshareToCircleOfFriends()--------end-----------------------------");
		 }
		 /** 
	     * 将InputStream转换成byte[] 
	     * 
	     * @param is  
	     * @return byte[] 
	     * @throws IOException 
	     */  
	    private byte[] InputStreamToByte(InputStream is) throws IOException {  
	        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();  
	         int ch;  
	        // Reads one byte at a time until read returns -1, so the whole image ends up in
	        // memory.
	        while ((ch = is.read()) != -1) {  
	            bytestream.write(ch);  
	         }  
	         byte imgdata[] = bytestream.toByteArray();  
	        bytestream.close();  
	        return imgdata;  
	    }  
	    
	    /*
	     * 将文件存储到根目录
	     */
	    public void writetoSDCard(byte[] data)
	    {
	    	FileOutputStream fout;
			try {
				// Creates or overwrites share_exchange.png at the external storage root. The
				// finally block closes the stream even when the write fails.
				fout = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "share_exchange.png"));
				try {
					fout.write(data);
					fout.flush();
				} finally {
					fout.close();
				}
			} catch (IOException e) {
				// Errors are only printed, so qqshare goes on to use the path whether or not the
				// copy was written.
				e.printStackTrace();
			}
	    }

		/** 分享QQ核心代码 */
		private void doShareToQQ(final Bundle params) {
			// QQ分享要在主线程做
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					// When QQinitActivity has not run, the share is skipped without any message.
					if (QQSDK.mTencent != null) {
						 System.out.println("---void doShareToQQ(final Bundle params)----");	
						QQSDK.mTencent.shareToQQ(QQShareActivity.this, params, shareResponse);
					}
				}
			});
		}
		
		
		
		protected void onDestroy() {
	        super.onDestroy();
	         if (QQSDK.mTencent != null) {
	        	 // Runs each time this activity is destroyed, which happens after every finished
	        	 // share.
	        	 QQSDK.mTencent.releaseResource();
	         }
	    }
}
