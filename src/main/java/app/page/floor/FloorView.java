/*
 * Renders one floor of a template page as a LinearLayout: a title bar with an optional subtitle,
 * tip icon and "more" link, above a content area that stacks one view per element group. bindFloor
 * is the entry point. It compares the incoming FloorBean with the current one through
 * hasFloorChanged, then either refreshes the existing group views in place or calls rebuildGroups.
 * rebuildGroups recreates the views and finishes with applyHeadStyle, which sizes and styles the
 * header, padding and margins. The click listeners read floorBean, floorPosition and backReload
 * when a click happens, not when they are set, so a later bind changes what they report and open.
 * Sizes from the bean are halved before dp or sp conversion.
 */
package app.page.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.color.ThemeColors;
import app.res.config.AppConfig;
import app.common.util.DensityUtils;
import app.common.util.FileCache;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res2.BaseElementGroupView;
import app.res2.ColorRes2;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import app.stock.analytics.StatisticsTracker;
import h.g.a.b.b.router.Router;

import com.google.gson.Gson;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.FloorBean;
import com.jd.jr.stock.template.bean.FloorHead;

import java.util.ArrayList;
import java.util.List;

public class FloorView extends LinearLayout {

    /**
     * Kept for Router.open, image loading and the dp/sp conversions.
     */
    public Context context;
    public FloorBean floorBean;
    /**
     * Copied into every group bean during a bind and reported as the ord id in click tracking.
     */
    public int floorPosition;

    public String pageId;
    public String pageCode;
    /**
     * Set to true during rebuildGroups once any group reports isBackReload, and not reset to false
     * anywhere in this class; when true, a title click saves a flag for pageId before routing.
     */
    public boolean backReload;

    public ConstraintLayout floorLayout;
    public ConstraintLayout titleLayout;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView subTitleTipView;
    public TextView moreTextView;
    public ImageView moreIconView;
    public View titleDivider;
    public LinearLayout contentLayout;

    /**
     * Filled by rebuildGroups in the same order as the views added to contentLayout; a group
     * skipped for lacking data gets no entry, so the list can be shorter than eGroups.
     */
    public List<BaseElementGroupView> floorViews;

    public FloorView(Context context, String pageId, String pageCode) {
        super(context);
        this.context = context;
        this.pageId = pageId;
        this.pageCode = pageCode;
        // 设置布局参数
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        // 加载布局
        LinearLayout.inflate(context, LayoutRes.view_floor, this);

        floorLayout = findViewById(ViewIds.tpf_view_floor);
        titleLayout = findViewById(ViewIds.tpf_view_floor_title_layout);
        titleView = findViewById(ViewIds.tpf_view_floor_title);
        subTitleView = findViewById(ViewIds.tpf_view_floor_sub_title);
        subTitleTipView = findViewById(ViewIds.tpf_view_floor_sub_title_tip);
        moreTextView = findViewById(ViewIds.tpf_view_floor_title_more_text);
        moreIconView = findViewById(ViewIds.tpf_view_floor_title_more_icon);
        titleDivider = findViewById(ViewIds.tpf_view_floor_titledivider);
        contentLayout = findViewById(ViewIds.ll_floor_content);

        moreIconView.setBackgroundResource(DrawableRes.shhxj_ic_common_arrow_right);
    }


    /**
     * Only stores the value; beans receive it at the next bindFloor, while the click listeners
     * pick it up at their next click.
     */
    public void setFloorPosition(int floorPosition) {
        this.floorPosition = floorPosition;
    }


