package app.music;

import com.jd.jt2.app.bean.MusicDetailDataBean;

import app.base.mvp.View2;

import java.util.List;

/**
 * 音视频详情
 */
public interface MusicDetailView extends View2 {
    /**
     * 展示音乐详情
     */
    void showDetail(MusicDetailDataBean data, boolean isFirstLoad);
    /**
     * 展示歌曲列表
     */
    void showPlayList(List<MusicDetailDataBean> list, long total);
    /**
     * 更新赞
     *
     */
    void updateThumb(String isThumb);
    /**
     * 结束加载
     */
    void finishLoading();
}
