/*
 * Fills a top-ranked card from an ElementNiuRenCardItemBean. setData stores the bean and calls
 * bindData, which copies its texts into four text views and loads up to five images. The card is
 * built from XML through the AttributeSet constructor. bindData relies on initView having found
 * every view, and a null bean leaves the card unchanged.
 */
package h.g.a.b.f.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jr.stock.frame.widget.CircleImageView;
import com.jd.jr.stock.template.bean.ElementNiuRenCardItemBean;

import java.util.List;

import app.common.util.StringUtils;
import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 牛人榜top卡片视图
 */
public class NiuRenCardView extends TemplateItemView {

    public ImageView icon11View;
    public TextView title21View;
    public TextView title22View;
    public ImageView icon31View;
    public TextView title32View;
    public TextView title41View;
    public CircleImageView avatar51View;
    public CircleImageView avatar52View;
    public CircleImageView avatar53View;

    /**
     * Current bean. Set it through setData so the views are refreshed together with it.
     */
    public ElementNiuRenCardItemBean itemBean;

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        // Removing children first keeps a single inflated layout if initView runs again.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_niu_ren_card, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        icon11View = findViewById(ViewIds.iv_element_nr_11);
        title21View = findViewById(ViewIds.tv_element_nr_21);
        title22View = findViewById(ViewIds.tv_element_nr_22);
        icon31View = findViewById(ViewIds.iv_element_nr_31);
        title32View = findViewById(ViewIds.tv_element_nr_32);
        title41View = findViewById(ViewIds.tv_element_nr_41);
        avatar51View = findViewById(ViewIds.iv_element_nr_51);
        avatar52View = findViewById(ViewIds.iv_element_nr_52);
        avatar53View = findViewById(ViewIds.iv_element_nr_53);
        ImageView avatar54View = findViewById(ViewIds.iv_element_nr_54);
    }

    public void bindData() {
        if (itemBean != null) {
            String icon11Url = itemBean.getI11_url();
            // Blank image URLs are skipped, so the old image stays. Texts are always assigned, so
            // a null text clears its view.
            if (!StringUtils.isBlank(icon11Url)) {
                ImageLoader.loadImage(icon11Url, icon11View);
            }

            title21View.setText(itemBean.getT21_text());

            title22View.setText(itemBean.getT22_text());

            String icon31Url = itemBean.getI31_url();
            if (!StringUtils.isBlank(icon31Url)) {
                ImageLoader.loadImage(icon31Url, icon31View);
            }

            title32View.setText(itemBean.getT32_text());

            title41View.setText(itemBean.getT41_text());

            List<String> iconUrls = itemBean.getI51_urls();
            // The three avatars load only when the list has exactly three URLs; a list of 2 or 4
            // loads none. Within a list of three, each blank entry is skipped on its own.
            if (iconUrls != null && iconUrls.size() == 3) {
                if (!StringUtils.isBlank(iconUrls.get(0))) {
                    ImageLoader.loadImage(iconUrls.get(0), avatar51View);
                }
                if (!StringUtils.isBlank(iconUrls.get(1))) {
                    ImageLoader.loadImage(iconUrls.get(1), avatar52View);
                }
                if (!StringUtils.isBlank(iconUrls.get(2))) {
                    ImageLoader.loadImage(iconUrls.get(2), avatar53View);
                }
            }
        }
    }

    /**
     * Assign the bean here rather than through the field so the views are rebound at once.
     */
    public void setData(ElementNiuRenCardItemBean itemBean) {
        this.itemBean = itemBean;
        bindData();
    }

    public NiuRenCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
