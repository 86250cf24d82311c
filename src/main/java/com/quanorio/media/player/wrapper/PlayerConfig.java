package com.quanorio.media.player.wrapper;

/**
 * 播放器配置：QuanoRioPlayer.configPlayer 读取这些值
 */
public class PlayerConfig {
    /**
     * 是否使用硬解码
     */
    public boolean mHardwareDecoder = true;
    /**
     * 准备完成后是否自动开始播放
     */
    public boolean mAutoPlay = true;
    /**
     * 底层日志级别
     */
    public int mNativeLogLevel = 0;
    /**
     * 播放类型：0、1 为直播（少探测、快起播），其他为点播
     */
    public int mPlayerType = 2;
}
