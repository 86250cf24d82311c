/*
 * Supplies two tabs built from the same stock code and name: dividends at position 0 and splits at
 * position 1. The constructor's type chooses which tab loads when it is created, because getItem
 * sets pendingLoad only on the matching fragment, and that fragment's onCreateView starts the
 * request. The other tab loads later through pageListener, which refreshes the selected fragment
 * while its loaded flag is false. So a page whose last request failed or returned no data retries
 * each time it is selected.
 */
package app.fund.detail.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fund.detail.fragment.BonusFragment;
import app.fund.detail.fragment.SplitFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @Description ：基金分红、拆分页面ViewPager的Adapter
 */
public class BonusPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the fragment from the latest getItem or instantiateItem call, which is what pageListener acts on.
     */
    public BonusFragment bonusFragment;

    /**
     * Like bonusFragment, this holds the latest split fragment seen by getItem or instantiateItem,
     * and stays null until position 1 is created.
     */
    public SplitFragment splitFragment;

    public String[] titles = {"分红", "拆分"};

    public String stockCode;

    public String stockName;

    public int type;  //  0: 分红  1：拆分

    public BonusPagerAdapter(FragmentManager host, int type, String stockCode, String stockName) {
        super(host);
        this.type = type;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                bonusFragment = BonusFragment.newInstance(stockCode, stockName);
                fragment = bonusFragment;
                if(type == 0){
                    bonusFragment.pendingLoad = true;
                }
                break;
            case 1:
                splitFragment = SplitFragment.newInstance(stockCode, stockName);
                fragment = splitFragment;
                if(type == 1) {
                    splitFragment.pendingLoad = true;
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment the FragmentManager already holds without calling
        // getItem, for example after the activity is recreated. The fields are therefore updated
        // here from the instance actually shown; otherwise pageListener would refresh a stale or
        // null fragment.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BonusFragment) {
            bonusFragment = (BonusFragment) item;
        } else if (item instanceof SplitFragment) {
            splitFragment = (SplitFragment) item;
        }
        return item;
    }

    /**
     * Only onPageSelected does any work, and only once this listener is registered on a ViewPager.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    if(bonusFragment != null && !bonusFragment.loaded) {
                        bonusFragment.refresh();
                    }
                    break;

                case 1:
                    if(splitFragment!= null && !splitFragment.loaded) {
                        splitFragment.refresh();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
