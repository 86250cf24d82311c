/*
 * Shows one article: a header with title, author, time and read count, the body in a nested web
 * view, a paged comment list below it, and a bottom bar with comment, like and compose controls.
 * parseSkipParam reads targetId and url, and the activity finishes if either is blank. onCreate
 * builds the views, then asks the CommentPresenter for the content and the first page of comments;
 * results come back through showContent, showComments and showError. replyClickListener fills
 * shared reply fields before it opens the CommentInputView, and showInputBox publishes with those
 * fields and inserts the new comment or reply locally. The page reports its height through
 * JsPostsNotification and routes other requests through jsCallNative.
 */
package com.jd.jr.stock.community.detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.jr.stock.community.detail.bean.CommentBean;
import com.jd.jr.stock.community.detail.bean.CommentListBean;
import com.jd.jr.stock.community.detail.bean.ContentDetailBean;
import com.jd.jr.stock.community.detail.bean.InteractionVo;
import com.jd.jr.stock.community.detail.bean.ReplyBean;
import com.jd.jr.stock.community.detail.view.DetailNestedContainer;
import com.jd.jr.stock.community.detail.view.NestedWebView;
import com.jd.jr.stock.core.bean.DiscussionBean;
import com.jd.jr.stock.core.bean.JumpDataBean;
import com.jd.jr.stock.core.newcommunity.bean.PublishBean;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.bean.ZanData;
import com.jd.jr.stock.core.newcommunity.template.view.zan.ZanView;
import com.jd.jr.stock.core.webview.CustomWebView;
import com.jd.jr.stock.core.webview.bean.JsTextEditorBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5CustomKVBean;
import com.jd.jr.stock.core.webview.bean.JsTrackH5PvBean;
import com.jd.jr.stock.core.webview.inter.InJavaScriptBridge;
import com.jd.jr.stock.frame.bean.JsCallReportBean;
import com.jd.jr.stock.frame.bean.JsCallWebBtn;
import com.jd.jr.stock.frame.bean.JsPostsNotificationBean;
import com.jd.jr.stock.frame.bean.JsSetReportBean;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.stock.sdk.module.community.DrawableIds;
import app.stock.sdk.module.community.LayoutIds;
import app.res.dimen.ResIds;
import app.res.dimen.StringRes;
import stock.app.shared.lib.community.R;
import community.detail.comment.adapter.CommentAdapter;
import app.community.detail.presenter.CommentPresenter;
import app.community.detail.presenter.DetailView;
import app.fragment.base.mvp.BaseMvpActivity;
import community.action.CommunityInteractApi;
import community.action.JumpHelper;
import app.community.report.ReportDialog;
import app.config.model.TopicConstants;
import app.quote.display.CookieCleaner;
import app.discussion.DiscussionActions;
import app.discussion.DiscussionCallback;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.route.SkipHandler;
import app.user.LoginHelper;
import app.ui.widget.CommentInputView;
import app.titlebar.ui.TitleBarImageButton;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.callback.ResultCallback;
import app.res.config.AppConfig;
import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.DensityUtils;
import app.common.util.JsonUtils;
import app.common.util.KeyboardUtils;
import app.common.util.PageHelper;
import app.common.util.Scheduler;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.color.ThemeColors;

import java.net.URL;
import java.util.List;

/**
 * 文章详情页面，WebView 渲染正文 + RecyclerView 展示评论，点赞/评论互动，支持 JS 回调。
 */
@Route(path = "/jdRouterGroupCommunity/article_detail")
public class ContentDetailActivity extends BaseMvpActivity<CommentPresenter> implements DetailView, View.OnClickListener, ZanView.OnZanClickListener, DiscussionActions, InJavaScriptBridge.OnJsCallListener, CustomWebView.WebViewListener {
    /**
     * The content id used to load the article and comments, tag click events, publish comments and
     * send likes.
     */
    public String targetId;
    /**
     * The page address; after a jump-url request in loadWebUrl it is replaced by the returned jump
     * url.
     */
    public String url;

    //WebView
    public NestedWebView webView;

    //头部
    public LinearLayout headerLayout;
    public TextView titleView;
    public ConstraintLayout headerConstraintLayout;
    public CircleImageViewWithFlag avatarView;
    public TextView nameView;
    public TextView timeView;
    /**
     * Set from the detail in showContent; onZanCommitted sends like type "4" when it is 0 and "1"
     * otherwise.
     */
    public int contentType;

    //评论
    public TextView commentCountNestView;
    public TextView commentCountTopView;
    public CustomRecyclerView commentRecyclerView;
    public CommentAdapter commentAdapter;
    /**
     * The comment total shown in both list headers and the bottom badge. It is overwritten from
     * the server by showComments and adjusted locally after a publish or delete.
     */
    public int commentCount = 0;
    /**
     * Starts as true until the detail arrives; bindInteractionCounts sets it from the detail's
     * commentAble == 1, and replyClickListener refuses to open the composer while it is false.
     */
    public boolean commentAble = true;

    //Bottom
    public ImageView commentIcon;
    public ZanView zanView;
    public TextView commentCountView, zanCountView;

    public DetailNestedContainer nestedContainer;

    public CommentInputView inputDialog;
    public EmptyNewView emptyView;
    public LinearLayout loadingLayout;

