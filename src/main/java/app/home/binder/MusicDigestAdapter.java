/*
 * Binds the rows of a music-digest list, filling each row's icon font glyph, name and description.
 * The glyph comes from string resources digest1 to digest8, chosen purely by the row's adapter
 * position and not by any field of the bean.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MusicDigestDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Instances of this binder hold only the context used to look up the glyph strings.
 */
public class MusicDigestAdapter extends ItemViewBinder<MusicDigestDataBean, MusicDigestAdapter.MusicDigestViewHolder> {

    public Context context;

    public MusicDigestAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MusicDigestViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.music_digest_item, parent, false);
        return new MusicDigestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicDigestViewHolder holder, @NonNull MusicDigestDataBean item) {
        // The adapter position can be RecyclerView.NO_POSITION (-1) during some rebinds. That
        // value matches none of the branches below.
        int position = holder.getAdapterPosition();
        String message = "position = " + position;
        // Positions 0 to 7 map in order to digest1 to digest8; for example, position 3 shows
        // digest4. Any other position leaves whatever text the icon view already held.
        if (position == 0) {
            holder.icon.setText(context.getResources().getString(R.string.digest1));
        } else if (position == 1) {
            holder.icon.setText(context.getResources().getString(R.string.digest2));
        } else if (position == 2) {
            holder.icon.setText(context.getResources().getString(R.string.digest3));
        } else if (position == 3) {
            holder.icon.setText(context.getResources().getString(R.string.digest4));
        } else if (position == 4) {
            holder.icon.setText(context.getResources().getString(R.string.digest5));
        } else if (position == 5) {
            holder.icon.setText(context.getResources().getString(R.string.digest6));
        } else if (position == 6) {
            holder.icon.setText(context.getResources().getString(R.string.digest7));
        } else if (position == 7) {
            holder.icon.setText(context.getResources().getString(R.string.digest8));
        }

        // The name and description are set on every bind, whatever the position, so these two
        // fields always reflect the current bean.
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getDesc());
    }

    public static class MusicDigestViewHolder extends RecyclerView.ViewHolder {

        /**
         * An icon-font text view, so the "image" is a character whose text is set rather than a
         * drawable.
         */
        public IconFontTextView icon;// 图标
        public TextView nameView;// 名称
        public TextView descView;// 描述

        public MusicDigestViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_picture);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
