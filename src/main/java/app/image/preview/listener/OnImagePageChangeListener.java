package app.image.preview.listener;

/** Paging between the images of a preview. */
public interface OnImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
