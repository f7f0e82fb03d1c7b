// Stand-in for the com.youth banner library: only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of images drawn by the given loader; auto-play moves to the next page every delay ms. */
public class Banner extends ViewPager {
    private boolean autoPlay;
    private int delayTime;
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Going from the last page to the first is a plain setCurrentItem, so the pager
            // scrolls back across every page; the library pads its pages so that the loop
            // continues without that jump.
            if (adapter != null && adapter.getCount() > 0) setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters return nothing here, while the library's setters return the Banner so that
     * calls can be chained.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** This stand-in draws no page indicator. */
    public void setIndicatorGravity(int gravity) {
    }

    public void setBannerAnimation(PageTransformer transformer) {
        setPageTransformer(false, transformer);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = new ArrayList<Object>(images);
    }

    /** Shows the images set so far from the first one, and starts auto-play. */
    public void start() {
        final List<Object> pages = images;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), pages.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }
}
