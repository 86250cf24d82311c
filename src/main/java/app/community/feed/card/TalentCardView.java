/*
 * Horizontal strip of recommended authors with a "more" link. initView, run from the base
 * constructor, inflates the layout, sets a horizontal layout manager that cannot be dragged and an
 * item animator, and wires the more link to the stored jumpData. bind copies at most three authors
 * into talentCards and creates a new RecommendUsersAdapter. It passes the adapter both that subset
 * and the full list, along with the type and position.
 */
package app.community.feed.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.bean.JumpDataBean;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.UserCardsDataBean;
import com.jd.jr.stock.core.newcommunity.bean.UserItemBean;

import java.util.ArrayList;

import app.recommend.ui.RecommendUsersAdapter;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import community.action.JumpHelper;

public class TalentCardView extends BaseCardView {

    public TextView moreView;
    //达人推荐作者列表
    public ArrayList<UserItemBean> talentCards = new ArrayList<>();
    public RecommendUsersAdapter adapter;
    public RecyclerView cardRecycler;
    /**
     * Set by bind; read by the more link listener.
     */
    public JumpDataBean jumpData;

    /**
     * Scene type and position from bind, used only by the more link's click report.
     */
    public int type;

    public int position;
    public TalentCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View root = LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_talent_card_view, this, true);
        TextView titleView = root.findViewById(ViewIds.tv_title);
        moreView = root.findViewById(ViewIds.tv_more);
        moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.shhxj_ic_common_arrow_right,0);
        cardRecycler = root.findViewById(ViewIds.card_recy);
        // Returning false stops the user from dragging the strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;//是否禁止滑动
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        cardRecycler.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator(){
            @Override
            public void onRemoveFinished(RecyclerView.ViewHolder viewHolder) {

                // When a removal animation ends, the removed holder's follow button is made
                // clickable again so it works if the holder is reused.
                if (viewHolder instanceof RecommendUsersAdapter.UserViewHolder) {
                    ((RecommendUsersAdapter.UserViewHolder) viewHolder).followButton.setClickableFlag(true);
                }
            }
        };
        // The removal animation lasts 400ms.
        animator.setRemoveDuration(400L);
        cardRecycler.setItemAnimator(animator);

        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without jump data a tap does nothing. Otherwise it jumps first and then reports
                // the click.
                if(jumpData!=null){
                    JumpHelper.getInstance().jump(context, jumpData);

                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", "" + position);
                    tracker.setMatId("", SceneIdEnum.getDescriptionByType(type));
                    tracker.reportClick(SceneIdEnum.getCtpyType(type), "jdgp_zx_kol_more_click");

                }
            }
        });
    }

    public TalentCardView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void bind(UserCardsDataBean dataBean, int position, final int type) {
        // A null bean or a null or empty list returns early, keeping the previous cards and jump
        // data.
        if (dataBean == null || dataBean.getTalentCardList() == null || dataBean.getTalentCardList().size() == 0)
            return;

        this.position = position;
        this.type = type;

        // Cleared before filling, so authors do not pile up across binds. For example, 5 authors
        // give indices 0 to 2, and 2 authors are both copied.
        talentCards.clear();
        ArrayList<UserItemBean> list = dataBean.getTalentCardList();
        // 最多显示3个
        if(list.size() <= 3 ){
            talentCards.addAll(list);
        } else {
            for( int i=0;i<3;i++ ){
                talentCards.add( list.get( i ) );
            }
        }

        jumpData = dataBean.getJumpData();

        // A new adapter is created on every bind and replaces the previous one.
        adapter = new RecommendUsersAdapter(context, talentCards, list, type, position);
        cardRecycler.setAdapter(adapter);
    }

}
