/*
 * Fragment that inflates a layout holding a frame and, once its view exists, puts one
 * PictureBrowseView built from the host activity into that frame. onViewCreated binds the frame
 * before adding the picture view, because addPictureView writes into frameManager. getPageName
 * reports no page name.
 */
package picture.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import java.util.Objects;

import app.web.fragment.PageTrackFragment;

public class PictureBrowseFragment extends PageTrackFragment {

  public static final String TAG11 = PictureBrowseFragment.class.getSimpleName();
  public FrameLayout frameManager;
  public PictureBrowseView pictureView;

  @Nullable
  @Override
  public String getPageName() {
    return null;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Passing false for attachToRoot leaves attaching the view to the fragment machinery.
    return inflater.inflate(R.layout.fragment_picture_browse, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
    addPictureView();
  }

  /**
   * 绑定视图
   */
  public final void bindViews(View view) {
    frameManager = view.findViewById(R.id.frame_manager);
  }

  /**
   * Returns early when a picture view already exists, so repeated calls add at most one.
   * requireNonNull throws if the fragment has no activity yet.
   */
  public final void addPictureView() {
    if (pictureView != null) {
      return;
    }
    pictureView = new PictureBrowseView(Objects.requireNonNull(getActivity()));
    frameManager.addView(pictureView);
  }
}
