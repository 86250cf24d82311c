/*
 * Displays trade information, given as rows of strings, in a single profile card. bindView takes
 * the first element of the adapter list, and buildProfile turns its two-cell rows into label/value
 * items in one untitled ProfileView group. The empty-state text is a fixed string.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.custom.view.ProfileView;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class TradeInfoAdapter extends AbstractRecyclerAdapter<List<List<String>>> {
    public Context context;

    public TradeInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, LayoutRes.fragment_profile_layout, null);
        return new ProfileHolder(view);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        // Returned as a literal string, not a resource.
        return "暂无交易信息";
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfileHolder) {
            ProfileHolder profileHolder = (ProfileHolder) holder;
            // Only element 0 is read, whatever the position, so every bound row shows the same
            // table.
            List<List<String>> bean = getList().get(0);
            profileHolder.profileView.setData(buildProfile(bean));
        }
    }

    /**
     * Returns null for a null table. Rows keep their input order.
     */
    public final ProfileView.ProfileData buildProfile(List<List<String>> bean) {
        if (null == bean) {
            return null;
        }
        List<ProfileView.ProfileItem> childs = new ArrayList<>();
        // only key/value rows are shown
        for (int i = 0; i < bean.size(); i++) {
            List<String> row = bean.get(i);
            // Rows of any other length are dropped. For example, [[Open,10],[x],[a,b,c]] gives one
            // item, Open with the value 10.
            if (row.size() == 2) {
                childs.add(new ProfileView.ProfileItem(row.get(0), row.get(1)));
            }
        }
        ProfileView.ProfileGroup data = new ProfileView.ProfileGroup("", childs);
        ProfileView.ProfileData profile = new ProfileView.ProfileData(data);
        return profile;
    }

    public class ProfileHolder extends RecyclerView.ViewHolder {
        public ProfileView profileView;

        public ProfileHolder(View view) {
            super(view);
            // The layout's container view must be a ProfileView, or the cast fails when the holder
            // is created.
            profileView = (ProfileView) view.findViewById(ViewIds.container);
        }
    }
}
