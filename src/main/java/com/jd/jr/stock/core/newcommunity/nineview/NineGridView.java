/*
 * setAdapter works out the rows and columns from the image count, reuses or creates one cell per
 * shown image, and stores the list that measuring and layout then read. onMeasure gives every cell
 * the same size from the width it is offered. onLayout places the cells row by row and asks the
 * static loader for each thumbnail. Cells are cached by position across adapters, so a recycled
 * grid keeps its children and click listeners.
 */
package com.jd.jr.stock.core.newcommunity.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import community.action.CommunityImageLoader;
import community.nineview.ImageGridAdapter;
import community.nineview.MoreMaskImageView;

/**
 * The nine-image grid of a post: up to MAX_SIZE images in rows of three (two by two for four
 * images); one image is shown alone at the single image size and ratio. When there are more
 * images than cells, the last cell shows "+N". A click on a cell hands the images to the
 * adapter's bindImages with the cell's index.
 */
public class NineGridView extends ViewGroup {

    public static final int MAX_SIZE = 9;

    /** Loads an image into a cell. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    /**
     * Shared by every grid; init installs the default only when none is set, so a loader assigned
     * earlier is kept. While it is null, cells are placed but no image is loaded.
     */
    public static ImageLoader imageLoader;

    public int maxSize = MAX_SIZE;
    public int gridSpacing;
    public int singleImageSize;
    public float singleImageRatio = 1.0f;
    public int columnCount;
    public int rowCount;
    public int gridWidth;
    public int gridHeight;
    public ImageGridAdapter adapter;
    /**
     * Cache of cells by position that only grows, so cells removed from the layout are reused when
     * a later list needs them.
     */
    public final List<ImageView> imageViews = new ArrayList<>();
    /**
     * The adapter's whole list, which may be longer than maxSize; its size decides the
     * single-image case and the reconciliation in the next setAdapter.
     */
    public List<ImageInfo> imageInfo = new ArrayList<>();

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the gap is 6 px and a lone image is at most 500 px wide.
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    /** Installs the default image loader (rounded, centre-cropped, from the network). */
    public static void init() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    CommunityImageLoader.loadImage(url, imageView, context);
                }
            };
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The width of a lone image, in pixels. */
    public void setSingleImageSize(float size) {
        this.singleImageSize = (int) size;
    }

    /** Width over height of a lone image. */
    public void setSingleImageRatio(float ratio) {
        this.singleImageRatio = ratio;
    }

    public void setAdapter(ImageGridAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> list = adapter == null ? null : adapter.getImageList();
        // On a null adapter or an empty list the view is only hidden; the previous children and
        // stored list stay.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(list.size(), maxSize);
        // Rows are the count divided by three, rounded up: 7 images give 3 rows of 3. Four images
        // become 2 by 2, and 1 or 2 images a single row.
        rowCount = count / 3 + (count % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else if (count < 3) {
            rowCount = 1;
            columnCount = count;
        }
        // The first call adds one cell per shown image; later calls compare with the previous list
        // size and remove trailing cells or append the missing ones.
        if (imageInfo.isEmpty()) {
            for (int i = 0; i < count; i++) {
                ImageView view = getImageView(i);
                if (view != null) {
                    addView(view, generateDefaultLayoutParams());
                }
            }
        } else {
            int old = imageInfo.size();
            if (old > count) {
                removeViews(count, old - count);
            } else if (old < count) {
                for (int i = old; i < count; i++) {
                    ImageView view = getImageView(i);
                    if (view != null) {
                        addView(view, generateDefaultLayoutParams());
                    }
                }
            }
        }
        // With 12 images and maxSize 9 the ninth cell shows 3; otherwise the badge is reset to 0,
        // so a reused cell drops an old number.
        View last = getChildAt(count - 1);
        if (last instanceof MoreMaskImageView) {
            ((MoreMaskImageView) last).setMoreNum(list.size() > maxSize ? list.size() - maxSize : 0);
        }
        // Stored only after the children are reconciled, because those steps need the previous
        // size.
        imageInfo = list;
        requestLayout();
    }

    /** The cell at the position, made by the adapter on first use and kept for reuse. */
    public ImageView getImageView(final int position) {
        ImageView view;
        if (position < imageViews.size()) {
            view = imageViews.get(position);
        } else {
            view = adapter.createImageView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter and its list are read at click time, so a cached cell reports
                    // the current adapter's images with its fixed index.
                    adapter.bindImages(getContext(), NineGridView.this, position, adapter.getImageList());
                }
            });
            imageViews.add(view);
        }
        return view;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (imageInfo != null && !imageInfo.isEmpty()) {
            if (imageInfo.size() == 1) {
                // A lone image is singleImageSize wide but no wider than the content width. With
                // 500 px, 600 px of content and ratio 1.25 it is 500 by 400; a ratio of zero or
                // less counts as 1.
                gridWidth = singleImageSize > totalWidth ? totalWidth : singleImageSize;
                gridHeight = (int) (gridWidth / (singleImageRatio <= 0 ? 1f : singleImageRatio));
            } else {
                // Several images always get a third of the width less two gaps, whatever the
                // column count: 600 px with 6 px gaps gives 196 px cells.
                gridWidth = (totalWidth - gridSpacing * 2) / 3;
                gridHeight = gridWidth;
            }
            // The view wraps its cells, so two columns measure 196*2+6 = 398 px plus padding. With
            // no images the height stays 0.
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        // Each cell gets an exact size, which is why the default layout params can stay
        // wrap-content.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageInfo == null) {
            return;
        }
        // The list can hold more images than there are cells, so only as many as both have are
        // placed.
        int count = Math.min(imageInfo.size(), getChildCount());
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridWidth + gridSpacing) * column + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * row + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
            // Thumbnails are requested on every layout pass, not only when the list changes.
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), child, imageInfo.get(i).thumbnailUrl);
            }
        }
    }

    /** Stops the image loads of the cells, e.g. when the list recycles the view. */
    public void clear() {
        for (ImageView view : imageViews) {
            Glide.with(getContext()).clear(view);
        }
    }
}
