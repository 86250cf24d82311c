/*
 * Callback receiving a loaded quote, its list of WtBean entries and a source string.
 */
package detail.callback;

import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import java.util.List;

/**
 * 行情数据加载
 */
public interface QuoteLoadedCallback {
    void onQuoteLoaded(QtBean quote, List<WtBean> wt, String from);
}