    /**
     * Holds only the comment count from the detail's comment entry; the like branch in
     * bindInteractionCounts uses a local variable of the same name.
     */
    public int interactionNum = 0;
    /**
     * 1 means a top-level comment on the article and 2 means a reply to a comment.
     * replyClickListener sets it and showInputBox reads it to decide what to insert after a
     * publish.
     */
    public int replyType;
    public String replyNick;
    public String replyCommentId;
    /**
     * "0" for a top-level comment, otherwise the id of the comment being replied to; it is sent
     * with the publish and used to place the new reply in the list.
     */
    public String replyRootId;
    public String beReplyPin;
    public String beReplyUid;
    /**
     * The last state passed to showError. While it is TAG_NO_DATA, tapping the empty list opens
     * the composer instead of reloading.
     */
    public EmptyNewView.EmptyViewType emptyState = EmptyNewView.EmptyViewType.TAG_NO_DATA;
    //js调用完成后的回调
    public String jsCallback;
    /**
     * Becomes true once a logged-in load path in loadWebUrl has loaded the page; onStart retries
     * loadWebUrl while it is false.
     */
    public boolean hasLoadedWeb = false;

    @SuppressLint("NewApi")
    public View.OnClickListener commentClickListener = new CommentMoreClickListener(this);
    /**
     * Handles likes on comments: onZanAdded bumps the count shown in the adapter at once, and
     * onZanCommitted sends the accumulated delta.
     */
    public ZanView.OnZanClickListener zanClickCallback = new ZanView.OnZanClickListener() {

        @Override
        public void onZanAdded(View view, int zanDelta) {
            String commentId = (String) view.getTag(ResIds.comment_id);
            commentAdapter.addPraise(commentId, zanDelta);
        }

        @SuppressLint("NewApi")
        @Override
        public void onZanCommitted(View view, int zanDelta) {
            if (LoginHelper.isLoginAvailable()) {
                String commentId = (String) view.getTag(ResIds.comment_id);
                String createPin = (String) view.getTag(ResIds.createPin);
                // The comment author's createPin goes into the parameter named kolType, and type
                // "2" marks the target as a comment.
                zanCommentStatic(ContentDetailActivity.this, commentId, createPin, "2", zanDelta);
                StatisticsTracker st = StatisticsTracker.create();
                st.setSkuId(getTargetId(ContentDetailActivity.this));
                st.addExtra("count", "" + zanDelta);
                st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_comment_like");
            } else {
                // Without a login the like is not sent; after logging in, the content and the
                // first comment page are reloaded.
                LoginManager.login(getActivityContext(), new OnLoginSuccessListener() {
                    @Override
                    public void onLoginSuccess() {
                        requestDetailAfterLoginStatic(ContentDetailActivity.this);
                    }
                });
            }
        }
    };
    /**
     * Reads these tags from the tapped view: type (1 or 2) and replyUserNick, plus comment_id,
     * beReplyPin and beReplyUid for type 2. The bottom input and the empty-list reload set type 1
     * on their own view before calling this listener.
     */
    public View.OnClickListener replyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            if (!isCommentAble(ContentDetailActivity.this)) {
                PageHelper.reportEvent("暂不支持评论");
                return;
            }
            // The reply state is written only inside the login-success callback, so a cancelled
            // login leaves the previous values in place.
            LoginManager.login(getActivityContext(), new OnLoginSuccessListener() {

                @SuppressLint("NewApi")
                @Override
                public void onLoginSuccess() {
                    ContentDetailActivity.setReplyType(ContentDetailActivity.this, (int) view.getTag(ResIds.type));
                    setReplyNick(ContentDetailActivity.this, (String) view.getTag(ResIds.replyUserNick));
                    if (1 == getReplyType(ContentDetailActivity.this)) {
                        ContentDetailActivity.setReplyCommentId(ContentDetailActivity.this, "");
                        ContentDetailActivity.setBeReplyPin(ContentDetailActivity.this, "");
                        ContentDetailActivity.setBeReplyUid(ContentDetailActivity.this, "");
                        // A top-level comment clears the reply target and uses root id "0".
                        setReplyRootId(ContentDetailActivity.this, "0");
                    } else if (2 == getReplyType(ContentDetailActivity.this)) {
                        ContentDetailActivity.setReplyCommentId(ContentDetailActivity.this, (String) view.getTag(ResIds.comment_id));
                        ContentDetailActivity.setBeReplyPin(ContentDetailActivity.this, (String) view.getTag(ResIds.beReplyPin));
                        ContentDetailActivity.setBeReplyUid(ContentDetailActivity.this, (String) view.getTag(ResIds.beReplyUid));
                        // A reply uses the tapped comment's id as both target and root, so
                        // showInputBox files the new reply under that comment.
                        setReplyRootId(ContentDetailActivity.this, getReplyCommentId(ContentDetailActivity.this));
                        StatisticsTracker st = StatisticsTracker.create();
                        st.setSkuId(getTargetId(ContentDetailActivity.this));
                        st.reportClick("jdgp_newsdetail", "dgp_newsdetail_comment_reply");
                    }
                    // The composer opens only if it is not already showing. Views without a
                    // replyUserNick tag give a null nick: a top-level comment gets the default hint
                    // back, and a reply keeps whatever text the hint had.
                    if (!getInputDialog(ContentDetailActivity.this).isShown()) {
                        if (!StringUtils.isBlank(getReplyNick(ContentDetailActivity.this))) {
                            getInputDialog(ContentDetailActivity.this).setHint("回复" + getReplyNick(ContentDetailActivity.this) + "：");
                        } else if (1 == getReplyType(ContentDetailActivity.this)) {
                            getInputDialog(ContentDetailActivity.this).setHint(getString(R.string.ui_write_comment_hint));
                        }
                        getInputDialog(ContentDetailActivity.this).show();
                    }
                }
            });

        }
    };

    @Override
    public int getLayoutId() {
        return LayoutIds.shhxj_community_activity_content_detail;
    }

    /**
     * Binds the comment list and its count headers and hooks the adapter's reply, more and like
     * listeners to the activity's shared handlers. Load-more asks for the next page, and the empty
     * view either opens the composer or retries the first page.
     */
    public final void initRecyclerView() {
        nestedContainer = findViewById(ResIds.content_layout);
        commentCountTopView = findViewById(ResIds.tvCount);
        commentCountNestView = findViewById(ResIds.tv_nest_count);
        commentRecyclerView = findViewById(ResIds.rlv_comment);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setReplyListener(replyClickListener);
        commentAdapter.setMoreListener(commentClickListener);
        commentAdapter.setZanListener(zanClickCallback);
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCommentsStatic(ContentDetailActivity.this, true);
            }
        });
        commentAdapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @SuppressLint("NewApi")
            @Override
            public void onEmptyReload() {
                if (EmptyNewView.EmptyViewType.TAG_NO_DATA == getEmptyState(ContentDetailActivity.this)) {//发表评论
                    // replyClickListener reads the type from the view's tag, so type 1 is set on
                    // the bottom count view first. That view has no replyUserNick tag, so the nick
                    // is null and the default hint is used.
                    getCommentCountView(ContentDetailActivity.this).setTag(ResIds.type, 1);
                    getReplyClickListener(ContentDetailActivity.this).onClick(getCommentCountView(ContentDetailActivity.this));
                } else {
                    loadCommentsStatic(ContentDetailActivity.this, false);
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the pinned
        // count header is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Once the scroll offset passes the top of the in-content count header, the
                    // pinned copy appears. For example, top 800 with oldScrollY 820 shows it and
                    // oldScrollY 700 hides it. Because it uses the previous offset, it trails the
                    // scroll by one event.
                    if (getCommentCountTopView(ContentDetailActivity.this).getTop() <= oldScrollY) {
                        getCommentCountNestView(ContentDetailActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getCommentCountNestView(ContentDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Does nothing if no presenter exists; otherwise it loads the article and the first comment
     * page.
     */
    public final void requestContentDetail() {
        if (null == getPresenter()) {
            return;
        }
        getPresenter().loadContent(targetId);
        loadComments(false);
    }

    public final void loadComments(boolean more) {
        if (null == getPresenter()) {
            return;
        }
        // Pages hold 10 comments; more = true asks for the next page, false restarts from the
        // first.
        getPresenter().loadComments(more, targetId, 10);
    }

    public final void initEmptyView() {
        loadingLayout = findViewById(ResIds.loading_layout);
        // The loading overlay stays visible until the page reports a positive height through
        // JsPostsNotification.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyView = findViewById(ResIds.empty_layout);
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the page-level empty view retries both the article and the first
                // comment page.
                requestContentDetailStatic(ContentDetailActivity.this);
            }
        });
    }

    public final void initHeaderViews() {
        headerLayout = findViewById(ResIds.header_layout);
        titleView = findViewById(ResIds.tv_title);
        headerConstraintLayout = findViewById(ResIds.clHeader);
        avatarView = findViewById(ResIds.civ_header);
        nameView = findViewById(ResIds.tv_name);
        timeView = findViewById(ResIds.tv_time);
    }

    //评论
    public final void initInputViews() {
        TextView inputView = findViewById(ResIds.tvInput);
        inputView.setOnClickListener(this);
        //Bottom
        ConstraintLayout bottomInputLayout = findViewById(ResIds.cl_input_bottom);

        commentIcon = findViewById(ResIds.ivComment);
        commentCountView = findViewById(ResIds.tvCommentCount);
        commentIcon.setOnClickListener(this);

        zanView = findViewById(ResIds.ivZan);
        zanCountView = findViewById(ResIds.tvZanCount);
        zanView.setOnZanClickListener(this);

        commentIcon.setVisibility(View.VISIBLE);
        zanView.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.VISIBLE);
        // The composer is a separate view created once here. The activity registers itself as its
        // listener, and input is capped at 300 characters.
        inputDialog = new CommentInputView(this);
        inputDialog.setOnTopicCommentListener(this);
        inputDialog.setTextMaxSize(300);
    }

    public final void initTitleButtons() {
        setTitleLineHidden(true);
        addTitleRight(new TitleBarImageButton(this, ThemeColors.getDrawable(ContentDetailActivity.this, DrawableIds.shhxj_common_ic_titlebar_report),
                new TitleBarImageButton.ImageClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the whole article by passing targetId where a comment id would
                        // otherwise go.
                        reportContentStatic(ContentDetailActivity.this,targetId);
                        StatisticsTracker st = StatisticsTracker.create();
                        st.setSkuId(targetId);
                        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_report");
                    }
                }));
    }

    /**
     * setupJsBridge runs before any load so the whitelist check applies to the first page. A
     * logged-out load goes through plain loadUrl and leaves hasLoadedWeb false, so onStart can
     * retry after login.
     */
    public final void initWebView() {
        webView = findViewById(ResIds.test_webview);
        webView.appendUserAgent();
        setupJsBridge(url);
        webView.setOnCustomWebViewListener(this);
        webView.getJsBridge().setOnJsCallListener(this);
        if (LoginHelper.isLoginAvailable()) {
            loadWebUrl(url);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void JsPostsNotification(final JsPostsNotificationBean bean) {
        if (null == bean) return;
        // A null code is mapped to "" because switching on a null String throws.
        switch (bean.code == null ? "" : bean.code) {
            case "1001":
                LogUtils.i("JsPostsNotificationCode", "1001 time " + (System.currentTimeMillis() - webView.lastLoadTime));
                JsonObject params = bean.params;
                // Code "1001" carries the page height in dp as documentHeight; it is converted to
                // pixels and applied as the web view's content height.
                if (params.has("documentHeight")) {
                    final int documentHeight = params.get("documentHeight").getAsInt();
                    final int documentHeightPx = DensityUtils.dpToPx(this, documentHeight);
                    // Posting defers the height change to after the current message, so it runs
                    // outside the bridge callback.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.measure(0, 0);
                            LogUtils.i(webView.getMeasuredHeight() + " " + documentHeightPx);
                            webView.setJsCallWebViewContentHeight(documentHeightPx);
                        }
                    });
                    // A height of 0 or less still sets the content height but keeps the loading
                    // overlay; a positive height hides it 100 ms later.
                    if (0 < documentHeight) {
                        loadingLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLoadingLayout(ContentDetailActivity.this).setVisibility(View.GONE);
                            }
                        }, 100L);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same requests as requestContentDetail; called after a login started by a like or a delete.
     */
    public final void requestDetailAfterLogin() {
        if (null == getPresenter()) {
            return;
        }

        getPresenter().loadContent(targetId);
        loadComments(false);
    }

    /**
     * The order ends with initEmptyView, which makes the loading overlay visible; showContent and
     * JsPostsNotification later shift and hide it.
     */
    public final void initView() {
        initTitleButtons();
        initHeaderViews();
        initWebView();
        initRecyclerView();
        initInputViews();
        initEmptyView();
    }

    /**
     * Expects a JSON object with type "t", an optional object "ex" with a "callback" name, and a
     * payload "p". "jdreport" parses "p" into a JsCallReportBean and calls jsReport, "jdstockfund"
     * is ignored, and any other type, including a missing one, is passed whole to Router.open.
     */
    @Override
    public void jsCallNative(String json) {
        try {
            JsonObject jsonObject = JsonUtils.parseObject(json);
            if (null == jsonObject) return;
            String type = "";
            if (jsonObject.has("t")) {
                type = JsonUtils.getString(jsonObject,"t");
            }
            if (jsonObject.has("ex") && jsonObject.get("ex").isJsonObject()) {
                JsonObject params = JsonUtils.getJsonObject(jsonObject,"ex");
                if (null != params) {
                    if (params.has("callback")) {
                        try {
                            jsCallback = JsonUtils.getString(params,"callback");
                        } catch (Exception e) {
                            if (AppConfig.enableCache)
                                e.printStackTrace();
                        }
                    }
                }
            }

            if ("jdreport".equals(type)) {
                JsCallReportBean jsCallReportBean = null;
                try {
                    // A malformed payload leaves the bean null, so jsReport is skipped rather than
                    // called with partial values.
                    jsCallReportBean = new Gson().fromJson(JsonUtils.getJsonObject(jsonObject,"p"), JsCallReportBean.class);
                } catch (Exception e) {
                }
                if (null != jsCallReportBean) {
                    jsReport(jsCallReportBean.srctype, jsCallReportBean.srcid);
                }
            } else if ("jdstockfund".equals(type)) {
                //不做处理
            } else {
                Router.open(this, json);
            }
        } catch (Exception e) {
            // Parse and routing failures are swallowed; a stack trace is printed only when
            // AppConfig.enableCache is set.
            if (AppConfig.enableCache)
                e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.ivComment) {
            // The 50 ms delay lets the tap finish before scrolling. If the pinned header is
            // visible, the user is already past the count header, so the list itself is the
            // target; otherwise the count header is.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getCommentCountNestView(ContentDetailActivity.this).getVisibility() == View.VISIBLE) {
                        getNestedContainer(ContentDetailActivity.this).scrollToView(getCommentRecyclerView(ContentDetailActivity.this));
                    } else {
                        getNestedContainer(ContentDetailActivity.this).scrollToView(getCommentCountTopView(ContentDetailActivity.this));
                    }
                }
            }, 50);
            StatisticsTracker st = StatisticsTracker.create();
            st.setSkuId(targetId);
            st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_comment");

        } else if (id == ResIds.iv_collect) {

        } else if (id == ResIds.tvInput) {
            // Marks the tap as a top-level comment, because replyClickListener reads the type from
            // the view's tag.
            v.setTag(ResIds.type, 1);
            replyClickListener.onClick(v);
            StatisticsTracker st = StatisticsTracker.create();
            st.setSkuId(targetId);
            st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_comment_publish");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built before the request because presenter results are bound straight into
        // them.
        initView();
        requestContentDetail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers returning from a login started elsewhere: the page is reloaded with logged-in
        // handling, but only if no such load has happened yet.
        if (LoginHelper.isLoginAvailable() && !hasLoadedWeb) {
            loadWebUrl(url);
        }
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    public final void deleteComment(final String commentId) {
        if (LoginHelper.isLoginAvailable()) {
            CommunityInteractApi.getInstance().sendSimpleInteraction(getActivityContext(), targetId, commentId, new DiscussionCallback() {
                @Override
                public void onSuccess(Object result) {
                    PageHelper.reportEvent("删除成功");
                    int offset = getCommentAdapter(ContentDetailActivity.this).removeComment(commentId);
                    updateCommentCountStatic(ContentDetailActivity.this, getCommentCount(ContentDetailActivity.this) - offset);
                }

                @Override
                public void onError(String error) {
                    PageHelper.reportEvent(error);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            LoginManager.login(getActivityContext(), new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    requestDetailAfterLoginStatic(ContentDetailActivity.this);
                }
            });
        }
    }

    public static void deleteCommentStatic(ContentDetailActivity activity, String commentId) {
        activity.deleteComment(commentId);
    }

    /**
     * Static accessors like this one let listener classes and anonymous callbacks read and write
     * the activity's fields; each setter returns the value it stored.
     */
    public static int setReplyType(ContentDetailActivity activity, int replyType) {
        activity.replyType = replyType;
        return replyType;
    }

    public static String setReplyCommentId(ContentDetailActivity activity, String replyCommentId) {
        activity.replyCommentId = replyCommentId;
        return replyCommentId;
    }

    public static String setBeReplyPin(ContentDetailActivity activity, String beReplyPin) {
        activity.beReplyPin = beReplyPin;
        return beReplyPin;
    }

    public static String setBeReplyUid(ContentDetailActivity activity, String beReplyUid) {
        activity.beReplyUid = beReplyUid;
        return beReplyUid;
    }

    public static void reportContentStatic(ContentDetailActivity activity, String commentId) {
        activity.showReportDialog(commentId);
    }

    /**
     * A login is required before the report dialog opens; the id passed in may be a comment id or
     * the article's targetId.
     */
    public final void showReportDialog(final String commentId) {
        LoginManager.login(this, new OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess() {
                ReportDialog reportDialog = new ReportDialog(ContentDetailActivity.this,"", commentId);
                if(!reportDialog.isShown()){
                    reportDialog.showDialog();
                }
            }
        });
    }

    public static String setUrlStatic(ContentDetailActivity activity, String url) {
        activity.url = url;
        return url;
    }

    public static boolean setHasLoadedWeb(ContentDetailActivity activity, boolean hasLoadedWeb) {
        activity.hasLoadedWeb = hasLoadedWeb;
        return hasLoadedWeb;
    }

    public static String setReplyRootId(ContentDetailActivity activity, String replyRootId) {
        activity.replyRootId = replyRootId;
        return replyRootId;
    }

    /**
     * Stores the total and caps the bottom badge at "99+" above 99 (150 shows "99+", 99 shows
     * "99"). Both list headers show the exact number. Unlike bindInteractionCounts, this makes the
     * badge visible even at 0.
     */
    public final void updateCommentCountViews(int commentCount) {
        this.commentCount = commentCount;
        if (commentCount > 99) {
            commentCountView.setText("99+");
        } else {
            commentCountView.setText(String.valueOf(commentCount));
        }
        commentCountView.setVisibility(View.VISIBLE);
        //全部评论·条数
        commentCountTopView.setText(String.format("全部评论·%s条", commentCount));
        //全部评论·条数
        commentCountNestView.setText(String.format("全部评论·%s条", commentCount));
    }

    /**
     * Pre-increments, so it returns the new total; used with updateCommentCountStatic after a
     * successful publish.
     */
    public static int incrementCommentCount(ContentDetailActivity activity) {
        return ++activity.commentCount;
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        targetId = JsonUtils.getString(pageParams,"targetId");
        url = JsonUtils.getString(pageParams,"url");
        // In night mode the "stock-back-white" marker in the url is swapped for
        // "stock-back-black", so the page can match the theme.
        if (!StringUtils.isBlank(url) && url.contains("stock-back-white") && ThemeColors.isNightMode()) {
            url = url.replace("stock-back-white", "stock-back-black");
        }
        // Both values are required; finishing here stops the page from loading with an empty id or
        // address.
        if (StringUtils.isBlank(targetId) || StringUtils.isBlank(url)) {
            finish();
        }
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    public static CommentAdapter getCommentAdapter(ContentDetailActivity activity) {
        return activity.commentAdapter;
    }

    public static int getCommentCount(ContentDetailActivity activity) {
        return activity.commentCount;
    }

    public static boolean isCommentAble(ContentDetailActivity activity) {
        return activity.commentAble;
    }

    public static int getReplyType(ContentDetailActivity activity) {
        return activity.replyType;
    }

    public static String getReplyNick(ContentDetailActivity activity) {
        return activity.replyNick;
    }

    public static String getReplyCommentId(ContentDetailActivity activity) {
        return activity.replyCommentId;
    }

    public static String getReplyRootId(ContentDetailActivity activity) {
        return activity.replyRootId;
    }

    public static CommentInputView getInputDialog(ContentDetailActivity activity) {
        return activity.inputDialog;
    }

    public static void loadCommentsStatic(ContentDetailActivity activity, boolean more) {
        activity.loadComments(more);
    }

    public static String getTargetId(ContentDetailActivity activity) {
        return activity.targetId;
    }

    public static String setReplyNick(ContentDetailActivity activity, String replyNick) {
        activity.replyNick = replyNick;
        return activity.replyNick;
    }

    public static TextView getCommentCountView(ContentDetailActivity activity) {
        return activity.commentCountView;
    }

    public static View.OnClickListener getReplyClickListener(ContentDetailActivity activity) {
        return activity.replyClickListener;
    }

    public static NestedWebView getWebView(ContentDetailActivity activity) {
        return activity.webView;
    }

    public static String getUrl(ContentDetailActivity activity) {
        return activity.url;
    }

    public static EmptyNewView.EmptyViewType getEmptyState(ContentDetailActivity activity) {
        return activity.emptyState;
    }

    public static TextView getCommentCountTopView(ContentDetailActivity activity) {
        return activity.commentCountTopView;
    }

    public static TextView getCommentCountNestView(ContentDetailActivity activity) {
        return activity.commentCountNestView;
    }

    public static CustomRecyclerView getCommentRecyclerView(ContentDetailActivity activity) {
        return activity.commentRecyclerView;
    }

    public static DetailNestedContainer getNestedContainer(ContentDetailActivity activity) {
        return activity.nestedContainer;
    }

    public static void requestContentDetailStatic(ContentDetailActivity activity) {
        activity.requestContentDetail();
    }

    public static void requestDetailAfterLoginStatic(ContentDetailActivity activity) {
        activity.requestDetailAfterLogin();
    }

    public static void updateCommentCountStatic(ContentDetailActivity activity, int commentCount) {
        activity.updateCommentCountViews(commentCount);
    }

    public static void zanCommentStatic(ContentDetailActivity activity, String id, String kolType, String type, int praiseAction) {
        activity.sendZan(id, kolType, type, praiseAction);
    }

    /**
     * 获取互动次数
     *
     * @param detailInfo
     */
    public final void bindInteractionCounts(ContentDetailBean detailInfo) {
        InteractionVo comment = detailInfo.getCommentVo();
        detailInfo.getCollectionVo();
        InteractionVo zan = detailInfo.getPraiseVo();
        commentAble = (detailInfo.getCommentAble() == 1);

        if (null != comment && 1 == comment.isShow()) {
            commentIcon.setImageResource(DrawableIds.shhxj_community_ic_comment_bottom);
            interactionNum = comment.getInteractionNum();
            if (interactionNum > 0) {
                //需要显示评论数
                if (interactionNum > 99) {
                    commentCountView.setText("99+");
                } else {
                    commentCountView.setText(String.valueOf(interactionNum));
                }
                commentCountView.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.INVISIBLE);
            }
            commentIcon.setVisibility(View.VISIBLE);

        } else {
            commentIcon.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        if (null != zan && 1 == zan.isShow()) {
            int interactionNum = zan.getInteractionNum();
            // The like view gets the server count, a cap of 50 and the already-liked state from
            // isInteract == 1.
            zanView.setCountAndMax(interactionNum, 50, (1 == zan.isInteract()));
            if (interactionNum > 0) {
                if (interactionNum > 99) {
                    zanCountView.setText("99+");
                } else {
                    zanCountView.setText(String.valueOf(interactionNum));
                }
                zanCountView.setVisibility(View.VISIBLE);
            } else {
                zanCountView.setVisibility(View.INVISIBLE);
            }
            zanView.setVisibility(View.VISIBLE);
        } else {
            zanView.setVisibility(View.GONE);
            zanCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the detail. The title is hidden when blank. Avatar and name open the
     * author's jump target, and productId is logged as "userid" (empty if absent). If the detail
     * has no avatar, the avatar, name and their click handling are left unset.
     */
    public final void bindHeader(ContentDetailBean detailInfo) {
        //头部显示动态发布时间和阅读量
        if (StringUtils.isBlank(detailInfo.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(detailInfo.getTitle());
        }
        headerConstraintLayout.setVisibility(View.VISIBLE);
        final UserAvatarBean avatar = detailInfo.getUserAvatar();
        String pin = "";
        if (null != avatar) {
            if (null != avatar.getJumpData() && null != avatar.getJumpData().getProductId()) {
                pin = avatar.getJumpData().getProductId();
            }
        }
        final String finalPin = pin;
        if (null != avatar) {
            avatarView.loadHead(avatar.getAvatar(), avatar.getUserLogo());
            nameView.setText(avatar.getName());
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar tap always logs a click, while the name tap below logs one only
                    // when the jump data carries a productId.
                    JumpHelper.getInstance().jump(ContentDetailActivity.this, avatar.getJumpData());
                    StatisticsTracker st = StatisticsTracker.create();
                    st.setSkuId(getTargetId(ContentDetailActivity.this));
                    st.addExtra("userid", finalPin);
                    st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_user");
                }
            });
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.getInstance().jump(ContentDetailActivity.this, avatar.getJumpData());
                    JumpDataBean jump = avatar.getJumpData();
                    if (jump != null && jump.getProductId() != null) {
                        StatisticsTracker st = StatisticsTracker.create();
                        st.setSkuId(getTargetId(ContentDetailActivity.this));
                        st.addExtra("userid", finalPin);
                        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_user");
                    }
                }
            });
        }

        // Shows publish date, a space, then the view count followed by the read-count label.
        StringBuilder builder = new StringBuilder().append(detailInfo.getPublishDate());
        builder.append(" ").append(detailInfo.getPv()).append("阅读");
        timeView.setText(builder.toString());
        TopicConstants.TopicType topicType;
        if (detailInfo.getContentUserType() == 2) {
            topicType = TopicConstants.TopicType.USER;
        } else {
            topicType = TopicConstants.TopicType.SEIVIE;
        }

        topicType.getValue();
    }

    /**
     * The state is remembered so the empty list's reload knows whether to open the composer or
     * retry.
     */
    @Override
    public void showError(EmptyNewView.EmptyViewType state, String msg) {
        emptyState = state;
        commentAdapter.setEmptyTip(msg);
        commentAdapter.notifyEmpty(state);
    }

    /**
     * Binds header and counters, then waits one post so the header has been measured. If the
     * loading overlay is still up, its top margin is set to the header's height, so a header of
     * 320 px pushes the overlay down by 320 px and the header stays visible above it.
     */
    @Override
    public void showContent(ContentDetailBean detailInfo) {
        contentType = detailInfo.getContentType();
        bindHeader(detailInfo);
        bindInteractionCounts(detailInfo);
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (View.VISIBLE == getLoadingLayout(ContentDetailActivity.this).getVisibility()) {
                    if (getLoadingLayout(ContentDetailActivity.this).getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        int topHeight = getHeaderLayout(ContentDetailActivity.this).getMeasuredHeight();
                        ((ConstraintLayout.LayoutParams) getLoadingLayout(ContentDetailActivity.this).getLayoutParams()).setMargins(0, topHeight, 0, 0);
                    }
                }
            }
        });

    }

    public static LinearLayout getLoadingLayout(ContentDetailActivity activity) {
        return activity.loadingLayout;
    }

    public static LinearLayout getHeaderLayout(ContentDetailActivity activity) {
        return activity.headerLayout;
    }

    /**
     * Null data changes nothing. The server's total replaces the local count in both headers, but
     * not in the bottom badge. A page with more = true is appended, and any other page replaces
     * the list.
     */
    @Override
    public void showComments(CommentListBean data, boolean more, boolean simpleData) {
        if (null == data) return;
        int commentCount = data.getCommentCnt();
        this.commentCount = commentCount;
        commentCountTopView.setText(String.format("全部评论·%s条", commentCount));
        commentCountNestView.setText(String.format("全部评论·%s条", this.commentCount));
        if (more) {
            commentAdapter.appendToList(data.getResultList());
        } else {
            commentAdapter.refresh(data.getResultList());
        }
        // Whether further pages can load is decided by the recycler view from simpleData: a simple
        // page turns paging off.
        commentAdapter.setHasMore(commentRecyclerView.setPageAdvanced(!simpleData));
    }

    /**
     * Updates the article's like count on screen before the server answers. The delta is added to
     * the displayed number, so "98" plus 3 shows "99+", and once the text reads "99+" it is no
     * longer changed.
     */
    @Override
    public void onZanAdded(View view, int zanDelta) {
        zanView.setStatus(true);
        String countText = zanCountView.getText().toString();
        if (!"99+".equals(countText)) {
            int zanCount = TextFormat.parseIntSafe(countText) + zanDelta;
            if (zanCount > 99) {
                zanCountView.setText("99+");
            } else {
                zanCountView.setText(String.valueOf(zanCount));
            }
            zanCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onZanCommitted(View view, int zanDelta) {
        // An article like uses an empty kolType; sendZan sends the delta the like view
        // accumulated.
        sendZan(targetId, "", (contentType == 0 ? "4" : "1"), zanDelta);
        StatisticsTracker st = StatisticsTracker.create();
        st.setSkuId(targetId);
        st.addExtra("count", "" + zanDelta);
        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_like");
    }

    /**
     * Sends a like. id is the liked item, the article's targetId or a comment id, while targetId
     * always names the article. Results and errors do not change the view, which was already
     * updated when the like was added.
     */
    public final void sendZan(String id, final String kolType, final String type, final int praiseAction) {
        CommunityInteractApi.getInstance().likeContent(getActivityContext(), kolType, "", targetId, id, praiseAction, type, new DiscussionCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof ZanData) {
                    ZanData zanData = (ZanData) result;
                    if ("2".equals(type)) {
                    } else {
                    }
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void postDiscussion(DiscussionBean contentInfo, String targetId, String type, String status, boolean uploadImg) {

    }

    @Override
    public void onProgressChanged(int progress) {
        // Local storage is synced only once the page reports full progress.
        if (progress == 100) {
            webView.syncLocalStorage();
        }
    }

    @Override
    public void showInputBox(String content, EditText inputView) {
        // Text with characters the keyboard check rejects is not sent; a message is shown and the
        // composer keeps the text.
        if (KeyboardUtils.containsInvalidChar(content)) {
            PageHelper.showMessage(ContentDetailActivity.this, getString(StringRes.common_no_support_emoji));
        } else {
            //发表评论
            CommunityInteractApi.getInstance().publishContent(getActivityContext(), targetId, content, getReplyRootId(ContentDetailActivity.this), getReplyCommentId(ContentDetailActivity.this), beReplyPin, beReplyUid, new DiscussionCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (null != getInputDialog(ContentDetailActivity.this)) {
                        getInputDialog(ContentDetailActivity.this).clearText();//清空上次的文本
                    }
                    //发表评论成功
                    if (1 == getReplyType(ContentDetailActivity.this) && result instanceof PublishBean) {
                        PublishBean publishBean = (PublishBean) result;
                        CommentBean commentBean = new CommentBean(getTargetId(ContentDetailActivity.this), "", "",
                                publishBean.getId(), content, LoginHelper.getPin(), "", "",
                                0, 0, false, null, "", true, "刚刚", publishBean.getUserInfo());
                        getCommentAdapter(ContentDetailActivity.this).addComment(commentBean);
                        updateCommentCountStatic(ContentDetailActivity.this, incrementCommentCount(ContentDetailActivity.this));

                    } else if (2 == getReplyType(ContentDetailActivity.this)) {
                        PublishBean publishBean = (PublishBean) result;
                        ReplyBean replyBean = new ReplyBean(getTargetId(ContentDetailActivity.this), "", "",
                                publishBean.getId(), content, LoginHelper.getPin(), "", "",
                                "刚刚", true, 0, 0, false, publishBean.getUserInfo(), null);
                        // A reply is filed under replyRootId, which is the comment the user
                        // tapped.
                        getCommentAdapter(ContentDetailActivity.this).addReply(getReplyRootId(ContentDetailActivity.this), replyBean);
                        updateCommentCountStatic(ContentDetailActivity.this, incrementCommentCount(ContentDetailActivity.this));

                    }
                }

                @Override
                public void onError(String error) {
                    PageHelper.reportEvent("评论失败:" + error);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void reloadWebView() {

    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return false;
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public void JSCallCommonFn(String json) {

    }

    @Override
    public void JSCallJDPayCashier(String json) {

    }

    @Override
    public void JsSetReport(JsSetReportBean bean) {

    }

    @Override
    public void JsShowTextEditor(JsTextEditorBean bean) {

    }

    @Override
    public void JsTrackCustomKeyValueEvent(JsTrackH5CustomKVBean bean) {

    }

    @Override
    public void JsTrackPageViewBegin(JsTrackH5PvBean bean) {

    }

    @Override
    public void jsReport(String srctype, String srcid) {

    }

    @Override
    public void jsCloseWebView() {

    }

    @Override
    public void jsSetTitleName(String title) {

    }

    @Override
    public void jsSetNavRightBtn(List<JsCallWebBtn> list) {

    }

    @Override
    public void jsSetTitleColor(String color) {

    }

    /**
     * Exposes the bridge as "gpbridge" only when Scheduler whitelists the url, and removes it
     * otherwise. The stored flag keeps add and remove from repeating. Below API 17 it also removes
     * interfaces that older WebView versions inject on their own.
     */
    public void setupJsBridge(String url) {
        if (webView == null) {
            return;
        }
        if (Scheduler.getInstance().isWhitelisted(url)) {
            if (!webView.getAddJSInterface()) {
                webView.addJavascriptInterface(webView.getJsBridge(), "gpbridge");
                webView.setAddJSInterface(true);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        } else {
            if (webView.getAddJSInterface()) {
                webView.removeJavascriptInterface("gpbridge");
                webView.setAddJSInterface(false);
            }
        }
    }

    /**
     * In a test environment this only syncs cookies for the stored url. Otherwise, a valid host
     * and a "pt_key=" cookie lead to a direct load. Without them, enableLog loads a
     * session-wrapped url and leaves hasLoadedWeb false, and in other cases a jump url is
     * requested and stored before loading.
     */
    public final void loadWebUrl(String url) {
        if (StockLocalSettings.isTestEnvironment(this)) {
            webView.syncCookie(this.url);
        } else {
            try {
                String cookies = CookieCleaner.getCookieString(this, url);
                boolean hasCookie = false;
                if (!StringUtils.isBlank(cookies) && cookies.contains("pt_key=")) {
                    hasCookie = true;
                }
                // The cookie check uses the url argument while the load uses the field; the two
                // are the same value when called from initWebView or onStart.
                if (AppStatus.isCacheValid(new URL(url).getHost()) && hasCookie) {
                    hasLoadedWeb = true;
                    webView.loadUrl(this.url);
                } else {
                    if (AppConfig.enableLog) {
                        webView.loadUrl(SkipHandler.wrapSidUrl(this, url));
                    } else {
                        LoginHelper.requestJumpUrl(url, new ResultCallback() {
                            @Override
                            public void onResult(String jumpUrl) {
                                setHasLoadedWeb(ContentDetailActivity.this, true);
                                setUrlStatic(ContentDetailActivity.this, jumpUrl);
                                getWebView(ContentDetailActivity.this).loadUrl(getUrl(ContentDetailActivity.this));
                            }

                            @Override
                            public void onComplete() {
                                getWebView(ContentDetailActivity.this).loadUrl(getUrl(ContentDetailActivity.this));
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A malformed url or a cookie lookup failure is only printed, and the page is not
                // loaded.
                e.printStackTrace();
            }
        }
    }

}
