package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stand-in for the banner library (not served): a ViewPager over the pages, each made by the
 * HolderCreator, with an IndicatorView below.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private HolderCreator holderCreator;
    private IndicatorView indicator;
    private ViewPager.OnPageChangeListener outerListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.current = position;
                    indicator.invalidate();
                }
            }
        });
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        removeView(indicator);
        indicator = indicatorView;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /**
     * The gap between pages and the room left for the pages beside the current one.
     */
    public Banner setPageMargin(int pageMargin, int sideMargin) {
        pager.setPageMargin(pageMargin);
        pager.setPadding(sideMargin, 0, sideMargin, 0);
        pager.setClipToPadding(false);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * In this stub the pages never turn by themselves, while the library's banner plays
     * automatically by default.
     */
    public Banner setPages(List<?> pages) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = holderCreator.createView(getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        if (indicator != null) {
            indicator.count = pages.size();
            indicator.current = 0;
            indicator.requestLayout();
        }
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (outerListener != null) {
            pager.removeOnPageChangeListener(outerListener);
        }
        outerListener = listener;
        pager.addOnPageChangeListener(listener);
        return this;
    }
}
