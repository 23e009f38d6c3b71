/*
 * Stand-in for the engine's native library (the cocos2d-x engine and its Lua game are not rebuilt).
 * It implements every native method of src/main/java: each writes one line naming the call and its
 * arguments to the Android log. reqtokenCallBack also does the game's and its server's part: it
 * hands back a token computed from the signing input through AliyunService.getfuwutoken.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, int argc, jstring *argv) {
	char line[8192];
	size_t n = snprintf(line, sizeof line, "%s(", name);
	for (int i = 0; i < argc && n < sizeof line; i++) {
		const char *s = argv[i] ? (*env)->GetStringUTFChars(env, argv[i], NULL) : "null";
		n += snprintf(line + n, sizeof line - n, i ? ", %s" : "%s", s);
		if (argv[i]) (*env)->ReleaseStringUTFChars(env, argv[i], s);
	}
	if (n < sizeof line) snprintf(line + n, sizeof line - n, ")");
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dlua"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_sina_weibo_sdk_WBShareActivity_WBshareSuccessCallback(JNIEnv *env, jclass c) {
	logCall(env, "WBshareSuccessCallback", 0, NULL);
}

JNIEXPORT void JNICALL Java_com_tencent_qq_QQSDK_QQshareSuccessCallback(JNIEnv *env, jclass c) {
	logCall(env, "QQshareSuccessCallback", 0, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lua_JBYProtocol_LoginCallback(JNIEnv *env, jclass c, jstring userId, jstring token, jstring extra) {
	jstring args[] = {userId, token, extra};
	logCall(env, "LoginCallback", 3, args);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lua_JBYProtocol_LogoutCallback(JNIEnv *env, jclass c, jstring userId) {
	logCall(env, "LogoutCallback", 1, &userId);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lua_JBYProtocol_PaymentCallback(JNIEnv *env, jclass c, jstring orderId, jstring payResult) {
	jstring args[] = {orderId, payResult};
	logCall(env, "PaymentCallback", 2, args);
}

JNIEXPORT void JNICALL Java_com_tools_CrashManager_googleBreakpadInit(JNIEnv *env, jclass c, jstring filePath) {
	logCall(env, "googleBreakpadInit", 1, &filePath);
}

JNIEXPORT void JNICALL Java_com_tools_CrashManager_crashLogSend(JNIEnv *env, jclass c, jstring sendFilePath) {
	logCall(env, "crashLogSend", 1, &sendFilePath);
}

/* The game's server signs the content: here an FNV-1a hash of it, as 16 hex digits. */
JNIEXPORT void JNICALL Java_org_cocos2dx_lua_AliyunService_reqtokenCallBack(JNIEnv *env, jclass c, jstring content) {
	logCall(env, "reqtokenCallBack", 1, &content);
	const char *s = (*env)->GetStringUTFChars(env, content, NULL);
	unsigned long long h = 14695981039346656037ULL;
	for (const char *p = s; *p; p++) h = (h ^ (unsigned char)*p) * 1099511628211ULL;
	(*env)->ReleaseStringUTFChars(env, content, s);
	char token[17];
	snprintf(token, sizeof token, "%016llx", h);
	jobject service = (*env)->CallStaticObjectMethod(env, c,
		(*env)->GetStaticMethodID(env, c, "getInstance", "()Lorg/cocos2dx/lua/AliyunService;"));
	(*env)->CallVoidMethod(env, service,
		(*env)->GetMethodID(env, c, "getfuwutoken", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, token));
}
