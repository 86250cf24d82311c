/*
 * A JSON-backed RecyclerView adapter base that can show a header row, data rows, or a single
 * placeholder row when there is no data. getItemCount and getItemViewType agree on one rule: if
 * the list is empty and hasEmptyView is true, the adapter reports exactly one row of TYPE_EMPTY.
 * Otherwise the header takes position 0 when hasHeader is true. refresh, appendToList, clear and
 * notifyEmpty are the mutators, and each ends with a change notification. Subclasses supply rows
 * through getItemViewHolder and bindView, and can switch on the header, placeholder, item types
 * and jump text by overriding the hook methods.
 */
package app.market.adapter3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType;

import app.common.util.StringUtils;
import app.res.DrawableRes2;
import app.res.IdRes2;

public abstract class EmptyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Empty */
    public static final int TYPE_EMPTY = -1;
    /** 第一项 */
    public static final int TYPE_HEADER = 0;
    /** 其它项 */
    public static final int TYPE_ITEM = 1;

    /** 数据容器 */
    public JsonArray mList = new JsonArray();
    /** 空界面类型 */
    public EmptyNewView.EmptyViewType emptyType = null;
    /**
     * Shown in the placeholder only when not blank and the empty type is TAG_NO_DATA.
     */
    public String emptyTip = "";
    public EmptyReloadListener onEmptyReloadListener;
    public EmptyJumpListener onEmptyJumpInfoListener;

    public ItemClickListener mOnItemClickListener;
    /**
     * Set as a side effect of getItemViewType for data rows, so it holds the last position
     * RecyclerView asked a type for, not necessarily the row being bound.
     */
    public int itemPosition;

    /**
     * 无数据调用
     */
    public void notifyEmpty() {
        notifyEmpty(EmptyViewType.TAG_EXCEPTION);
    }

    /**
     * 无数据调用
     */
    public void notifyEmpty(EmptyViewType emptyViewType) {
        // Clearing first means getItemCount falls to the placeholder row, if there is one, when
        // the change is dispatched.
        this.clearList();
        this.setEmptyType(emptyViewType);
        super.notifyDataSetChanged();
    }

    /**
     * @return 获取EmptyView是数据内容
     */
    public String getEmptyInfo() {
        return emptyTip;
    }

    /**
     * 设置空投界面提示内容
     * @param emptyTip
     */
    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    private void clearList() {
        if (mList.size() > 0) {
            // A fresh array replaces the old one rather than emptying it, so a reference earlier
            // obtained from getList keeps the old rows.
            mList = new JsonArray();// 刷新前先清空列表
        }
    }

    public int getListSize() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Takes a data index, not an adapter position, so callers with a header must subtract one
     * first. Gson's getAsJsonObject throws if the element is not a JSON object.
     */
    public JsonObject getItemAtPosition(int position) {
        if (position >= mList.size() || position < 0) {
            return null;
        }
        return mList.get(position).getAsJsonObject();
    }

    /**
     * 设置有空界面
     * @param emptyType
     */
    public void setEmptyType(EmptyViewType emptyType) {
        this.emptyType = emptyType;
    }

    /**
     * @return 获取空界面类型
     */
    public EmptyViewType getEmptyType() {
        return this.emptyType;
    }

    /**
     * 刷新列表
     * @param updateList 刷新列表数据
     */
    public void refresh(JsonArray updateList) {
        // An empty or null update is treated as "no data" and switches the placeholder to
        // TAG_NO_DATA rather than TAG_EXCEPTION.
        if (updateList == null || updateList.size() == 0) {
            notifyEmpty(EmptyViewType.TAG_NO_DATA);
            return;
        }
        clearList();
        mList.addAll(updateList);
        super.notifyDataSetChanged();
    }

    /**
     * 添加更多
     * @param appendList
     */
    public void appendToList(JsonArray appendList) {
        // A null batch changes nothing and sends no notification.
        if (appendList == null)
            return;
        if (appendList.size() > 0) {
            // Rows appended to an empty list replace its placeholder row, so they redraw all.
            boolean wasEmpty = getListSize() == 0 && hasEmptyView();
            mList.addAll(appendList);
            // For example, 10 rows plus 5 appended gives size 15, so the range starts at 10 (11
            // after a header) with a count of 5.
            int size = mList.size();
            if (wasEmpty) {
                super.notifyDataSetChanged();
            } else {
                notifyItemRangeInserted((hasHeader() ? 1 : 0) + size - appendList.size(), appendList.size());
            }
        } else {
            // An empty batch leaves the data unchanged but still redraws everything.
            super.notifyDataSetChanged();
        }
    }

    public JsonArray getList() {
        return mList;
    }

    public void clear() {
        clearList();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as one row only when the subclass opts in through hasEmptyView.
        // Otherwise an empty list shows zero rows, plus the header if there is one.
        if (getListSize() == 0 && hasEmptyView()) {
            return 1;
        }
        // For example, 5 rows with a header report 6.
        return hasHeader() ? mList.size() + 1 : mList.size();
    }

    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (getListSize() == 0 && hasEmptyView()) {
            return TYPE_EMPTY;
        }
        // The header check comes after the empty check, so an empty list with both options shows
        // only the placeholder and no header.
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }
        itemPosition = position;
        // The position passed on is the adapter position, so it includes the header offset when a
        // header is present.
        return getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        } else if (viewType == TYPE_EMPTY) {
            return getEmptyViewHolder(parent);
        }
        // Any type other than header or empty is built by the subclass, including custom types
        // returned from getItemType.
        return getItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            // The position is captured when the row is bound, so a tap reports that index, which
            // is an adapter position (header included).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }

        // Header and placeholder rows also reach bindView, so subclasses must check the holder
        // type.
        bindView(holder, position);
    }

    /**
     * 创建HeaderViewHolder
     *
     * @param parent ViewGroup列表
     * @return
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        // Returns null by default, so a subclass that returns true from hasHeader must override
        // this.
        return null;
    }

    /**
     * 创建ItemViewHolder
     *
     * @param parent   ViewGroup列表
     * @param viewType 类型布局的类型
     * @return
     */
    public abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 创建Item类型
     * @param position 所在位置
     * @return
     */
    public int getItemType(int position) {
        return TYPE_ITEM;
    }

    /**
     * 是否有EmptyView
     * @return {@code true}:说明有EmptyView
     * {@code false}::说明没有有EmptyView
     */
    public boolean hasEmptyView() {
        return false;
    }

    /**
     * 是否有Header
     * @return {@code true}:说明有Header
     * {@code false}::说明没有有Header
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * 获取EmptyViewHolder，主要用来绑定EmptyView
     * @param parent 列表父类
     * @return
     */
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        EmptyNewView emptyView = new EmptyNewView(parent.getContext());
        // With no type set yet, the placeholder defaults to the no-data look.
        if (emptyType == null) {
            emptyView.setEmptyViewType(EmptyViewType.TAG_NO_DATA);
        } else {
            emptyView.setEmptyViewType(emptyType);
        }

        return new EmptyViewHolder(emptyView);
    }

    /**
     * 绑定实体布局的内容
     *
     * @param holder   绑定的实体
     * @param position 绑定实体所在的position
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    /**
     * 空View绑定的viewHolder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            // The tip, image and jump text are applied once when this holder is built, so changing
            // emptyTip or emptyType later only shows if a new placeholder holder is created.
            super(itemView);
            ImageView emptyImageView = (ImageView) itemView.findViewById(IdRes2.empty_iv);
            TextView emptyTextView = (TextView) itemView.findViewById(IdRes2.empty_tv);
            TextView retryTextView = (TextView) itemView.findViewById(IdRes2.go_expert_tv);
            // When the placeholder lacks these views, no listeners or text are applied.
            if (emptyImageView == null || emptyTextView == null) {
                return;
            }
            // Only the image is wired for reload taps; the listener is read at tap time, so it may
            // be set after the holder exists.
            emptyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyReloadListener != null)
                        onEmptyReloadListener.onReloadClick();
                }
            });

            // The custom tip replaces the default text only for the no-data state; the exception
            // state keeps its built-in message.
            if (!StringUtils.isBlank(getEmptyInfo())) {
                if (EmptyViewType.TAG_NO_DATA == emptyType) {
                    emptyTextView.setText(getEmptyInfo());
                    emptyImageView.setImageResource(DrawableRes2.shhxj_frame_img_no_data);
                }
            }
            if (getEmptyImg() != 0) {
                emptyImageView.setImageResource(getEmptyImg());
            }
            if (getEmptyJumpInfoTextIsShow()) {
                if (EmptyViewType.TAG_NO_DATA == emptyType) {
                    retryTextView.setVisibility(View.VISIBLE);
                    retryTextView.setText(getEmptyJumpInfoText());
                }
            }
            if (retryTextView != null) {
                // Jump taps are routed even when the jump text is hidden. The listener is read at
                // tap time.
                retryTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEmptyJumpInfoListener != null) {
                            onEmptyJumpInfoListener.onJumpClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 去对话跳转内容
     */
    public String getEmptyJumpInfoText() {
        return "";
    }

    /**
     * 是否展示去对话
     */
    public boolean getEmptyJumpInfoTextIsShow() {
        return false;
    }

    /***
     * 设置空界面跳转点击监听
     * @param onEmptyJumpInfoListener
     */
    public void setOnEmptyJumpInfoListener(EmptyJumpListener onEmptyJumpInfoListener) {
        this.onEmptyJumpInfoListener = onEmptyJumpInfoListener;
    }

    /***
     * 设置空刷新数据监听
     * @param onEmptyReloadListener
     */
    public void setOnEmptyReloadListener(EmptyReloadListener onEmptyReloadListener) {
        this.onEmptyReloadListener = onEmptyReloadListener;
    }

    /**
     * 空界面自定义图片，0 表示不替换
     * @return
     */
    private int getEmptyImg() {
        return 0;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 列表监听点击事件
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * 空界面点击重刷监听
     */
    public interface EmptyReloadListener {
        void onReloadClick();
    }

    /**
     * 空界面点击跳转监听
     */
    public interface EmptyJumpListener {
        void onJumpClick();
    }
}