    /**
     * 判断楼层数据是否发生变化
     */
    public final boolean hasFloorChanged(FloorBean floorBeanTemp) {
        // A null or empty group list on either side counts as changed, so the first bind, when
        // floorBean is still null, always takes the rebuild path.
        if (floorBeanTemp == null || floorBean == null ||
                floorBeanTemp.getEGroups() == null || floorBean.getEGroups() == null) {
            return true;
        }
        if (floorBeanTemp.getEGroups().size() <= 0 || floorBean.getEGroups().size() <= 0) {
            return true;
        }
        if (!floorBeanTemp.getFloorId().equals(floorBean.getFloorId())) {
            return true;
        }
        if (floorBeanTemp.getEGroups().size() != floorBean.getEGroups().size()) {
            return true;
        }

        // Only the first group's data and dataSource sizes are compared; the other groups are
        // compared by egCode alone below.
        ElementGroupBean egroupTemp = floorBeanTemp.getEGroups().get(0);
        ElementGroupBean egroup = floorBean.getEGroups().get(0);
        if (egroupTemp == null || egroup == null ||
                egroupTemp.getData() == null || egroup.getData() == null) {
            return true;
        }
        if (egroupTemp.getData().size() != egroup.getData().size()) {
            return true;
        }
        if (egroupTemp.getDataSource() == null || egroup.getDataSource() == null) {
            return true;
        }
        if (egroupTemp.getDataSource().size() != egroup.getDataSource().size()) {
            return true;
        }

        // Builds strings such as "a,b," and "a,c," so the groups must match in identity and order;
        // a change inside the data that keeps the same sizes is not seen here and goes down the
        // refresh path.
        StringBuffer tempEgCode = new StringBuffer();
        StringBuffer codeEgCode = new StringBuffer();

        for (ElementGroupBean e : floorBeanTemp.getEGroups()) {
            tempEgCode.append(e.getEgCode()).append(",");
        }

        for (ElementGroupBean e : floorBean.getEGroups()) {
            codeEgCode.append(e.getEgCode()).append(",");
        }
        if (!tempEgCode.toString().equals(codeEgCode.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Rebinds this floor to new data, reusing the existing group views when the structure matches
     * and rebuilding them otherwise.
     */
    public void bindFloor(FloorBean floorBeanTemp) {

        // Must run before floorBean is replaced, because hasFloorChanged compares against the
        // previous bean.
        boolean isChange = hasFloorChanged(floorBeanTemp);
        this.floorBean = floorBeanTemp;
        // bindTitle reads floorBean, so it has to follow the assignment above.
        bindTitle();
        List<ElementGroupBean> eGroups = floorBeanTemp.getEGroups();
        // The refresh path also needs the view count to equal the group count, because views are
        // paired with groups by index; floorViews comes from an earlier rebuildGroups call.
        if (!isChange && floorViews.size() == eGroups.size()) {
            // 结构未变，只刷新已有组件的数据
            for (int i = 0; i < floorViews.size(); i++) {
                // The loop stops at the first null view, so later groups are not refreshed.
                if (floorViews.get(i) == null) {
                    break;
                }
                if (eGroups != null) {
                    // Stamps the page and floor context into the bean before refreshData, so the
                    // group view sees current values.
                    eGroups.get(i).setPageId(pageId);
                    eGroups.get(i).setPageCode(pageCode);
                    eGroups.get(i).setFloorId(floorBeanTemp.getFloorId());
                    eGroups.get(i).setFloorTitle(floorBeanTemp.getHead() != null ? floorBeanTemp.getHead().getTitle() : "");
                    eGroups.get(i).setFloorPosition(floorPosition);
                    floorViews.get(i).refreshData(eGroups.get(i));
                }
            }
        } else {
            rebuildGroups();
        }
    }

    /**
     * Sets the "more" text and wires the title click. When there is no head or no moreAction, the
     * icon is hidden and the listener is cleared, so a listener from an earlier bind does not stay
     * active.
     */
    public final void bindTitle() {
        FloorHead head = floorBean.getHead();
        if (head != null) {
            moreTextView.setText(floorBean.getHead().getMoreText());
            //是否有"更多"跳转动作
            if (floorBean.getHead().getMoreAction() != null) {
                // The icon is shown only when moreIconVisible passes StringUtils.isTrueIgnoreCase;
                // the title stays clickable either way.
                moreIconView.setVisibility(StringUtils.isTrueIgnoreCase(floorBean.getHead().getMoreIconVisible()) ? View.VISIBLE : View.GONE);
                titleLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (floorBean == null) {
                            return;
                        }
                        // Saved before routing, so the flag is already stored when the target page
                        // opens.
                        if (backReload) {
                            TemplateUtils.saveFlag(pageId, true);
                        }

                        if (floorBean.getHead() != null && floorBean.getHead().getMoreAction() != null) {
                            // The action object is handed to the router as its toString form.
                            Router.open(context, floorBean.getHead().getMoreAction().toString());
                        }

                        // 埋点上报
                        StatisticsTracker tracker = new StatisticsTracker();
                        // The click is reported with floorId as the position id and floorPosition
                        // as the ord id.
                        tracker.addExtra("pageid", pageId);
                        tracker.addExtra("pagecode", pageCode);
                        tracker.setPosId(floorBean.getFloorId(), "", "");
                        tracker.setOrdId(floorPosition + "", "", "");
                        tracker.reportClick(pageCode, "jdgp_lijian_moreclick");
                    }
                });
            } else {
                moreIconView.setVisibility(View.GONE);
                titleLayout.setOnClickListener(null);
            }
        } else {
            moreIconView.setVisibility(View.GONE);
            titleLayout.setOnClickListener(null);
        }
    }

