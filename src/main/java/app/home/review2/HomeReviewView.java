/*
 * Shows ModuleManager's app module list in a vertical RecyclerView that lives inside this
 * FrameLayout, using a ModuleAdapter. Everything is built in the constructor. refresh and stop
 * pass through to the adapter's saveModules and selectAll, and each does nothing while the adapter
 * is null.
 */
package app.home.review2;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.AppModuleDataBean;

import app.ui.adapter.ModuleAdapter;
import app.util2.DensityUtils;
import app.util2.ModuleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeReviewView extends FrameLayout {
    public static final String TAG = HomeReviewView.class.getSimpleName();

    public Context hostContext;
    /**
     * Starts empty and is replaced in initRecyclerView by the list from ModuleManager; the adapter
     * gets that same list reference.
     */
    public List<AppModuleDataBean> modules = new ArrayList<>();
    public RecyclerView recyclerView;
    public ModuleAdapter adapter;

    /**
     * Static accessor so the anonymous item decoration can log under this class's tag.
     */
    public static String getLogTag()
    {
        return TAG;
    }

    public HomeReviewView(@NonNull Context context) {
        super(context);

        // Set before initRecyclerView, which passes hostContext to the adapter and to
        // DensityUtils.
        hostContext = context;
        initRecyclerView(context);
    }

    public final void initRecyclerView(Context context) {
        // attachToRoot is true, so the layout becomes a child of this view and findViewById below
        // finds recycle_view.
        LayoutInflater.from(context).inflate(R.layout.home_review_item, this, true);
        recyclerView = findViewById(R.id.recycle_view);
        modules = ModuleManager.getAppModuleList();
        adapter = new ModuleAdapter(hostContext, modules);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // 提升性能
        recyclerView.setHasFixedSize(true);

        // add item spacing
        int verticalSpacing = DensityUtils.dpToPx(hostContext, 24.0F);
        // Gives every item, including the last, a bottom offset of 24 dp converted to pixels by
        // DensityUtils; the other three sides stay 0.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // With a null parent, the method logs and keeps whatever offsets the super call
                // set.
                if (null == parent) {
                    Log.i(getLogTag(), "null == parent");
                    return;
                }

                outRect.set(0, 0, 0, verticalSpacing);
            }
        });

        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // The adapter is attached last, after the layout manager, animator and decoration are
        // configured.
        recyclerView.setAdapter(adapter);
    }

    public void refresh()
    {
        if (null != adapter) {
            adapter.saveModules();
        }
    }

    public void stop()
    {
        if (null != adapter) {
            adapter.selectAll();
        }
    }
}
