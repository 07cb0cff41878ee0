/*
 * Holds parallel lists of fragments and titles for a ViewPager: getCount and getItem read the
 * fragment list, getPageTitle reads the title list at the same position, and every page reports
 * the same width.
 */
package app.inject.payactivity.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

  /**
   * Share of the pager width each page takes; 1.0 fills it, 0.5 would show two pages side by side.
   */
  public float pageWidth = 1.0f;
  public List<Fragment> fragments = new ArrayList<>();
  public List<String> titles = new ArrayList<>();

  public TitledFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  // Tag under which the pager stores the fragment for the given view id and item id.
  public static String makeFragmentTag(int viewId, long id) {
    // Same tag format FragmentPagerAdapter gives its fragments; view id 42 and item id 1 give
    // "android:switcher:42:1".
    return "android:switcher:" + viewId + ":" + id;
  }

  public static Fragment findFragment(FragmentManager fragmentManager, int viewId, int position) {
    // Position doubles as the item id, matching the default getItemId; returns null until the
    // pager has created that page.
    return fragmentManager.findFragmentByTag(makeFragmentTag(viewId, position));
  }

  /**
   * Adds no title, so getPageTitle needs a separate addTitle to keep both lists aligned.
   */
  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }

  public void addFragmentWithTitle(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  public void addTitle(String title) {
    titles.add(title);
  }

  public int indexOfTitle(String title) {
    return titles.indexOf(title);
  }

  public void setTitles(List<String> titles) {
    this.titles = titles;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  @Override
  public float getPageWidth(int position) {
    return pageWidth;
  }
}
