/*
 * Shows cards built directly from code, each filled from one JsonObject. Cards have a fixed 100 by
 * 70 dp size and a right margin computed from the screen width. bindView passes each object to the
 * card, and any exception is caught and printed.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.common.util.DeviceInfo2;
import app.common.util.TextFormat;
import h.g.a.b.f.card.MyAssetsCard;
import app.ui.recycler.AbstractRecyclerAdapter;

public class SmallCardAdapter extends AbstractRecyclerAdapter<JsonObject> {
    Context context;

    public SmallCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * The card itself is the item view, so no inflation or lookup is needed.
     */
    public class SmallCardHolder extends RecyclerView.ViewHolder {
        MyAssetsCard card;

        public SmallCardHolder(View itemView) {
            super(itemView);
            card = (MyAssetsCard) itemView;
        }
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup, int i) {
        MyAssetsCard view = new MyAssetsCard(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                TextFormat.dpToPxInt(context, 100),
                TextFormat.dpToPxInt(context, 70)
        );
        // Divides the screen width left after three 100dp cards and 40dp into three equal margins.
        // For example, on a 1080px screen where 100dp is 300px and 40dp is 120px, the margin is
        // (1080 - 900 - 120) / 3 = 20px.
        lp.rightMargin = (DeviceInfo2.getInstance(context).getScreenWidth() - TextFormat.dpToPxInt(context, 100) * 3 - TextFormat.dpToPxInt(context, 40)) / 3;
        view.setLayoutParams(lp);
        return new SmallCardHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder holders, int i) {
        if (holders instanceof SmallCardHolder) {
            SmallCardHolder holder = (SmallCardHolder) holders;
            // Any failure while reading or applying the item is caught here, leaving the card with
            // its earlier content.
            try {
                JsonObject item = getList().get(i);
                holder.card.onDataLoaded(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
