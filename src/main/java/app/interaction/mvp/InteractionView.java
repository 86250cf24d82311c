package app.interaction.mvp;

import com.jd.jt2.app.bean.InteractionBean;

import app.base.mvp.View2;

import java.util.List;
import java.util.Map;

/**
 * 股吧MVP的view接口
 */
public interface InteractionView extends View2 {

    /**
     * 展示数据
     * @param interactions    数据
     */
    void showInteractions(List<InteractionBean> interactions);

    /**
     * 展示分享弹框
     * @param params    参数
     */
    void showShare(Map<String, String> params);

    /**
     * 点赞结果回调
     */
    void onThumbupClick();
}
