package com.quanorio.media.player.wrapper.model;

/**
 * 播放器的播放状态
 */
public enum PlayStatus {
	PLAYING, //播放中	
	PAUSED,	//暂停播放
	STOPED,	//停止播放
	COMPLETED,	//播放完成
	ERROR,//播放停止，遇到错误
	BUFFERRING,//视频缓冲中
	PREPARED,//视频准备完成
	/**
	 * ordinal() follows this order, so reordering changes any stored or compared ordinals.
	 */
	PREPARRING;//视频准备中
}
