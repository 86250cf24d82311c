/*
 * Drives a stock detail screen's bottom bar, which has a share button and a button that adds the
 * current item to a watchlist or removes it. The constructor only stores its inputs and posts a
 * delayed task. That task binds the views, reads the owner code and queries the watchlist state,
 * whose callback stores the answer in inWatchlist and redraws the button. A toggle flips that flag
 * and redraws first, then passes the new state to ShareFacade.loginWithResult. Redrawing needs the
 * delayed binding to have run, because the view fields stay null until then.
 */
package app.stock.detail.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.StringUtils;
import app.jump.ShareFacade;
import app.resources.DrawableIds2;
import app.resources.ViewIds;
import app.sharing.LoginResultListener;
import detail.callback.ItemCallback;
import detail.state.DetailState;
import share.image.ShareImageHelper;

public class StockBottomBar implements View.OnClickListener, ItemCallback {
    /**
     * This flag alone decides the button's look. It is set from the query result and flipped
     * locally on each toggle.
     */
    public boolean inWatchlist;
    public Context context;
    public DetailState detailState;
    public View bottomLayout;
    public View anchorView;
    public View shareLayout;
    public View watchlistLayout;
    public ImageView watchlistIcon;
    public TextView watchlistText;
    public String stockName;

    public StockBottomBar(Context context, DetailState detailState, View rootView) {
        this.context = context;
        this.detailState = detailState;
        this.anchorView = rootView;
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one.
        Handler handler = new Handler();
        // The view lookup and the watchlist query wait 100 ms, so initViews has not run when the
        // constructor returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedInit();
            }
        }, 100);
    }

    public void onDelayedInit() {
        initViews(anchorView);
        stockName = detailState.getOwnerCode();
        //查询是否是自选
        loadWatchlist();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.ll_share_layout) {
            // 点击分享
            shareDetail();
        } else if (i == ViewIds.ll_jiazixuan_layout) {
            // 加自选
            onWatchlistClick();
        }
    }

    /**
     * 初始化view
     */
    public final void initViews(View rootView) {
        bottomLayout = rootView.findViewById(ViewIds.ll_bottom_main_layout);
        shareLayout = rootView.findViewById(ViewIds.ll_share_layout);
        watchlistLayout = rootView.findViewById(ViewIds.ll_jiazixuan_layout);
        watchlistIcon = rootView.findViewById(ViewIds.iv_jiazixuan_icon);
        watchlistText = rootView.findViewById(ViewIds.tv_jiazixuan_text);
        // Both layouts send their clicks to onClick above, which tells them apart by view id and
        // ignores any other id.
        watchlistLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

    }

    /**
     * 点击分享
     */
    public final void shareDetail() {
        String subject = "";
        String body = "";
        String url = "";
        // Both casts require context to be an Activity. A blank path means no image was saved, and
        // then nothing is shared. Subject, body and url are sent empty.
        String path = ShareImageHelper.saveShareImage((Activity) context, context.getExternalFilesDir(null), context.getResources());
        if (!StringUtils.isBlank(path)) {
            ShareFacade.share((Activity) context, subject, body, url, path);
        }
    }

    /**
     * 点击自选
     */
    public final void onWatchlistClick() {
        toggleWatchlist();
    }

    public final void toggleWatchlist() {
        // The flag and the button change before the remote call, and both listeners ignore the
        // result, so the shown state reflects the request rather than its outcome.
        if (inWatchlist) {
            inWatchlist = false;
            refreshWatchlist();
            ShareFacade.loginWithResult(context, detailState.getCode(), false, new LoginResultListener() {
                @Override
                public void onResult(boolean success) {
                }
            });
        } else {
            inWatchlist = true;
            refreshWatchlist();
            ShareFacade.loginWithResult(context, detailState.getCode(), true, new LoginResultListener() {
                @Override
                public void onResult(boolean success) {
                }
            });
        }
    }

    public final void refreshWatchlist() {
        applyWatchlistState();
    }

    public final void applyWatchlistState() {
        updateWatchlistButton();
    }

    /**
     * 查询股票是否已添加自选
     */
    public final void loadWatchlist() {
        queryWatchlist();
    }

    public final void queryWatchlist() {
        ShareFacade.loginWithCallback(context, detailState.getCode(), new LoginResultListener() {
            @Override
            public void onResult(boolean success) {
                // A true result is taken to mean the item is already in the watchlist.
                inWatchlist = success;
                refreshWatchlist();
            }
        });
    }

    @Override
    public void onItemUpdated(int index, Object data) {
        // Only index 0 starts a fresh watchlist query.
        switch (index) {
            case 0:
                loadWatchlist();
                break;
            default:
                break;
        }
    }

    /**
     * 控制自选按钮状态
     */
    public final void updateWatchlistButton() {
        //已选
        if (inWatchlist) {
            watchlistIcon.setImageResource(DrawableIds2.shhxj_ic_stock_shanzixuan);
            watchlistText.setText("删自选");
        } else {
            watchlistIcon.setImageResource(DrawableIds2.shhxj_ic_stock_jiazixuan);
            watchlistText.setText("加自选");
        }
        // The bar becomes visible here, so it first shows once a watchlist state has been applied.
        bottomLayout.setVisibility(View.VISIBLE);
    }

}
