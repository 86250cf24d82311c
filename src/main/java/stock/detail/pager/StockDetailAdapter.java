/*
 * Turns a JSON array of stock info beans into ViewPager pages, one StockDetailFragment per entry.
 * Codes without a hyphen get one inserted after their second character, and getItem records each
 * new fragment in a map keyed by its trimmed code. Selection, state saving and detail lookups
 * reach the fragments through that map, and incoming positions are first reduced modulo the item
 * count.
 */
package stock.detail.pager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stock.detail.chart.StockDetailTitleBar;

import detail.callback.DetailPageView;
import detail.callback.ValueListener;
import detail.state.DetailState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockDetailAdapter extends FragmentPagerAdapter {

    /**
     * 集合信息
     */
    public List<BaseInfoBean> items;
    /**
     * Filled only by getItem. A later fragment for the same code replaces the earlier entry, and
     * the other methods look up entries with the code read from items.
     */
    public Map<String, DetailPageView> fragments = new HashMap<>();
    /**
     * 父类页面
     */
    public ValueListener host;
    public StockDetailTitleBar listener;
    /**
     * json数据
     */
    public String json;

    /**
     * Parses with BaseInfoBean.Reader. A null or empty result finishes the activity. Any exception
     * is printed and swallowed, so items may stay null and getCount then returns 0.
     */
    public StockDetailAdapter(FragmentManager fragmentManager, StockDetailContainerActivity activity, ValueListener host, StockDetailTitleBar listener, String json, int position) {
        super(fragmentManager);
        this.listener = listener;
        this.host = host;
        this.json = json;
        try {
            items = new com.google.gson.GsonBuilder().registerTypeAdapter(BaseInfoBean.class, new BaseInfoBean.Reader()).create().fromJson(json, new TypeToken<List<BaseInfoBean>>() {
            }.getType());

            if (items == null || items.size() == 0) {
                activity.finish();
                return;
            }
            //代码不含"-"时在第2位后插入"-"
            for (BaseInfoBean infoBean : items) {
                // Codes are normalised in place, so every later lookup and map key uses the
                // hyphenated form; for example "AB123" becomes "AB-123".
                if (!infoBean.getString("code").contains("-")) {
                    StringBuffer stringBuffer = new StringBuffer(infoBean.getString("code"));
                    stringBuffer.insert(2, "-");
                    infoBean.setString("code", stringBuffer.toString());
                }
            }
            // Enables the previous arrow when not on the first page and the next arrow when not on
            // the last; with 3 items and position 2 this gives (true, false).
            if (items.size() > 1) listener.setChangeVisibility(position > 0, position < (items.size() - 1));
            else listener.setChangeVisibility(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectByCode(int position, String code) {
        if (items == null || items.size() == 0) return;
        // Wraps the index; with 3 items, position 5 becomes 2.
        position = position % items.size();
        if (items != null && items.get(position) != null) {
            // Notifies only when the page at that index still holds the given code, so a position
            // whose code no longer matches is ignored.
            if (code != null && code.equals(items.get(position).getString("code"))) {
                this.notifyPageSelected(position);
            }
        }
    }

    public BaseInfoBean getInfoAt(int position) {
        if (items == null || items.size() == 0) return null;
        position = position % items.size();
        if (items != null && items.get(position) != null)
            return items.get(position);
        return null;
    }

    public void saveStateAt(int position) {
        if (items == null || items.size() == 0) return;
        position = position % items.size();
        position = position % items.size();
        String code = items.get(position).getString("code");
        if (fragments != null && fragments.get(code) != null) {
            // In the fragment, showLoading writes its current chart and tab settings to storage.
            fragments.get(code).showLoading();
        }
    }

    public void notifyPageSelected(int position) {
        if (items == null || items.size() == 0) return;
        position = position % items.size();
        String code = items.get(position).getString("code");
        if (fragments != null) {
            Iterator<Map.Entry<String, DetailPageView>> iterator = fragments.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DetailPageView> item = iterator.next();
                // Every created fragment learns the selected index, and each compares it with its
                // own position to decide whether it acts on refresh and event updates.
                fragments.get(item.getKey()).selectTab(position);
            }
            if (fragments.get(code) != null) {
                // Only the fragment for the selected code refreshes, which updates the title bar.
                fragments.get(code).refresh();
            }
        }

    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (items == null) return null;
        position = position % items.size();
        // Java remainders keep the sign, so a negative input stays negative after the modulo and
        // is rejected here.
        if (position <= -1 || position >= items.size()) {
            return null;
        }
        BaseInfoBean baseInfoBean = items.get(position);
        if (baseInfoBean == null) return null;
        String key = baseInfoBean.getString("code").trim();
        StockDetailFragment stockDetailFragment = StockDetailFragment.newInstance(position);
        stockDetailFragment.setListeners(host, listener);
        // Registers the fragment so the adapter can later reach it by code.
        fragments.put(key, stockDetailFragment);
        return stockDetailFragment;
    }

    /**
     * The key must match the map key, which is the trimmed code.
     */
    public DetailState getDetailData(String key) {
        if (items == null || items.size() == 0) return null;
        if (fragments != null && fragments.get(key) != null) {
            return fragments.get(key).getDetailState();
        }
        return null;
    }
}
