/*
 * Base RecyclerView adapter that keeps its data in mList and can add extra rows around it: a
 * header at adapter position 0, one footer at the end, or a single empty row that replaces
 * everything. getItemCount and getItemViewType place these rows using the hasHeader,
 * hasCustomFooter, hasFooterLoading and hasEmptyView hooks. onCreateViewHolder and
 * onBindViewHolder then dispatch on the resulting types and pass ordinary rows to the subclass
 * with the header offset removed. Paging runs through flags: binding the loading footer while
 * hasMore is true calls OnLoadMoreListener once, and setHasMore or setLoading(false) re-arms it
 * after the page arrives.
 */
package app.ui.recycler;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ThemeColors;
import app.res.DrawableRes2;
import app.res.LayoutRes;
import app.res.config.AppConfig;
import app.common.util.StringUtils;
import app.ui.widget.anim.ViewAnimationHelper;

import com.jd.jr.stock.frame.widget.EmptyNewView;

import java.util.ArrayList;
import java.util.List;

/** 可以带headview和footerview的recycleview */
public abstract class AbstractRecyclerAdapter<T>
        extends RecyclerView.Adapter {
    public static final String TAG = "AbstractRecyclerAdapter";
    public static int MIN_LEFT_ITEM_COUNT = 5;
    public final static int TYPE_HEADER = 0; // headerView
    public final static int TYPE_FOOTER = 1; // 不带进度条的FooterView
    public final static int TYPE_FOOTER_LOADING = 2; // 带进度条的 FooterView
    public final static int TYPE_ITEM = 3; // normal
    /**
     * Returned for every position while the empty row is shown; getItemCount then reports exactly
     * one row.
     */
    public final static int TYPE_EMPTY = -1;

    public boolean canUseBeforeLoad = true;

    /**
     * While true, binding the loading footer does not call onLoadMore. Only doBeforeLoadMore sets
     * it; setLoading(false) clears it when the page has come.
     */
    public boolean isBeforeLoadNow = false; // 是否正在滑到底部前就提前加载
    public boolean isLoading = false; // 是否正在加载

    public int mDuration = 200;// 时间间隔
    public android.view.animation.Interpolator mInterpolator = new LinearInterpolator();// 播放动画
    /**
     * Highest adapter position that has already played its item animation; -1 means none yet, so
     * position 0 animates on its first bind.
     */
    public int mLastPosition = -1;
    /**
     * While true, a position at or below mLastPosition is reset instead of being animated again.
     */
    public boolean isFirstOnly = true; // 是否只显示一次动画

    public final ArrayList<T> mList = new ArrayList<>(); // 存放的List
    public boolean hasMore = false; // 是否有更多数据
    /**
     * Stays true until the first setHasMore call; while it is, the loading footer shows neither
     * its spinner nor its end text.
     */
    public boolean isFirstLoad = true; // header 和 footer 和 empty 的标志位
    /**
     * Set by notifyEmpty. The empty row replaces the list only once this is true, so an adapter
     * that is still empty before its first load shows its header and footer rows instead.
     */
    public boolean isInitData=false;

    public OnLoadMoreListener footerLoadingListener; // 滑到底部后加载更多
    public OnItemClickListener mOnItemClickListener;
    public OnEmptyReloadListener onEmptyReloadListener;
    public OnEmptyJumpListener onEmptyJumpInfoListener;

    public String loadOverText; //结束文案
    public int loadOverTextColor = -1;//结束文案颜色
    /**
     * Position, with the header removed, from the most recent getItemViewType call;
     * getItemPosition reads it back, and it need not match the row currently being bound.
     */
    public int itemPosition;
    public EmptyNewView.EmptyViewType emptyType = null;
    public String emptyTip = "";

    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    /**
     * 获取itemView
     */
    public abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Returns null by default, so a subclass whose hasHeader() returns true must override this;
     * onCreateViewHolder hands the result straight to RecyclerView.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * 获取footerView
     */
    public RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.footer_view_no_more, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoMoreViewHolder(view);
    }

    /**
     * 获取自定义带动画的的footerView
     */
    public RecyclerView.ViewHolder getFooterLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.footer_view_load_more, parent, false);
        FooterLoadingViewHolder footerLoadingViewHolder = new FooterLoadingViewHolder(view);
        // The end text and color are applied only when the holder is created, so calling
        // setLoadOverText after the footer is inflated does not change it. Only a color above zero
        // is applied; the default -1 keeps the layout's color.
        if(!StringUtils.isBlank(loadOverText)){
            footerLoadingViewHolder.loadOverTextView.setText(loadOverText);
        }
        if (loadOverTextColor > 0) {
            footerLoadingViewHolder.loadOverTextView.setTextColor(ThemeColors.getColor(parent.getContext(), loadOverTextColor));
        }
        return footerLoadingViewHolder;
    }

    /**
     * 获取空视图
     */
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        // The empty row is an EmptyNewView built in code. A null emptyType falls back to the
        // no-data look, and a blank tip keeps the view's own text.
        EmptyNewView emptyNewView = new EmptyNewView(parent.getContext());
        if (emptyType == null) {
            emptyNewView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
        } else {
            emptyNewView.setEmptyViewType(emptyType);
        }
        if (!StringUtils.isBlank(emptyTip)) {
            emptyNewView.setText(emptyTip);
        }
        return new EmptyViewHolder(emptyNewView);
    }

    /**
     * 是否含有headerView
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * 是否含有不带动画的footerView
     */
    public boolean hasCustomFooter() {
        return false;
    }

    /**
     * 是否含有自定义带动画的footerView
     */
    public boolean hasFooterLoading() {
        return false;
    }

    /**
     * 是否含有空视图
     */
    public boolean hasEmptyView() {
        return false;
    }

    /**
     * Returning an empty array means no animation starts, but mLastPosition still advances;
     * returning null skips the animation step entirely.
     */
    public Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Runs on every bind of the empty row and re-applies emptyType, because notifyEmpty can change
     * it after the holder was created.
     */
    private void showEmptyView(EmptyViewHolder holder) {
        if (emptyType == null) {
            holder.emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
        } else {
            holder.emptyView.setEmptyViewType(emptyType);
        }
        // The reload click is attached to the icon only when both the icon and the title were
        // found in the view.
        if (holder.iconView != null && holder.titleView != null) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyReloadListener != null)
                        onEmptyReloadListener.onEmptyReload();
                }
            });
        }
        // These branches compare emptyType itself. When it is null, the view shows the no-data
        // look, but the custom tip, the no-data image and the jump text are not applied.
        if (!StringUtils.isBlank(getEmptyInfo()) && EmptyNewView.EmptyViewType.TAG_NO_DATA == emptyType) {
            holder.titleView.setText(getEmptyInfo());
            holder.iconView.setImageResource(DrawableRes2.shhxj_frame_img_no_data);
        }
        // The jump text is shown only when a subclass overrides getEmptyJumpInfoTextIsShow to
        // return true.
        if (getEmptyJumpInfoTextIsShow() && EmptyNewView.EmptyViewType.TAG_NO_DATA == emptyType) {
            holder.jumpTextView.setVisibility(View.VISIBLE);
            holder.jumpTextView.setText(getEmptyJumpInfoText());
        }
        if (holder.jumpTextView != null) {
            holder.jumpTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyJumpInfoListener != null)
                        onEmptyJumpInfoListener.onJump();

                }
            });
        }
    }

    public boolean getEmptyJumpInfoTextIsShow() {
        return false;
    }

    private int getEmptyImg() {
        return 0;
    }

    public String getEmptyJumpInfoText() {
        return "";
    }

    private void showFooterLoadingUI(FooterLoadingViewHolder holder) {
        // 全部隐藏
        if (isFirstLoad) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.completeLayout.setVisibility(View.GONE);
        }
        // 有下一页Loading，没有下一页显示全部
        else {
            if (hasMore) {
                holder.loadingLayout.setVisibility(View.VISIBLE);
                holder.completeLayout.setVisibility(View.GONE);
                // isLoading is set before the listener is called, so later binds of the same
                // footer do not request the page again until setLoading(false) or setHasMore runs.
                // With no listener the flag stays false.
                if (!isLoading && !isBeforeLoadNow) {
                    if (footerLoadingListener != null) {
                        isLoading = true;
                        footerLoadingListener.onLoadMore();
                    }
                }
            } else {
                holder.loadingLayout.setVisibility(View.GONE);
                holder.completeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types are checked against the built-in constants before falling through to
        // getItemViewHolder, so a subclass type equal to 0, 1, 2 or -1 gets a built-in holder.
        if (viewType == TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        } else if (viewType == TYPE_FOOTER) {
            return getCustomFooterViewHolder(parent);
        } else if (viewType == TYPE_FOOTER_LOADING) {
            return getFooterLoadingViewHolder(parent);
        } else if (viewType == TYPE_EMPTY) {
            return getEmptyViewHolder(parent);
        } else {
            return getItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int adapterPosition) {
        // The loading footer returns here and skips the click listener, bindView and the
        // animations; the empty row is filled and then falls through.
        if (holder instanceof FooterLoadingViewHolder) {
            showFooterLoadingUI((FooterLoadingViewHolder) holder);
            return;
        } else if (holder instanceof EmptyViewHolder) {
            showEmptyView((EmptyViewHolder) holder);
        }
        int position = adapterPosition;
        if (hasHeader()) {
            position--;
        }
        // The click callback gets adapterPosition, which includes the header, not the list index.
        if (mOnItemClickListener != null && getItemViewType(adapterPosition) != TYPE_EMPTY) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, adapterPosition);
                    }
                }
            });
        }
        // bindView gets every holder except the loading footer. List rows get their mList index,
        // the header gets -1, the plain footer gets mList.size(), and the empty row gets 0 (or -1
        // with a header), so index mList only for item holders.
        bindView(holder, position);
        Animator[] adapters = getAnimators(holder.itemView);
        if (adapters == null) {
            return;
        }
        // Example with isFirstOnly: binding positions 0 to 7 while scrolling down animates each
        // row and leaves mLastPosition at 7. Scrolling back to 4 resets the view instead, and only
        // position 8 or beyond animates again.
        if (isFirstOnly && adapterPosition <= mLastPosition) {
            ViewAnimationHelper.reset(holder.itemView);
        } else {
            for (Animator anim : adapters) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            mLastPosition = adapterPosition;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: empty state, header at 0, footer at the last slot, then list rows.
        // With a header, three items and the loading footer, the count is 5: position 0 is the
        // header, 1 to 3 map to list indices 0 to 2, and 4 is the footer.
        if (isInitData && getListSize() == 0 && hasEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }
        // A custom footer takes the last slot even when hasFooterLoading() is also true, and it
        // becomes the loading footer while hasMore is true.
        if ((position + 1) == getItemCount() && hasCustomFooter()) {
            if (hasMore) {
                return TYPE_FOOTER_LOADING;
            } else {
                return TYPE_FOOTER;
            }
        }
        if ((position + 1) == getItemCount() && !hasCustomFooter() && hasFooterLoading()) {
            return TYPE_FOOTER_LOADING;
        }
        if (hasHeader()) {
            position--;
        }
        this.itemPosition = position;
        return getItemType(position);
    }

    /**
     * Subclasses return their own row types here; these must differ from 0, 1, 2 and -1, which
     * onCreateViewHolder reserves.
     */
    public int getItemType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The empty state counts one row whatever the header and footer hooks say. Otherwise at
        // most one footer is added: with ten items, a header and both footer hooks true, the count
        // is 12.
        if (getListSize() == 0 && isInitData && hasEmptyView()) {
            return 1;
        }
        int count = mList.size();
        if (hasHeader()) {
            count++;
        }
        if (hasCustomFooter()) {
            count++;
        }
        if (!hasCustomFooter() && hasFooterLoading()) {
            count++;
        }
        return count;
    }

    /** 清空所有数据 */
    private void clearList() {
        mList.clear();
    }

    public void clear() {
        clearList();
        notifyDataSetChanged();
    }

    /** 刷新列表 */
    public void refresh(List<T> newItems) {
        // Null or empty input goes through notifyEmpty, which clears the list, ends loading and
        // switches to the no-data empty row when hasEmptyView() is true.
        if (newItems == null || newItems.size() == 0) {
            notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            return;
        }
        clearList();
        mList.ensureCapacity(newItems.size());
        mList.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Same as refresh, without the capacity hint.
     */
    public void refreshAll(List<T> newItems) {
        if (newItems == null || newItems.size() == 0) {
            notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            return;
        }
        clearList();
        mList.addAll(newItems);
        notifyDataSetChanged();
    }

    public void refreshNotRefreshUI(List<T> newItems) {
        // Replaces the data without notifying, so the caller has to notify before the RecyclerView
        // reads the new size; an empty list simply clears mList.
        if (newItems == null) {
            return;
        }
        clearList();
        mList.ensureCapacity(newItems.size());
        mList.addAll(newItems);
    }

    /**
     * 刷新列表
     */
    public void refreshVisiablePart(List<T> newItems, int start, int end) {
        // end is passed to notifyItemRangeChanged as an item count, not an end index. For example,
        // (2, 3) re-binds adapter positions 2 to 4, and the guard rejects it when 2 + 3 exceeds
        // newItems.size(). The positions are not shifted for a header.
        if (newItems == null || newItems.size() == 0 || start < 0 || start + end > newItems.size()) {
            return;
        }
        mList.clear();
        mList.addAll(newItems);
        notifyItemRangeChanged(start, end);
    }

    public void appendToList(List<T> elem) {
        if (elem == null) {
            return;
        }
        // An empty batch still notifies, so the footer is re-bound and can show the state last set
        // by setHasMore.
        if (elem.size() > 0) {
            mList.ensureCapacity(mList.size() + elem.size());
            mList.addAll(elem);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void appendToListNotRefreshUI(List<T> elem) {
        if (elem == null) {
            return;
        }
        if (elem.size() > 0) {
            mList.ensureCapacity(mList.size() + elem.size());
            mList.addAll(elem);
        }
    }

    /**
     * Inserts the batch at the front in its own order and does not notify.
     */
    public void appendToTopList(List<T> elem) {
        if (elem == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + elem.size());
        mList.addAll(0, elem);
    }

    public void appendTopListNoMove(List<T> elem) {
        if (elem == null) {
            return;
        }
        if (elem.size() == 0) {
            return;
        }
        // Walking the batch backwards and inserting each item at index 0 keeps its order: adding
        // [a, b] to [x] gives [b, x], then [a, b, x]. Each insert is announced at adapter position
        // 0, or 1 past a header.
        for (int i = elem.size() - 1; i >= 0; i--) {
            mList.add(0, elem.get(i));
            notifyItemInserted(hasHeader() ? 1 : 0);
        }
    }

    public void appendItemToList(T elem) {
        if (elem == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + 1);
        mList.add(elem);
        notifyDataSetChanged();
    }

    public void appendItemToTopList(T elem) {
        if (elem == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + 1);
        mList.add(0, elem);
        notifyDataSetChanged();
    }

    public void removeFromList(T elem) {
        if (elem == null) {
            return;
        }
        mList.ensureCapacity(mList.size() - 1);
        // Removes only the first element equal to elem by equals(); if none matches, the list is
        // unchanged but the adapter still notifies.
        mList.remove(elem);
        notifyDataSetChanged();
    }

    /** 带动画 添加是否有更多数据 */
    public void setHasMore(boolean hasMore, boolean isAnimAppear) {
        // Clears isFirstLoad so the footer leaves its hidden state, then re-binds the last row,
        // which is the footer when one is shown. setLoading(false) then clears both loading flags
        // so the next footer bind can request another page. A failed notify is swallowed and
        // printed only when AppConfig.enableCache is set.
        this.isFirstLoad = false;
        this.hasMore = hasMore;
        if (isAnimAppear) {
            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
        setLoading(false);
    }

    /** 不带动画 添加是否有更多数据 */
    public void setHasMore(boolean hasMore) {
        // Notifies only when there is no more data, so the footer switches to its end text; with
        // hasMore true, nothing is re-bound here.
        this.isFirstLoad = false;
        this.hasMore = hasMore;
        if (!hasMore) {
            this.notifyDataSetChanged();
        }
        setLoading(false);
    }

    /** 设置动画 */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /** 设置动画时长 */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Returns mList itself, so changes made through it are not notified.
     */
    public List<T> getList() {
        return mList;
    }

    public int getListSize() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Takes a list index, not an adapter position; any index out of range gives null.
     */
    public T getItemAtPosition(int position) {
        if (position < mList.size() && position >= 0) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnEmptyReloadListener {
        void onEmptyReload();
    }

    public interface OnEmptyJumpListener {
        void onJump();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Clearing isLoading also clears isBeforeLoadNow, which re-arms the automatic request from the
     * footer bind.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            isBeforeLoadNow = false;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        footerLoadingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public boolean isCanUseBeforeLoad() {
        return canUseBeforeLoad;
    }

    public void setCanUseBeforeLoad(boolean canUseBeforeLoad) {
        this.canUseBeforeLoad = canUseBeforeLoad;
    }

    // 设置footerview 结束文案
    public void setLoadOverText(String text) {
        this.loadOverText = text;
    }

    // 设置footerview 结束文案颜色
    public void setLoadOverTextColor(int color) {
        this.loadOverTextColor = color;
    }

    /**
     * Unlike the footer path, this calls the listener without checking or setting isLoading.
     * isBeforeLoadNow then stops footer binds from starting a second request.
     */
    public void doBeforeLoadMore() {
        isBeforeLoadNow = true;
        if (footerLoadingListener != null) {
            footerLoadingListener.onLoadMore();
        }
    }

    /**
     * Without a type, the empty row shows the exception look.
     */
    public void notifyEmpty() {
        notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
    }

    /**
     * Each step feeds getItemCount and showEmptyView: loading ends, isInitData lets the count drop
     * to the single empty row, the list is emptied so getListSize() is 0, and the type is stored
     * before the rebind reads it. The empty row appears only if hasEmptyView() is true.
     */
    public void notifyEmpty(EmptyNewView.EmptyViewType emptyType) {
        setLoading(false);
        isInitData=true;
        clearList();
        setEmptyType(emptyType);
        notifyDataSetChanged();
    }

    public EmptyNewView.EmptyViewType getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(EmptyNewView.EmptyViewType emptyType) {
        this.emptyType = emptyType;
    }

    public String getEmptyInfo() {
        return emptyTip;
    }

    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    public void setOnEmptyReloadListener(OnEmptyReloadListener onEmptyReloadListener) {
        this.onEmptyReloadListener = onEmptyReloadListener;
    }

    public void setOnEmptyJumpInfoListener(OnEmptyJumpListener onEmptyJumpInfoListener) {
        this.onEmptyJumpInfoListener = onEmptyJumpInfoListener;
    }
}