    /**
     * Discards and recreates all group views from floorBean, then shows the floor and styles its
     * header, or collapses it when no group yields a view.
     */
    public final void rebuildGroups() {
        if (floorBean == null) {
            return;
        }
        boolean isViewShow = false;
        List<ElementGroupBean> eGroups = floorBean.getEGroups();
        BaseElementGroupView tempView = null;
        if (eGroups != null && eGroups.size() > 0) {
            // Clearing first keeps views from the previous bind from staying alongside the new
            // ones.
            contentLayout.removeAllViews();
            floorViews = new ArrayList<>();
            for (ElementGroupBean e : eGroups) {
                // Every bean is stamped, including those skipped below for lacking data.
                e.setPageId(pageId);
                e.setPageCode(pageCode);
                e.setFloorId(floorBean.getFloorId());
                e.setFloorTitle(floorBean.getHead() != null ? floorBean.getHead().getTitle() : "");
                e.setFloorPosition(floorPosition);
                e.setFloorCode(floorBean.getFloorCode());
                if (e.isBackReload()) {
                    this.backReload = true;
                }
                try {
                    // 没有可展示的数据时跳过该组件
                    if ((e.isSynchronized() || e.getDataSource() == null || e.getDataSource().size() <= 0)
                            && (e.getData() == null || e.getData().size() <= 0)) {
                        continue;
                    }
                    e.setFloorId(floorBean.getFloorId());
                    e.setFloorTitle(floorBean.getHead() != null ? floorBean.getHead().getTitle() : "");
                    tempView = TemplateUtils.createElementGroup(context, e);
                    // The content background is set once per processed group, so the last group
                    // that reaches this line decides it, even if its view turns out null.
                    if ("template_button".equals(e.getEgCode()) || "ss_template_icon".equals(e.getEgCode())) {
                        contentLayout.setBackgroundResource(ColorRes2.shhxj_color_bg_level_one);
                    } else {
                        contentLayout.setBackgroundResource(DrawableRes.shhxj_common_tab_bg_normol_r12);
                    }
                    if (tempView != null) {
                        floorViews.add(tempView);
                        contentLayout.addView(tempView);
                        isViewShow = true;
                    }
                } catch (Exception ex) {
                    if (AppConfig.enableCache) {
                        ex.printStackTrace();
                    }
                }
            }
            // isViewShow is true only when at least one group produced a view, which guarantees
            // floorViews is non-empty for the lookup below.
            if (isViewShow) {
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setVisibility(View.VISIBLE);
                // Side margins follow isMatchParent of the view from the last group that produced
                // a view.
                applyHeadStyle(floorViews.get(floorViews.size() - 1).isMatchParent);
            } else {
                // Height 0 together with GONE makes the floor take no space.
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                setVisibility(View.GONE);
            }
        } else {
            // With no groups, the title is hidden and the content is cleared and made transparent,
            // while floorViews and the floor's own visibility are left as they were.
            titleLayout.setVisibility(View.GONE);
            contentLayout.removeAllViews();
            contentLayout.setBackgroundColor(0);
        }
    }

