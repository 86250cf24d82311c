/*
 * Hosts the document view of a live session and attaches it to the Player passed in. The
 * two-argument constructor supplies the player and context. When the view is created, the document
 * view is handed to the player, as long as a context was set. On destroy the view is released and
 * the player is detached from it.
 */
package app.live.qa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.jd.jt2.R;

public class DocFragment extends Fragment {

    public Context context;

    public GSDocViewGx docView;
    public RelativeLayout docContainer;
    public Player player;

    /**
     * Leaves context null, so onViewCreated binds nothing.
     */
    public DocFragment() {
    }

    public DocFragment(Player player, Context context) {
        this.player = player;
        this.context = context;
    }

    public final void bindViews(View view) {
        docView = (GSDocViewGx) view.findViewById(R.id.imGlDocView);
        docContainer = (RelativeLayout) view.findViewById(R.id.rl_doc);
        // Views are found even without a player, so setDocVisibility still works.
        if (player == null) return;
        player.setGSDocViewGx(docView);
        docView.setBackgroundColor(ContextCompat.getColor(context, R.color.live_bg));
    }

    /**
     * "openDoc" hides the container; any other action, including null, shows it.
     */
    public void setDocVisibility(String action) {
        if ("openDoc".equals(action)) {
            docContainer.setVisibility(View.GONE);
        } else {
            docContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_doc, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (docView != null) {
            // Destroyed before the player is detached, so the player stops drawing into a view
            // already released.
            docView.destroy();
        }
        if (player != null) {
            player.setGSDocViewGx(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) return;
        bindViews(view);
    }
}
