/*
 * Shows the play list in a popup RecyclerView backed by a MusicDetailAdapter, and reports taps and
 * paging back to a MusicDetailListener. The constructor's steps depend on order: initView inflates
 * the layout and finds the views that bindListeners and resetList use, and setupList creates the
 * adapter last. musicList and the adapter's beans are kept in the same order. setData replaces
 * both with a full list, appendData adds a page to both, and a tapped position therefore indexes
 * musicList directly. When the list is scrolled to its end and totalCount is larger than
 * musicList's size, the listener is asked for the next page. setDimmed changes the host window's
 * alpha while the popup is shown.
 */
package app.music.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.listener.MusicDetailListener;
import app.ui.adapter.MusicDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicPopupWindow extends PopupWindow implements View.OnClickListener {

    public static final String TAG = MusicPopupWindow.class.getSimpleName();

    public Activity activity;
    public Context mContext;                               // 上下文
    public WindowManager.LayoutParams lp;                  // 窗口属性
    public View rootView;

    public IconFontTextView listIcon;                     // 图标
    public TextView closeText;                             // 关闭按钮
    public RecyclerView listView;                               // 列表

    public List<MusicDetailDataBean> musicList = new ArrayList<>();   // 传递过来的列表
    public int curPosition = 0;
    public MusicDetailListener playListener;               // 点击监听
    public long totalCount;
    public MusicDetailDataBean currentMusic;
    public MusicDetailAdapter adapter;

    public MusicPopupWindow(Activity context) {
        super(context);
        activity = context;
        mContext = context;
        // lp is the host window's own attributes object, which setDimmed later changes and writes
        // back.
        lp = context.getWindow().getAttributes();
        // This style supplies the popup's show and dismiss animation.
        this.setAnimationStyle(R.style.popup_window_animation_style);
        // 初始化
        initView();
        // 事件绑定
        bindListeners();
        // 数据重置
        resetList();
        // 绑定列表
        setupList();

    }

    /**
     * 绑定列表
     */
    public final void setupList() {
        // The adapter is created only here, after resetList has run, so resetList's adapter branch
        // does nothing during construction.
        adapter = new MusicDetailAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new MusicDetailAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // curPosition is stored before the null check, so scrollToCurPosition uses the
                // tapped row even when view is null.
                curPosition = position;
                if (view == null) return;
                if (playListener != null) {
                    // Looking up the tapped position in musicList works only while the adapter's
                    // rows follow musicList's order.
                    playListener.onMusicDetail(musicList.get(curPosition));
                }
                // Marking the tapped bean as current and refreshing every row moves the highlight
                // to it.
                adapter.setCurrentBean(musicList.get(curPosition));
                adapter.notifyDataSetChanged();

            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //屏幕中最后一个可见子项的position
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                //当前RecyclerView的所有子项个数
                int totalItemCount = linearLayoutManager.getItemCount();
                // Example: with 20 rows loaded, the last fully visible position 19 equals 20 - 1,
                // so a totalCount of 50 asks for more; a totalCount of 20 does not.
                if (lastVisibleItemPosition == totalItemCount - 1 && totalCount > musicList.size()) {
                    playListener.onRequestStart();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only closeText is registered with this listener, so any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    // 绑定事件
    public final void bindListeners() {
        closeText.setOnClickListener(this);
    }

    /**
     * 初始化弹窗
     */
    public final void initView() {
        // 设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置外部是否可以触摸
        this.setOutsideTouchable(true);
        // 加载视图
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the popup's size comes from setWidth and from the content view
        // rather than from a parent's layout params.
        rootView = inflater.inflate(R.layout.music_list_popup, null, false);
        // 设置弹窗背景颜色
        this.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pop_bg));

        // 设置视图
        this.setContentView(rootView);

        // 初始化控件
        listIcon = rootView.findViewById(R.id.icon_list);
        closeText = rootView.findViewById(R.id.tv_close);
        listView = rootView.findViewById(R.id.rv_music_list);
    }

    /**
     * 滚动至当前位置
     */
    public void scrollToCurPosition() {
        String message = "setCurPosition,curPosition = " + curPosition;
        // The list is scrolled to the stored position.
        listView.scrollToPosition(curPosition);
    }

    /**
     * 数据重置
     */
    public final void resetList() {
        listIcon.setText("\ue6af");
        musicList.clear();
        // The adapter's rows must stay in musicList's order, so they are emptied with it.
        if (adapter != null) {
            adapter.beans.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否需要 蒙层
     *
     * @param isNeed true 需要蒙层 false 不需要
     */
    public void setDimmed(boolean isNeed) {
        // 0.6 fades the whole host window while the popup is up; 1.0 returns it to full opacity.
        lp.alpha = isNeed ? 0.6f : 1.0f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 传递列表数据
     *
     * @param list 数据
     */
    public void setData(List<MusicDetailDataBean> list, MusicDetailDataBean musicIndex, long totalCount) {
        // totalCount is the server's full count, which the scroll listener compares with
        // musicList's size to decide whether more pages exist.
        this.totalCount = totalCount;
        // The list passed is the whole play list, so it replaces what is shown; appendData adds
        // a page.
        resetList();
        musicList.addAll(list);
        currentMusic = musicIndex;
        String message = "setData, mPopList = " + musicList.size();
        if (adapter != null) {
            // The current bean is set before the rows are added, so the first refresh already
            // highlights it.
            adapter.setCurrentBean(currentMusic);
            adapter.addBeans(list);
            adapter.notifyDataSetChanged();
        }
        // Measuring with 0 specs (unspecified, no size) gives the content view its natural size
        // for the new rows.
        getContentView().measure(0, 0);
    }

    public void appendData(List<MusicDetailDataBean> list) {
        // musicList grows by the same items that the adapter receives, which keeps tapped
        // positions valid.
        musicList.addAll(list);
        if (adapter != null) {
            // Only the new items go to the adapter, as in setData.
            adapter.addBeans(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表播放事件
     *
     * @param musicDetailListener
     */
    public void setPlayListener(MusicDetailListener musicDetailListener) {
        this.playListener = musicDetailListener;
    }

    public void updateSelected(MusicDetailDataBean curDetailDataBean) {
        // adapter is never null here, since the constructor's setupList has already created it.
        adapter.setCurrentBean(curDetailDataBean);
        adapter.notifyDataSetChanged();
    }
}
