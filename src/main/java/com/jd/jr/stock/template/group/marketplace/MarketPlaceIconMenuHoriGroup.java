/*
 * Shows a horizontally scrolling row of image icons, parsing the JSON array into MarketNewIconBean
 * items. The ext settings choose between fixed icon sizes for a scrolling row and a width split
 * evenly across the screen. Holders copy the computed width and height. Each click opens the
 * bean's jumpInfo route and reports the item at the same position in dataJson. While attached, the
 * view listens on the event bus and, on a FlashEventFlag, refills itself from the jsonObject field
 * when that field is set.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.MarketNewIconBean;

import app.color.ThemeColors;
import flash.model.FlashEventFlag;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.DeviceInfo2;
import app.common.util.EventBusHelper;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 市场页-Icon菜单（横向）
 */
public class MarketPlaceIconMenuHoriGroup extends BaseElementGroupView {

    public CustomRecyclerView rvIconListView;
    public List<MarketNewIconBean> icons;
    public IconAdapter iconAdapter;
    public int itemSpace;//第一个以上需要的左间距
    public int imgWidth;
    public int imgHeight;
    /**
     * When true, icons keep their configured size and the row scrolls. When false, icon width is
     * derived from the screen width so that all icons fit.
     */
    public boolean isScroll;
    /**
     * Source array that onEventMainThread refills from; the event does nothing while it is null.
     */
    public JsonArray jsonObject;
    /**
     * Horizontal padding of the row in pixels, set to 15dp in fillElementGroup and used only to
     * compute the fitted icon width.
     */
    public int leftRightPadding;

    public MarketPlaceIconMenuHoriGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    /**
     * Items are parsed into icons, then sized from ext. The sizes must be set before refresh,
     * because holders copy imgWidth and imgHeight when they are created and bound. Without ext,
     * the previous sizes are kept (0 at first).
     */
    @Override
    public void fillElementGroup(JsonArray jsonArray) {
        try {
            icons = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MarketNewIconBean>>() {
            }.getType());
            if (ext != null) {
                // COMPLEX_UNIT_PX returns its input unchanged, so itemSpace is the ext value taken
                // as raw pixels.
                itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, TextFormat.parseIntSafe(JsonUtils.getString(ext, "itemSpace")), context.getResources().getDisplayMetrics());
                // 15dp converted to pixels; at a density of 3 this is 45.
                leftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                isScroll = StringUtils.isTrueValue(JsonUtils.getString(ext, "isScroll"));
                int screenWidth = DeviceInfo2.getInstance(context).getScreenWidth();
                int width = TextFormat.parseIntSafe(JsonUtils.getString(ext, "imgWidth"));
                // The configured width is halved, and 0 falls back to 110; for example "220" gives
                // 110 pixels. The height below follows the same rule with a fallback of 66.
                width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (width == 0 ? 110 : width / 2), context.getResources().getDisplayMetrics());
                int height = TextFormat.parseIntSafe(JsonUtils.getString(ext, "imgHeight"));
                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (height == 0 ? 66 : height / 2), context.getResources().getDisplayMetrics());
                if (isScroll) {
                    imgWidth = width;
                    imgHeight = height;
                } else {
                    if (icons != null && icons.size() > 0) {
                        // Splits the screen width, minus both paddings and the gaps between icons,
                        // evenly. For example, a width of 1080, padding of 45, spacing of 20 and 4
                        // icons give (1080 - 90 - 60) / 4 = 232 after integer division. With no
                        // icons, imgWidth keeps its previous value.
                        imgWidth = (screenWidth - 2 * leftRightPadding - itemSpace * (icons.size() - 1)) / icons.size();
                    }
                    if (width != 0) {
                        // Keeps the configured aspect ratio. With the 110 by 66 fallback and a
                        // width of 232, the height is 232 * 66 / 110 = 139; multiplying first
                        // avoids losing precision to integer division. The guard skips this when
                        // halving has made width 0.
                        imgHeight = imgWidth * height / width;
                    }
                    // The group spacer takes the gap width and the row height, and only in the
                    // fitted mode.
                    groupSpaceView.getLayoutParams().width = itemSpace;
                    groupSpaceView.getLayoutParams().height = imgHeight;
                }
            }
            // The list is resized before refresh whether or not ext was present, so its height
            // follows the current imgHeight.
            rvIconListView.getLayoutParams().height = imgHeight;
            iconAdapter.refresh(icons);
        } catch (Exception e) {
        }
    }

    public View groupSpaceView;

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        addView(LayoutInflater.from(context).inflate(LayoutRes.element_group_market_icon_hori, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvIconListView = (CustomRecyclerView) findViewById(ViewIds.rv_new_icon_list_view);
        // Horizontal, non-reversed layout, so items run left to right in list order.
        rvIconListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        groupSpaceView = findViewById(ViewIds.v_group_space_view);

        iconAdapter = new IconAdapter(context);
        rvIconListView.setAdapter(iconAdapter);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View spaceView;
        public LinearLayout iconLayout;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(ViewIds.v_element_space_view);
            iconLayout = itemView.findViewById(ViewIds.ll_element_icon_layout);
            iconView = itemView.findViewById(ViewIds.iv_element_icon_view);
            // The size is copied when the holder is created, and again on each bind.
            iconLayout.getLayoutParams().width = imgWidth;
            iconLayout.getLayoutParams().height = imgHeight;
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // bindView stores the bound bean under this tag, so the listener follows
                        // whichever item the holder currently shows.
                        MarketNewIconBean bean = (MarketNewIconBean) view.getTag(ViewIds.glide_tag);
                        if (bean != null) {
                            // The route opens before any check on dataJson, so navigation still
                            // happens when tracking data is missing or the position is out of
                            // range.
                            Router.open(context, bean.jumpInfo.toString());
                            if (dataJson == null || dataJson.size() <= 0) {
                                return;
                            }
                            if (bean.position > -1 && bean.position < dataJson.size()) {
                                JsonObject jsonObject = dataJson.get(bean.position).getAsJsonObject();
                                if (jsonObject == null) {
                                    return;
                                }
                                trackPoint(jsonObject, bean.position);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public class IconAdapter extends AbstractRecyclerAdapter<MarketNewIconBean> {

        public Context context;

        public IconAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(LayoutRes.element_group_market_icon_hori_item, null, false));
        }

        @Override
        public void bindView(RecyclerView.ViewHolder itemHolder, final int position) {
            if (itemHolder instanceof ItemViewHolder) {
                ItemViewHolder vh = (ItemViewHolder) itemHolder;
                if (getList() != null && position < getList().size()) {
                    MarketNewIconBean bean = getList().get(position);
                    if (bean == null) {
                        return;
                    }
                    // The adapter position is written into the bean so that the click listener can
                    // find the matching dataJson entry.
                    bean.position = position;
                    vh.iconView.setTag(ViewIds.glide_tag, bean);
                    if (bean.iconUrl != null) {
                        // second url is the night mode icon
                        if (bean.iconUrl.size() > 1) {
                            // With two or more urls, the theme picks index 0 or 1. A single url is
                            // used in either theme, and an empty list loads nothing.
                            if (!ThemeColors.isNightMode()) {
                                ImageLoader.loadImage(bean.iconUrl.get(0), vh.iconView);
                            } else {
                                ImageLoader.loadImage(bean.iconUrl.get(1), vh.iconView);
                            }
                        } else if (!bean.iconUrl.isEmpty()) {
                            ImageLoader.loadImage(bean.iconUrl.get(0), vh.iconView);
                        }
                    }
                    // Only items after the first get a leading gap, so three items get gaps of 0,
                    // itemSpace and itemSpace, and the row starts flush. All sizes are reset on
                    // every bind because holders are reused.
                    vh.spaceView.getLayoutParams().width = (position == 0 ? 0 : itemSpace);
                    vh.spaceView.getLayoutParams().height = imgHeight;
                    vh.iconLayout.getLayoutParams().width = imgWidth;
                    vh.iconLayout.getLayoutParams().height = imgHeight;
               }
            }
        }
    }

    /**
     * This runs for every child added, not only on attach, but registers only while attached; a
     * child added before attach leaves registering to onAttachedToWindow. Each child removed
     * unregisters.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isAttachedToWindow()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching unregisters, so no refill events arrive while the view is off the window.
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so refilling can touch views directly; it recomputes sizes and
     * rebinds the icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashEventFlag flag) {
        if (jsonObject != null) {
            fillElementGroup(jsonObject);
        }
    }

    /**
     * Like the click path, reads dataJson at index and ignores params, using "0" as the middle
     * order id. Any missing field or bad index throws, and the report is dropped.
     */
    @Override
    public void trackPoint(JsonObject params, int index) {
        try {
            if (anchorBean == null || groupBean == null || dataJson == null) {
                return;
            }
            JsonObject jsonObject = dataJson.get(index).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }
            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jsonObject.get("id").getAsString());
            tracker.setOrdId(groupBean.getFloorPosition() + "", "0", index + "");
            tracker.setMatId("", jsonObject.get("title").getAsString());
            tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
        } catch (Exception ignored) {
        }
    }
}
