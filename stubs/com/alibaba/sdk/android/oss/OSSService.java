/*
 * Unlike the Aliyun OSS SDK, which sends each request to the OSS server, this keeps objects as
 * local files under the app's files/oss/hostId/bucket/key. It also refuses a request itself, with
 * an IOException worded as a 403, when the token is null or empty.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Aliyun OSS SDK and its server (no registry serves this API, and the server
 * can't be had). It keeps its settings; each request is signed through the global TokenGenerator
 * and refused, as the server's 403, when the token is empty; accepted objects are kept as files
 * under the app's files/oss/host/bucket/.
 */
public class OSSService {
	public Context context;
	public String hostId;
	public AccessControlList acl;
	public AuthenticationType authenticationType;
	public TokenGenerator tokenGenerator;
	public ClientConfiguration clientConfiguration;
	private long clockOffsetMillis;

	public void setApplicationContext(Context context) {
		this.context = context;
	}

	public void setGlobalDefaultHostId(String hostId) {
		this.hostId = hostId;
	}

	public void setGlobalDefaultACL(AccessControlList acl) {
		this.acl = acl;
	}

	public void setAuthenticationType(AuthenticationType authenticationType) {
		this.authenticationType = authenticationType;
	}

	public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
		this.tokenGenerator = tokenGenerator;
	}

	public void setCustomStandardTimeWithEpochSec(long epochSec) {
		clockOffsetMillis = epochSec * 1000 - System.currentTimeMillis();
	}

	public void setClientConfiguration(ClientConfiguration clientConfiguration) {
		this.clientConfiguration = clientConfiguration;
	}

	public void putObject(String bucket, String key, File source) throws Exception {
		byte[] data = Files.readAllBytes(source.toPath());
		String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
		File object = sign("PUT", md5, "application/octet-stream", bucket, key);
		object.getParentFile().mkdirs();
		Files.write(object.toPath(), data);
	}

	public void getObject(String bucket, String key, File target) throws Exception {
		Files.copy(sign("GET", "", "", bucket, key).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private File sign(String method, String md5, String type, String bucket, String key) throws IOException {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		String date = format.format(new Date(System.currentTimeMillis() + clockOffsetMillis));
		String resource = "/" + bucket + "/" + key;
		String token = tokenGenerator.generateToken(method, md5, type, date, "", resource);
		if (token == null || token.isEmpty()) {
			throw new IOException("403 Forbidden: no token for " + method + " " + resource);
		}
		return new File(context.getFilesDir(), "oss/" + hostId + resource);
	}
}
