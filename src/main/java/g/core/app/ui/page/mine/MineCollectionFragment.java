/*
 * Shows collected news and videos in two sections, each fed by its own model and its own view
 * callback. fillContent builds the sections before creating the models, and the callbacks are
 * fields set up with the fragment, so both exist before any reply arrives. Each callback appends
 * one title row per item, and only the first page of each list is requested.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import com.jd.jt2.app.bean.InfoListBean;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.contract.mine.collection.news.CollectionNewsView;
import com.jd.jt2.app.contract.mine.collection.video.CollectionVideoView;
import com.jd.jt2.app.vu.mine.collection.news.CollectionNewsModel;
import com.jd.jt2.app.vu.mine.collection.video.CollectionVideoModel;

import android.widget.LinearLayout;

import g.core.app.ui.page.PageFragment;

/**
 * 我的收藏: the first page of collected news and of collected videos.
 */
public class MineCollectionFragment extends PageFragment {

    /**
     * Items asked for in the single page loaded for each section.
     */
    public static final int PAGE_SIZE = 20;

    public CollectionNewsModel newsModel;
    public CollectionVideoModel videoModel;

    public MineCollectionFragment() {
    }

    public MineCollectionFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "我的收藏";
    }

    /**
     * Set in fillContent; the callbacks drop replies that arrive while these are still null.
     */
    public LinearLayout newsSection;
    public LinearLayout videoSection;

    @Override
    public void fillContent() {
        newsSection = addSection("资讯");
        videoSection = addSection("视频");
        // The models get newsView and videoView rather than this, because the one fragment answers
        // two view interfaces.
        newsModel = new CollectionNewsModel(newsView);
        newsModel.loadCollectionNews(1, PAGE_SIZE, "");
        videoModel = new CollectionVideoModel(videoView);
        videoModel.loadCollectionVideos(1, PAGE_SIZE, "");
    }

    /**
     * Rows are appended, not replaced, so each reply adds to what the section already shows.
     */
    public final CollectionNewsView newsView = (list, lastDttm) -> {
        if (newsSection == null) {
            return;
        }
        for (InfoListBean bean : list) {
            addRow(newsSection, bean.getMainTitle(), "", null);
        }
    };

    public final CollectionVideoView videoView = (list, lastDttm) -> {
        if (videoSection == null) {
            return;
        }
        for (ObleRaBean bean : list) {
            addRow(videoSection, bean.getMainTitle(), "", null);
        }
    };
}
