/*
 * Shows a plain RecyclerView of TextViews, one for each FocusNewsBean, displaying its param value.
 * Once the view exists, the fragment attaches to the presenter and loads at once. The presenter
 * answers through showFocusNews, which replaces the whole list. The presenter is destroyed when
 * the view goes.
 */
package core.common.base.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.app.bean.FocusNewsBean;

import java.util.ArrayList;
import java.util.List;

import shared.kit.core.feature.home.presenter.InfoFocusNewsPresenter;

/**
 * The "my focus" news page: a list of the focus menu types, loaded when the view is created and
 * again on refreshData.
 */
public class InfoFocusNewsFragment extends Fragment implements InfoFocusNewsPresenter.FocusNewsView {

    private final InfoFocusNewsPresenter presenter = new InfoFocusNewsPresenter();
    /**
     * The adapter reads this list directly, and it is refilled in place so the adapter always sees
     * the current items.
     */
    private final List<FocusNewsBean> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // 12dp converted by density, e.g. density 3 gives 36px on every side.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position).getParamValue());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        refreshData();
    }

    public void refreshData() {
        presenter.loadFocusNews();
    }

    @Override
    public void showFocusNews(List<FocusNewsBean> list) {
        // A null list leaves the page empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Before onCreateView there is no adapter, but the items are kept and appear once the
        // adapter exists, since getItemCount reads them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, once per view lifetime.
        presenter.destroy();
    }
}
