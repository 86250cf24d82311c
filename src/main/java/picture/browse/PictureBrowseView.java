/*
 * Full-screen picture viewer that reads a JSON payload from the host activity's intent, pages
 * through its pictures in a ViewPager and shows a one-based "current/total" counter in a top bar.
 * The constructor drives everything: the layout is inflated, the bar is styled and padded below
 * the status bar, the back icon and page changes are hooked up, and then the list is filled and
 * the pager starts at the matching picture. The back icon and the adapter's item click both finish
 * the activity.
 */
package picture.browse;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.PictureBrowseBean;
import com.jd.jt2.app.bean.PictureBrowseBean.PictureData;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.util2.JsonUtils;
import app.util2.WebViewUtils;
import app.ui.adapter.PictureBrowseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

  public static final String TAG = PictureBrowseView.class.getSimpleName();

  public Activity activity;
  public Context context;
  public LinearLayout topRoot;
  public TextView titleView;
  public IconFontTextView backIcon;

  public ViewPager viewPager;
  public PictureBrowseAdapter adapter;

  public List<PictureData> pictureList = new ArrayList<>();

  public PictureBrowseView(@NonNull Activity activity) {
    super(activity);
    this.context = activity;
    this.activity = activity;
    setupView();
  }

  public final void setupView() {
    LayoutInflater.from(context).inflate(R.layout.picture_browse_item, this, true);

    // Order matters here: the listeners and the loading step use backIcon, viewPager and
    // titleView, which findViews must set first.
    findViews();
    bindListeners();
    loadPictures();
  }

  /**
   * 绑定监听器
   */
  public final void bindListeners() {
    backIcon.setOnClickListener(this);
    viewPager.addOnPageChangeListener(this);
  }

  /**
   * 绑定视图
   */
  public final void findViews() {
    topRoot = findViewById(R.id.ll_top_root);
    titleView = findViewById(R.id.tv_name);
    titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
    titleView.setTextSize(18);
    titleView.setVisibility(View.VISIBLE);

    backIcon = findViewById(R.id.icon_back);
    backIcon.setText(context.getResources().getString(R.string.icon_back));
    backIcon.setTextColor(ContextCompat.getColor(context, R.color.white));

    viewPager = findViewById(R.id.view_pager_picture);
    applyTopPadding();
  }

  /**
   * 获取图片列表
   */
  private int getImgList() {
    // The intent extra "data" holds JSON. When JsonUtils returns null, the method returns 0 and
    // pictureList stays empty.
    String data = activity.getIntent().getStringExtra("data");
    String message = "getImgList, data = " + data;

    PictureBrowseBean pictureBrowseBean = JsonUtils.fromJson(data, PictureBrowseBean.class);
    if (pictureBrowseBean == null) {
      return 0;
    }
    String url = pictureBrowseBean.getUrl();
    pictureList.addAll(pictureBrowseBean.getFileList());

    // Returns the position of the first picture whose URL equals the bean's URL. For example, with
    // files A, B, C and url B the result is 1. With no match the result falls back to 0.
    for (PictureData pictureData : pictureList) {
      if (url.equals(pictureData.getUrl())) {
        int curIndex = pictureList.indexOf(pictureData);
        String indexMessage = "getImgList, curIndex = " + curIndex;
        return curIndex;
      }
    }
    return 0;
  }

  public final void loadPictures() {
    // Clearing first stops pictureList from growing if this runs again, since getImgList appends
    // to it.
    pictureList.clear();
    int curIndex = getImgList();

    adapter = new PictureBrowseAdapter(activity, pictureList);
    adapter.setItemClickListener(backListener);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(curIndex, false);
    // The counter is one-based: index 1 of three pictures shows "2/3".
    titleView.setText((curIndex + 1) + "/" + pictureList.size());
  }

  /**
   * 返回事件
   */
  public OnClickListener backListener = view -> closeActivity();

  /**
   * 关闭活动
   */
  public final void closeActivity() {
    activity.finish();
  }

  @Override
  public void onClick(View view) {
    // Only the back icon is registered with this listener, so clicks from other ids do nothing.
    if (view.getId() == R.id.icon_back) {
      closeActivity();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    String message = "onPageSelected, position = " + position;
    // Keeps the counter in step with swipes, in the same one-based form that loadPictures uses.
    titleView.setText((position + 1) + "/" + pictureList.size());
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * Pads the top bar by the status bar height so its content sits below the status bar. topRoot
   * must already be found.
   */
  public final void applyTopPadding() {
    int barHeight = WebViewUtils.getStatusBarHeight(context);
    String message = "changeActionBarHeight, barHeight = " + barHeight;
    topRoot.setPadding(0, barHeight, 0, 0);
  }
}
