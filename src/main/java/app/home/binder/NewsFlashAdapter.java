/*
 * Displays a news-flash row: a ViewFlipper that cycles through the headlines of a bean's
 * description list, with taps opening the flash page in a web container. Each bind rebuilds the
 * flipper's children from the list and starts flipping. Flipping is stopped when the row leaves
 * the window. It resumes on attach when more than one headline was last loaded. The newsList field
 * carries that state between bind and attach and is shared by all holders of this binder.
 */
package app.home.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.NewsFlashDataBean;

import app.util2.ListUtils;

import java.util.ArrayList;
import java.util.List;

import com.drakeet.multitype.ItemViewBinder;

/**
 * 快讯
 */
public class NewsFlashAdapter extends ItemViewBinder<NewsFlashDataBean, NewsFlashAdapter.NewsFlashViewHolder> {

    public Context context;
    /**
     * Holds the list last loaded into the flipper. onViewAttachedToWindow() reads it to decide whether flipping should
     * resume.
     */
    public List<NewsFlashDataBean.NewsFlashDescBean> newsList = new ArrayList<>();

    public NewsFlashAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public NewsFlashViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.news_flash_item, parent, false);
        return new NewsFlashViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NewsFlashViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.flipper != null && holder.flipper.isFlipping()) {
            holder.flipper.stopFlipping();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsFlashViewHolder holder, @NonNull NewsFlashDataBean item) {
        // The container and the flipper both get the same destination, so a tap anywhere in the
        // row opens the flash page.
        holder.newsContainer.setOnClickListener(v -> NoActionBarWebContainer.start(context, "html/info/index-flash.html?funcCode=004005002"));// 快讯容器

        // 判断列表是否为空
        List<NewsFlashDataBean.NewsFlashDescBean> descList = item.getDescList();
        // An empty or missing list returns before the flipper is touched, so it keeps the views
        // from an earlier bind.
        if (ListUtils.isEmpty(descList)) {
            return;
        }

        String childCountMessage = "onBindViewHolder, getChildCount = " + holder.flipper.getChildCount();
        // The flipper is cleared and refilled on every bind, so rebinding never duplicates views
        // and always shows the latest data.
        holder.flipper.removeAllViews();
        // Directly after removeAllViews the count is always zero, so this block runs on every bind
        // that reaches it.
        if (holder.flipper.getChildCount() <= 0) {
            newsList = item.getDescList();
            String sizeMessage = "listData = " + newsList.size();
            for (int i = 0; i < newsList.size(); i++) {
                // Each headline becomes its own TextView child. The flipper shows one child at a
                // time, in list order.
                holder.flipper.addView(createNewsView(newsList.get(i)));
            }
            // 添加后就开始滚动了
            holder.flipper.startFlipping();
        }

        // 事件
        holder.flipper.setOnClickListener(v -> NoActionBarWebContainer.start(context, "html/info/index-flash.html?funcCode=004005002"));
    }

    /**
     * 创建内容视图
     */
    public final TextView createNewsView(NewsFlashDataBean.NewsFlashDescBean item) {
        // The view is created from the adapter's context instead of being inflated, so all styling
        // comes from the calls below.
        TextView textView = new TextView(context);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.hui70));
        // The single-argument setTextSize interprets the value as scaled pixels, so 13 follows the
        // user's font-size setting.
        textView.setTextSize(13F);

        String mainTitle = item.getMainTitle();
        textView.setText(mainTitle);

        final int lines = 3;
        textView.setMaxLines(lines);// 最多显示的行数
        // Headlines longer than three lines are cut and end with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);// 超出部分在末尾省略

        // 行之间的额外距离 和 行与行之间的乘数
        final float spacingAdd = 9F;
        final float spacingMult = 0.9F;
        // Android computes line height as the natural height × 0.9 + 9 px. For example, a 40 px
        // line becomes 36 + 9 = 45 px.
        textView.setLineSpacing(spacingAdd, spacingMult);
        return textView;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NewsFlashViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Checks the shared newsList rather than the holder's own children. The size check alone
        // would imply non-emptiness; a list of exactly one headline never restarts here.
        if (holder.flipper != null && !newsList.isEmpty() && newsList.size() > 1 && !holder.flipper.isFlipping()) {
            holder.flipper.startFlipping();
        }
    }

    public class NewsFlashViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout newsContainer;// 快讯容器
        public ViewFlipper flipper;// 滚动局部

        public NewsFlashViewHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout rootLayout = itemView.findViewById(R.id.rl_root);
            newsContainer = itemView.findViewById(R.id.rl_news);
            flipper = itemView.findViewById(R.id.view_flipper);
        }
    }
}
