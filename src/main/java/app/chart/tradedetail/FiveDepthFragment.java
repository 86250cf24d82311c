/*
 * Displays an order book as a vertical stack of price levels, sell levels above and buy levels
 * below. setData stores the quote, the entrust list and the depth, and fillDepthRows rebuilds the
 * rows; createView calls it too, so data set before the view exists is drawn once the container is
 * built. Depth 1 needs exactly 10 entries split 5 and 5, depth 2 exactly 20 split 10 and 10; any
 * other pairing leaves the container empty. After all rows are bound, each row's volume column
 * gets the widest volume text measured with the paint made in onCreate.
 */
package app.chart.tradedetail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import app.base.ui.LazyFragment;
import app.chart.fiveview.FiveLevelView;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.layout.build.LinearLayoutBuilder;
import app.layout.build.TextViewBuilder;
import app.resources.ChartResDimens;

import java.util.ArrayList;
import java.util.List;

public class FiveDepthFragment extends LazyFragment {


    public String stockCode;
    public String digitStr;

    public LinearLayout container;
    public QtBean qtBean;
    public List<WtBean> wtList;



    /**
     * 五档中每一档的view
     */
    public List<FiveLevelView> rows = new ArrayList<>();
    /**
     * 1 selects the 5+5 split in fillDepthRows and 2 the 10+10 split; other values draw no rows.
     */
    public int depthLevel =1;

    /**
     * The arguments are read back in onCreate; digitStr is handed to each row's updatePriceColor.
     */
    public static FiveDepthFragment newInstance(String digitStr, String stockCode) {
        Bundle args = new Bundle();
        FiveDepthFragment fragment = new FiveDepthFragment();
        args.putString("digitStr", digitStr);
        args.putString("stockCode", stockCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            digitStr = arguments.getString("digitStr");
            stockCode = arguments.getString("stockCode");
        }
        // bindRow measures every volume string with this paint, so it has to exist before any rows
        // are built.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(ChartResDimens.chart_text_size_11));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayoutBuilder builder = new LinearLayoutBuilder(host);
        builder.withSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.withGravity(Gravity.CENTER_VERTICAL);
        builder.withOrientation(LinearLayout.VERTICAL);
        // The container is kept so later setData calls can rebuild its children in place.
        this.container = builder.getLayout();
        fillDepthRows();
        return this.container;
    }

    public void setData(QtBean qtBean,List<WtBean> wtBeans,int depth) {
        this.qtBean = qtBean;
        this.wtList = wtBeans;
        this.depthLevel = depth;
        this.fillDepthRows();
    }

    /**
     * 成交量文字的最大宽度
     */
    public float maxVolumeWidth;

    public Paint paint; // 测量成交量文字宽度的画笔

    public final void fillDepthRows() {
        // Nothing to draw into until createView has run; setData still keeps its arguments for
        // that first build.
        if (container==null)
            return;
        // A missing quote or list replaces all rows with a single centred no-data text.
        if (qtBean == null || this.wtList == null) {

            container.removeAllViews();
            TextViewBuilder builder = new TextViewBuilder(host);
            builder.withLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            builder.withText("暂无数据");
            builder.withTextSize(12);
            builder.withGravity(Gravity.CENTER);
            TextView textView = builder.getTextView();
            container.addView(textView);
            return;
        }

        rows.clear();
        container.removeAllViews();
        List<WtBean> sellList;
        List<WtBean> buyList;
        // The first half of the list is the sell side and the second half the buy side: depth 1
        // with 10 entries gives indices 0 to 4 as sells and 5 to 9 as buys. When neither case
        // matches, rows and the container have already been emptied.
        if (this.depthLevel == 1 && wtList.size() == 10) {
            sellList = wtList.subList(0, 5);
            buyList = wtList.subList(5, 10);
        } else if (this.depthLevel == 2 && wtList.size() == 20) {
            sellList = wtList.subList(0, 10);
            buyList = wtList.subList(10, 20);
        } else
            return;
        WtBean bean;
        FiveLevelView view;
        String price;
        String amount;
        float preClose = qtBean.getFloat("preClose");
        for (int i = 0, size = sellList.size(); i < size; i++) {
            bean = sellList.get(i);
            // Sell labels count down: with 5 sells, index 0 gets 卖5 and index 4 gets 卖1, so level
            // 1 sits right above the buy block.
            view = createRow(getContext(), "卖" + (sellList.size() - i));
            price = StringUtils.nonEmptyOrDefault(bean.getString("price"), "- -");
            // A blank price or volume shows the placeholder; other volumes go through
            // TextFormat.formatWhole.
            amount = StringUtils.isBlank(bean.getString("volume")) ? "- -": TextFormat.formatWhole(bean.getString("volume"));
            // A blank price passes 0 instead of the previous close to the row's colouring.
            float lastClose = StringUtils.isBlank(bean.getString("price")) ? 0 : preClose;
            bindRow(view, price, amount, lastClose);
            container.addView(view);
            rows.add(view);
        }

        for (int i = 0, size = buyList.size(); i < size; i++) {
            bean = buyList.get(i);
            // Buy labels count up from 买1 at the top of the buy block.
            view = createRow(getContext(), "买" + (i + 1));
            price = StringUtils.nonEmptyOrDefault(bean.getString("price"), "- -");
            amount = StringUtils.isBlank(bean.getString("volume")) ? "- -" : TextFormat.formatWhole(bean.getString("volume"));
            float lastClose = StringUtils.isBlank(bean.getString("price")) ? 0 : preClose;
            bindRow(view, price, amount, lastClose);
            container.addView(view);
            rows.add(view);
        }
        // Widths are applied only after every amount has been measured, since the maximum is not
        // known earlier.
        for (FiveLevelView levelView : rows) {
            levelView.setVolumeWidth(maxVolumeWidth);
        }
    }

    public final FiveLevelView createRow(Context context, String level) {
        FiveLevelView fiveLevelView = new FiveLevelView(getContext(), level);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        fiveLevelView.setLayoutParams(layoutParams);
        fiveLevelView.setGravity(Gravity.CENTER_VERTICAL);
        fiveLevelView.setOrientation(LinearLayout.HORIZONTAL);
        return fiveLevelView;
    }

    /**
     * Colours the price against the float passed as name, sets the volume text and raises
     * maxVolumeWidth when this amount is the widest so far. The maximum carries over between
     * rebuilds, so the column width only grows while the fragment lives.
     */
    public final void bindRow(FiveLevelView fiveLevelView, String price, String amount, float name) {
        fiveLevelView.updatePriceColor(price, name, digitStr);
        fiveLevelView.setFiveAmountText(amount);
        float width = paint.measureText(amount);
        if (width > maxVolumeWidth)
            maxVolumeWidth = width;
    }

}
