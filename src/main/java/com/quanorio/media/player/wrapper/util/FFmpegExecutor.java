package com.quanorio.media.player.wrapper.util;

/**
 * 直接调用ffmpeg命令工具类，这是一个JNI类
 */
public class FFmpegExecutor {

	/**
	 * 执行 ffmpeg 命令
	 * @param cmd ffmpeg 命令参数
	 * @param callback 命令的回调函数，命令执行情况通过 callback 获知
	 * @return native 层返回的执行结果
	 */
	public static int executeFFmpeg(String[] cmd, FFmpegCallback callback) {
		// Returns the native result code unchanged. The native library must be loaded first, or
		// the call throws UnsatisfiedLinkError.
		return _nativeExecuteFFmpeg(cmd, callback);
	}
	
	/**
	 * 中断正在执行的ffmpeg命令
	 */
	public static void terminateFFmpeg() {
		_nativeTerminateFFmpeg();
	}

	/**
	 * execute ffmpeg
	 * @param commands
	 * @param listener
	 * @return
	 */
	public static native int _nativeExecuteFFmpeg(String[] commands,
			FFmpegCallback listener);

	/**
	 * abort ffmpeg
	 */
	public static native void _nativeTerminateFFmpeg();

}
