/*
 * Writes the current user id into files/oss_upload.txt and puts that file to OSS as
 * BUCKET/OBJECT_KEY. It then gets the same object back into files/oss_download.txt, printing each
 * step to standard output.
 */
package org.cocos2dx.lua;

import java.io.File;
import java.nio.file.Files;

import com.tools.GameInfoManager;

/**
 * Uploads a small file of the app to OSS and gets the object back into another file, off the UI
 * thread.
 */
public class GetAndUploadFileDemo {
	static final String BUCKET = "fishking-demo";
	static final String OBJECT_KEY = "demo/gameinfo.txt";

	public void show() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// AliyunService._act and ossService must already be set; AppActivity.onCreate does
				// this through AliyunServiceInit.
				File upload = new File(AliyunService._act.getFilesDir(), "oss_upload.txt");
				File download = new File(AliyunService._act.getFilesDir(), "oss_download.txt");
				try {
					Files.write(upload.toPath(), ("userid=" + GameInfoManager.userid).getBytes("UTF-8"));
					AliyunService.ossService.putObject(BUCKET, OBJECT_KEY, upload);
					System.out.println("-----OSS upload ok: " + BUCKET + "/" + OBJECT_KEY);
					// The get starts only after the put has returned, so it reads the object just
					// written. Each call is signed separately, which AliyunServiceTest sees as a
					// PUT token followed by a GET token.
					AliyunService.ossService.getObject(BUCKET, OBJECT_KEY, download);
					System.out.println("-----OSS get ok: " + download);
				} catch (Exception e) {
					System.out.println("-----OSS failed: " + e);
				}
			}
		}).start();
	}
}
