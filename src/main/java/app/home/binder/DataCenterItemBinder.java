/*
 * Binds one data center grid cell: icon, name and slogan, plus a tap that routes by the entry's
 * page URL. The routes are checked in order and the first match wins. A missing URL does nothing,
 * and an info index URL switches MainActivity to its info tab. A market research URL opens the
 * market page through OptionalStockHelper, and any other URL opens in NoActionBarWebContainer.
 */
package app.home.binder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.DataCenterBean;

import app.util2.OptionalStockHelper;
import app.util2.ImageLoader;
import web.model.TabIndex;

import com.drakeet.multitype.ItemViewBinder;

public class DataCenterItemBinder extends ItemViewBinder<DataCenterBean.DataCenterItemBean, DataCenterItemBinder.DataCenterItemViewHolder> {

    private Context context;

    public DataCenterItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DataCenterItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.grid_data_center_item, parent, false);
        return new DataCenterItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull DataCenterItemViewHolder holder, @NonNull DataCenterBean.DataCenterItemBean item) {

        ImageLoader.loadImageWithPlaceholder(context, item.getIconUrl(), holder.getPictureView(), 8);
        holder.getNameView().setText(item.getName());
        holder.getDescView().setText(item.getSlogan());
        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the item this bind captured, so each cell
                // routes by its own entry.
                if (TextUtils.isEmpty(item.getPageUrl())) {
                    return;
                }

                // Matching uses contains, so any URL holding this text anywhere takes the tab
                // route. The tab switch happens only when the top activity is a MainActivity, and
                // the method returns either way.
                if (item.getPageUrl().contains("index-info.html")) {
                    Activity top = AppApplication.getTopActivity();
                    if (top instanceof MainActivity) {
                        ((MainActivity) top).loadUrlInTab(TabIndex.INFO_INDEX_ENUM.getCurrentIndex(),"homePageIn","004001");
                    }
                    return;
                }

                // Tested after the info check, so a URL containing both strings goes to the info
                // tab.
                if (item.getPageUrl().contains("research/index-market.html")) {
                    OptionalStockHelper.openMarketPage(context);
                    return;
                }

                // Every other non-empty URL is passed unchanged to the web container.
                NoActionBarWebContainer.start(context, item.getPageUrl());
            }
        });

    }

    static class DataCenterItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private TextView nameView;
        private TextView descView;
        private ConstraintLayout rootLayout;

        public DataCenterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.pictureView = itemView.findViewById(R.id.iv_picture);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.rootLayout = itemView.findViewById(R.id.cl_root);
        }

        public ImageView getPictureView() {
            return pictureView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDescView() {
            return descView;
        }

        public ConstraintLayout getRootLayout() {
            return rootLayout;
        }

    }

}
