/*
 * Creates one BookListFragment per year in the list, titled with that year as text.
 * FragmentPagerAdapter keeps created fragments in the fragment manager, so a page visited once is
 * reattached rather than rebuilt.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class YearPagerAdapter extends FragmentPagerAdapter {

    private List<Integer> years;

    public YearPagerAdapter(FragmentManager fm,List<Integer> years) {
        super(fm);
        this.years=years;
    }

    @Override
    public Fragment getItem(int position) {
        return BookListFragment.newInstance(years.get(position));
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(years.get(position));
    }
}
