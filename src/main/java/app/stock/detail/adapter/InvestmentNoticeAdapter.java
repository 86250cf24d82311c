/*
 * Shows an investment notice as a single profile card. bindView takes the first DetailTzxz in the
 * adapter list, and buildProfile turns it into ProfileView data: one untitled group of titled rows
 * in a fixed order. A second holder type, DebtProcessHolder, is filled from the public labels
 * field, which callers assign directly. Each of its four title/value text pairs takes the first
 * two cells of the matching Label. The empty-state text is a fixed string, not a resource.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.detail.bean.DetailTzxz;
import com.jd.jr.stock.market.detail.custom.view.ProfileView;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class InvestmentNoticeAdapter extends AbstractRecyclerAdapter<DetailTzxz> {
    /**
     * Used to inflate both the header layout and the profile layout.
     */
    public Context context;

    /**
     * Read only when a DebtProcessHolder is bound. Label i supplies pair i+1, and only the first
     * four labels are used. A null list leaves the pair views showing whatever text their layout
     * holds.
     */
    public List<Label> labels;

    public InvestmentNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        // Inflating against the parent with attach set to false applies the parent's layout
        // parameters but leaves attaching the view to RecyclerView.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.item_stock_debt_header, parent, false);
        return new DebtProcessHolder(rootView);
    }

    /**
     * Holds four title/value pairs of text views looked up by id. The static getters take the
     * holder as an argument.
     */
    public class DebtProcessHolder extends RecyclerView.ViewHolder {

        public TextView processTop1View;
        public TextView processValue1View;
        public TextView processTop2View;
        public TextView processValue2View;
        public TextView processTop3View;
        public TextView processValue3View;
        public TextView processTop4View;
        public TextView processValue4View;

        public DebtProcessHolder(View itemView) {
            super(itemView);
            processTop1View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_top1);
            processValue1View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_value1);
            processTop2View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_top2);
            processValue2View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_value2);
            processTop3View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_top3);
            processValue3View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_value3);
            processTop4View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_top4);
            processValue4View = (TextView) itemView.findViewById(ViewIds.tv_stock_debt_process_value4);
        }

        public static TextView getProcessTop1View(DebtProcessHolder holder) {
            return holder.processTop1View;
        }

        public static TextView getProcessValue1View(DebtProcessHolder holder) {
            return holder.processValue1View;
        }

        public static TextView getProcessTop2View(DebtProcessHolder holder) {
            return holder.processTop2View;
        }

        public static TextView getProcessValue2View(DebtProcessHolder holder) {
            return holder.processValue2View;
        }

        public static TextView getProcessTop3View(DebtProcessHolder holder) {
            return holder.processTop3View;
        }

        public static TextView getProcessValue3View(DebtProcessHolder holder) {
            return holder.processValue3View;
        }

        public static TextView getProcessTop4View(DebtProcessHolder holder) {
            return holder.processTop4View;
        }

        public static TextView getProcessValue4View(DebtProcessHolder holder) {
            return holder.processValue4View;
        }
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        // Returned as a literal string, so it does not follow the resource locale system.
        return "暂无投资须知信息";
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the XML root's layout parameters are dropped.
        View view = View.inflate(context, LayoutRes.fragment_profile_layout, null);
        return new InvestmentProfileHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvestmentProfileHolder) {
            InvestmentProfileHolder profileHolder = (InvestmentProfileHolder) holder;
            // Element 0 is read only when the adapter reports at least one item. Every position
            // shows that same bean.
            if (getItemCount() > 0) {
                DetailTzxz bean = getList().get(0);
                profileHolder.profileView.setData(buildProfile(bean));
            }
        } else if (holder instanceof DebtProcessHolder) {
            // Each label's cell 0 goes to its title view and cell 1 to its value view, and missing
            // cells are skipped. For example, labels [[a,b],[c]] set top1=a, value1=b and top2=c,
            // and leave value2 and pairs 3 and 4 untouched.
            if (labels != null) {
                if (labels.size() > 0) {
                    List<Cell> processLabels = labels.get(0).getData();
                    if (processLabels.size() > 0) {
                        DebtProcessHolder.getProcessTop1View((DebtProcessHolder) holder).setText(processLabels.get(0).getValue());
                    }
                    if (processLabels.size() > 1) {
                        DebtProcessHolder.getProcessValue1View((DebtProcessHolder) holder).setText(processLabels.get(1).getValue());
                    }
                }
                if (labels.size() > 1) {
                    List<Cell> processLabels = labels.get(1).getData();
                    if (processLabels.size() > 0) {
                        DebtProcessHolder.getProcessTop2View((DebtProcessHolder) holder).setText(processLabels.get(0).getValue());
                    }
                    if (processLabels.size() > 1) {
                        DebtProcessHolder.getProcessValue2View((DebtProcessHolder) holder).setText(processLabels.get(1).getValue());
                    }
                }
                if (labels.size() > 2) {
                    List<Cell> processLabels = labels.get(2).getData();
                    if (processLabels.size() > 0) {
                        DebtProcessHolder.getProcessTop3View((DebtProcessHolder) holder).setText(processLabels.get(0).getValue());
                    }
                    if (processLabels.size() > 1) {
                        DebtProcessHolder.getProcessValue3View((DebtProcessHolder) holder).setText(processLabels.get(1).getValue());
                    }
                }
                if (labels.size() > 3) {
                    List<Cell> processLabels = labels.get(3).getData();
                    if (processLabels.size() > 0) {
                        DebtProcessHolder.getProcessTop4View((DebtProcessHolder) holder).setText(processLabels.get(0).getValue());
                    }
                    if (processLabels.size() > 1) {
                        DebtProcessHolder.getProcessValue4View((DebtProcessHolder) holder).setText(processLabels.get(1).getValue());
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null bean. Otherwise it builds one group with an empty title holding
     * amount, yield, trade description, the optional trade time and fee rate, in that order.
     */
    public final ProfileView.ProfileData buildProfile(DetailTzxz bean) {
        if (null == bean) {
            return null;
        }
        List<ProfileView.ProfileItem> childs = new ArrayList<>();
        // The trailing spaces inside the row titles are part of the displayed text, and their
        // counts differ from title to title.
        childs.add(new ProfileView.ProfileItem("投资金额  ", bean.getTzjeDesc()));
        childs.add(new ProfileView.ProfileItem("收益率     ", bean.getSylDesc()));
        childs.add(new ProfileView.ProfileItem("交易说明  ", bean.getJyDesc()));
        // The trade-time row is added only when the list has at least two entries, and it shows
        // the first two as two values. A list of one entry drops the row entirely, and entries
        // after the second are ignored.
        if (bean.getJysjDesc() != null && bean.getJysjDesc().size() > 1) {
            childs.add(new ProfileView.ProfileItem("交易时间  ", bean.getJysjDesc().get(0), bean.getJysjDesc().get(1)));
        }
        childs.add(new ProfileView.ProfileItem("手续费率  ", bean.getSxflDesc()));
        // The empty title gives a group with no visible heading. All rows live in this single
        // group.
        ProfileView.ProfileGroup data = new ProfileView.ProfileGroup("", childs);
        ProfileView.ProfileData profile = new ProfileView.ProfileData(data);
        return profile;
    }

    public class InvestmentProfileHolder extends RecyclerView.ViewHolder {
        public ProfileView profileView;

        public InvestmentProfileHolder(View view) {
            super(view);
            // The view with id container in the profile layout must be a ProfileView, or the cast
            // fails when the holder is created.
            profileView = (ProfileView) view.findViewById(ViewIds.container);
        }
    }
}
