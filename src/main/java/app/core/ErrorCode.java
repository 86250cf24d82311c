/*
 * Lists the SDK's error kinds, each with a fixed code and message plus a current code and detail
 * that callers adjust before wrapping the constant in an exception. Each constant is a single
 * shared instance, so setDetail, appendCode and captureStack change what every later holder of
 * that constant sees. reset() first restores currentCode to code and detail to message. toString()
 * joins the current values as "[code]detail", and exceptions built from a constant use that as
 * their message.
 */
package app.core;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public enum ErrorCode {
	UNKNOWN_ERROR("N001", "unknown"), // 未知错误
    RESPONSE_ERROR("RO01", "response error"), // 服务器响应错误
	SERVER_ERROR("SO01", "server error"), // 服务器错误
	JSON_FORMAT_ERROR("S002", "server json format error."), // 解析json异常
	SERVER_NULL_ERROR("S003", "server return null"), // 服务器返回空
	TIMEOUT_ERROR("C001", "timeout"), // 超时错误
	NO_CONNECT_ERROR("C002", "no connect"), // 断网
	JNI_LOAD_ERROR("C003", "jni load error"), // so库加载错误
	TAMPER_ERROR("C004", "tamper error"), // 应用被篡改
	INIT_ERROR("C005", "init unfinished"), // 初始化未完成
	STORE_ERROR("C006", "store error"), // eid存储失败
	COLLECT_ERROR("C007", "collect error"), // 收集错误
	FORMAT_ERROR("C008", "eid format error"), // eid格式不正确
	MD5_ERROR("C009", "md5 error"), // md5错误
	UNZIP_ERROR("C010", "unzip error"), // 解压错误
	INIT_UNFINISHED("C011", "init unfinished"), // 初始化没有完成
	PLUGIN_LOAD_ERROR("C012", "plugin load error"), // 插件加载错误
	PLUGIN_CRASH("C013", "plugin crash"), // 插件出问题
	PLUGIN_DOWNLOAD_ERROR("C014", "plugin download error"), // 插件拉不下来
	LOCAL_EID_ERROR("C015", "gen local eid error"),
	RETRY_SUCCESS("M001", "retry success");
	/**
	 * 错误码
	 */
	public final String code;
	/**
	 * 错误信息
	 */
	public final String message;

	public String detail;

	public String currentCode;

	ErrorCode(String code, String message) {
		this.code = code;
		this.message = message;
		this.currentCode = code;
		this.detail = message;
	}

	public String getCode() {
		return code;
	}

	// 重置到初始值 currentCode=code, detail=message
	public ErrorCode reset() {
		this.currentCode = code;
		this.detail = message;
		return this;
	}

	public ErrorCode setDetail(String detail) {
		this.detail = detail;
		return this;
	}

	public String getDetail() {
		return detail;
	}

	@Override
	public String toString() {
		return "[" + currentCode + "]" + detail;
	}

	public ErrorCode setCurrentCode(String code) {
		this.currentCode = code;
		return this;
	}

	public String getCurrentCode() {
		return this.currentCode;
	}

	/**
	 * Replaces detail with the full printed stack trace of e; if printing fails, the failure is
	 * swallowed and detail keeps its old value.
	 */
	public ErrorCode captureStack(Exception e) {
		StringWriter stringWriter = null;
		PrintWriter printWriter = null;
		try {
			stringWriter = new StringWriter();
			printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			this.detail = stringWriter.toString();
		} catch (Exception ex) {
		} finally {
			FileUtil.closeQuietly(stringWriter);
			FileUtil.closeQuietly(printWriter);
		}
		return this;
	}

	/**
	 * Builds on the fixed code, not the current one, so repeated calls don't stack: C007 with
	 * "config" gives C007_config. A null or empty extra leaves currentCode unchanged.
	 */
	public ErrorCode appendCode(String extra) {
		if (TextUtils.isEmpty(extra)) {
			return this;
		}
		this.currentCode = code + "_" + extra;
		return this;
	}
}