    /**
     * Makes the floor visible and applies head sizes, colours, icons, paddings and margins. Any
     * exception abandons the remaining steps, leaving the styling partly applied.
     */
    public final void applyHeadStyle(boolean isMatchParent) {
        if (floorBean == null) {
            return;
        }
        try {
            setVisibility(View.VISIBLE);
            floorLayout.setVisibility(View.VISIBLE);
            FloorHead head = floorBean.getHead();
            // Without a head, the floor is shown but its padding, bottom space and side margins
            // are not updated.
            if (head == null) {
                return;
            }
            String title = head.getTitle();
            if (StringUtils.isBlank(title)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            // The divider shows only for the exact string "1"; a null value throws, which the
            // outer catch handles.
            titleDivider.setVisibility(head.getBottomLineVisible().equals("1") ? View.VISIBLE : View.GONE);
            subTitleView.setText(head.getSubTitle());

            if (!TextUtils.isEmpty(head.getSubTitleColor())) {
                // Color.parseColor throws IllegalArgumentException on an unrecognised colour
                // string, which ends the styling through the outer catch.
                subTitleView.setTextColor(Color.parseColor(head.getSubTitleColor()));
            } else {
                subTitleView.setTextColor(ThemeColors.getColor(context, ColorRes2.black_light));
            }

            if (head.getSubTitleSize() > 0) {
                // Bean sizes are doubled, so a subtitle size of 28 becomes 14sp before conversion
                // to pixels; anything not above 0 falls back to 12sp.
                subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, head.getSubTitleSize() / 2));
            } else {
                subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, 12f));
            }
            if (head.getSubTitleIcon() != null && head.getSubTitleIcon().size() > 0) {
                // The second icon is used in night mode only when it exists; otherwise the first
                // is used in both modes.
                if (head.getSubTitleIcon().size() > 1 && ThemeColors.isNightMode()) {
                    // 设置夜间模式icon
                    ImageLoader.loadImage(head.getSubTitleIcon().get(1), subTitleTipView);
                } else {
                    // 第0个默认为白天模式icon
                    ImageLoader.loadImage(head.getSubTitleIcon().get(0), subTitleTipView);
                }
                subTitleTipView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (head != null) {
                            // The tip's link object is serialised to JSON with Gson before it is
                            // passed to the router.
                            Router.open(context, new Gson().toJson(head.getSubTitleIconUrl()));
                        }

                        // 埋点上报
                        StatisticsTracker tracker = new StatisticsTracker();
                        tracker.addExtra("pageid", pageId);
                        tracker.addExtra("pagecode", pageCode);
                        tracker.setPosId(floorBean.getFloorId(), "", "");
                        tracker.setOrdId(floorPosition + "", "", "");
                        tracker.reportClick(pageCode, "jdgp_lijian_tipsclick");
                    }
                });
            }

            if (head.getTitleHeight() > 0) {
                // A titleHeight of 80 gives a 40dp bar; without a height the bar defaults to 40dp.
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, DensityUtils.dpToPx(context, head.getTitleHeight() / 2));
                titleLayout.setLayoutParams(lp);
            } else {
                titleLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, DensityUtils.dpToPx(context, 40f)));
            }
            // All four head paddings are halved the same way, so 24 becomes 12dp.
            titleLayout.setPadding(DensityUtils.dpToPx(context, head.getPaddingLeft() / 2),
                    DensityUtils.dpToPx(context, head.getPaddingTop() / 2),
                    DensityUtils.dpToPx(context, head.getPaddingRight() / 2),
                    DensityUtils.dpToPx(context, head.getPaddingBottom() / 2));
            if (head.getTitleSize() > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, head.getTitleSize() / 2));
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, 18f));
            }
            // 楼层底部间距
            if (floorBean.getSpace().intValue() > 0) {
                try {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, DensityUtils.dpToPx(context, floorBean.getSpace() / 2));
                    setLayoutParams(params);
                } catch (Exception e) {
                }
            }

            // Content padding comes from the floor bean, not the head, and is halved like the
            // other sizes.
            contentLayout.setPadding(DensityUtils.dpToPx(context, floorBean.getLeftPadding() / 2),
                    DensityUtils.dpToPx(context, floorBean.getTopPadding() / 2),
                    DensityUtils.dpToPx(context, floorBean.getRightPadding() / 2),
                    DensityUtils.dpToPx(context, floorBean.getBottomPadding() / 2));


            // 铺满时无左右边距
            int margin = 16;
            // The side margin is 16dp, or 0 when the content should fill the full width.
            if (isMatchParent) {
                margin = 0;
            }
            // The cast depends on contentLayout sitting inside a ConstraintLayout in the inflated
            // layout; a ClassCastException would end in the catch below.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.leftMargin = TextFormat.dpToPxInt(context, margin);
            lp.rightMargin = TextFormat.dpToPxInt(context, margin);
            contentLayout.setLayoutParams(lp);
        } catch (Exception ex) {
            // Any failure above clears the temp history through FileCache, and the styling stays
            // partly applied.
            FileCache.deleteTempHistory(context.getApplicationContext());
        }

    }

    /**
     * Tests only rect.top and ignores the boolean that getGlobalVisibleRect returns; the result is
     * true when the visible part starts below the window's top edge.
     */
    public Boolean isTopVisible() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect.top > 0;
    }
}
