/*
 * Carries one snapshot of player statistics: video size, stream source and speed, audio and video
 * buffer levels, the time spent preparing, seeking and resolving DNS, frame rates and decoder, and
 * HTTP/TCP error details. Every field is public and also has a plain getter and setter, so values
 * can be read or written either way; nothing is checked, converted or derived here. A field that
 * is never filled keeps the Java default of 0, 0.0f or null.
 */
package com.quanorio.media.player.wrapper.model;

/**
 * 播放器性能数据实体对象
 */
public class PlayerMonitor {
	public int videoWidth;//视频宽度
	public int videoHeight;//视频高度
	
	//--------------接收的数据流信息-------------------
	public String remoteIp;//播放文件的远端主机地址 (string)
	/**
	 * The native type noted as int64_t maps to Java long, so sizes past 2 GB fit without overflow.
	 */
	public long filesize;//播放文件总大小 (int64_t)
	public long tcpSpeed;//接收文件的网络速度 (int64_t)
	/**
	 * Bit rate is stored like the other int64_t counters; no rate is computed from filesize and
	 * duration here.
	 */
	public long bitRate;//文件码率 (int64_t)
	
	//------------字节和时间缓冲信息-----------------
	public long videoBufferByteSize;//视频缓冲区内容字节数 (int64_t)
	/**
	 * Duration fields hold whatever number the setter receives; this class fixes no time unit and
	 * converts nothing.
	 */
	public long videoBufferDuration;//视频缓冲区内容时长 (int64_t)
	public long audioBufferByteSize;//音频缓冲区内容字节数 (int64_t)
	public long audioBufferDuration;//音频缓冲区内容时长 (int64_t)
	public long totalBufferSize;//总缓冲区内容字节数 (int64_t)
	public long prepareDuration;//播放准备的耗时 (int64_t)
	public long seekLoadDuration;//寻址耗时 (int64_t)
	public long dnsParseDuration;//DNS解析耗时 (int64_t)

	//-------------------帧信息---------------------
	public long firstVideoFrameLatency;//第一个视频帧显示的耗时 (int64_t)
	/**
	 * Frame rates are float, matching the noted native float, so fractional rates are kept.
	 */
	public float videoRefreshFPS;//视频刷新帧率 (float)
	public float videoDecodeFPS;//视频解码帧率 (float)
	public String videoDecoder;//视频解码器名称 (string)
	
	//--------------------系统信息--------------------
	public int vdec;//视频解码方式 (int)
	
	//--------------------错误信息--------------------
	public int httpError;//HTTP错误 (int)
	/**
	 * Error codes are stored as received; 0 is only the default, and the class gives it no other
	 * meaning.
	 */
	public int tcpError;//TCP错误 (int)
	/**
	 * The url and host strings stay null until set.
	 */
	public String httpUrl;//HTTP的url (string)
	public String httpHost;//HTTP请求的host (string)
	
	/**
	 * Getters return the fields unchanged; because the fields are public, a getter also sees any
	 * direct write.
	 */
	public long getAudioBufferByteSize() {
		return audioBufferByteSize;
	}
	public long getAudioBufferDuration() {
		return audioBufferDuration;
	}
	public long getBitRate() {
		return bitRate;
	}
	public long getDnsParseDuration() {
		return dnsParseDuration;
	}
	public long getFilesize() {
		return filesize;
	}
	public long getFirstVideoFrameLatency() {
		return firstVideoFrameLatency;
	}
	public int getHttpError() {
		return httpError;
	}
	public String getHttpHost() {
		return httpHost;
	}
	public String getHttpUrl() {
		return httpUrl;
	}
	public long getPrepareDuration() {
		return prepareDuration;
	}
	public String getRemoteIp() {
		return remoteIp;
	}
	public long getSeekLoadDuration() {
		return seekLoadDuration;
	}
	public int getTcpError() {
		return tcpError;
	}
	public long getTcpSpeed() {
		return tcpSpeed;
	}
	public long getTotalBufferSize() {
		return totalBufferSize;
	}
	public int getVdec() {
		return vdec;
	}
	public long getVideoBufferByteSize() {
		return videoBufferByteSize;
	}
	public long getVideoBufferDuration() {
		return videoBufferDuration;
	}
	public float getVideoDecodeFPS() {
		return videoDecodeFPS;
	}
	public String getVideoDecoder() {
		return videoDecoder;
	}
	public int getVideoHeight() {
		return videoHeight;
	}
	public float getVideoRefreshFPS() {
		return videoRefreshFPS;
	}
	public int getVideoWidth() {
		return videoWidth;
	}
	/**
	 * Setters store values as given, including negatives and null, with no range check.
	 */
	public void setAudioBufferByteSize(long audioBufferByteSize) {
		this.audioBufferByteSize = audioBufferByteSize;
	}
	public void setAudioBufferDuration(long audioBufferDuration) {
		this.audioBufferDuration = audioBufferDuration;
	}
	public void setBitRate(long bitRate) {
		this.bitRate = bitRate;
	}
	public void setDnsParseDuration(long dnsParseDuration) {
		this.dnsParseDuration = dnsParseDuration;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public void setFirstVideoFrameLatency(long firstVideoFrameLatency) {
		this.firstVideoFrameLatency = firstVideoFrameLatency;
	}
	public void setHttpError(int httpError) {
		this.httpError = httpError;
	}
	public void setHttpHost(String httpHost) {
		this.httpHost = httpHost;
	}
	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
	public void setPrepareDuration(long prepareDuration) {
		this.prepareDuration = prepareDuration;
	}
	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}
	public void setSeekLoadDuration(long seekLoadDuration) {
		this.seekLoadDuration = seekLoadDuration;
	}
	public void setTcpError(int tcpError) {
		this.tcpError = tcpError;
	}
	public void setTcpSpeed(long tcpSpeed) {
		this.tcpSpeed = tcpSpeed;
	}
	public void setTotalBufferSize(long totalBufferSize) {
		this.totalBufferSize = totalBufferSize;
	}
	public void setVdec(int vdec) {
		this.vdec = vdec;
	}
	public void setVideoBufferByteSize(long videoBufferByteSize) {
		this.videoBufferByteSize = videoBufferByteSize;
	}
	public void setVideoBufferDuration(long videoBufferDuration) {
		this.videoBufferDuration = videoBufferDuration;
	}
	public void setVideoDecodeFPS(float videoDecodeFPS) {
		this.videoDecodeFPS = videoDecodeFPS;
	}
	public void setVideoDecoder(String videoDecoder) {
		this.videoDecoder = videoDecoder;
	}
	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}
	public void setVideoRefreshFPS(float videoRefreshFPS) {
		this.videoRefreshFPS = videoRefreshFPS;
	}
	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}
	
	
	
}
