/*
 * Backs a ViewPager2 with a caller-managed list of ready-made fragments and a parallel list of
 * titles. Callers add, replace or remove fragments and the changes are followed by
 * notifyDataSetChanged; the pager reads them back through getItemCount and createFragment. Item
 * ids are the identity hash of each fragment instance, and containsItem checks against the same
 * ids, so a swapped-in fragment counts as a new page.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.Logs;

public class FragmentTabAdapter extends FragmentStateAdapter {

    private final List fragments;

    private final List titles;

    /**
     * Cap read only by addFragmentAt when it gets a negative position; it starts at 3 and can be
     * changed through setMaxFragments.
     */
    private int maxFragments;

    public FragmentTabAdapter(FragmentManager supportFragmentManager, Lifecycle lifecycle) {
        super(supportFragmentManager, lifecycle);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.maxFragments = 3;

    }

    public void addFragment(Fragment fragmen) {
        addFragmentWithTitle(fragmen, null);
    }

    /**
     * A position of zero or more either appends, after dropping any earlier copy, when the list is
     * empty or the position equals its size, or replaces the fragment at that index; a larger
     * position changes nothing but still notifies. A negative position keeps the list below the
     * cap: with a cap of 3, a list of 1 grows to 2, and a list of 2 or 3 has its last entry
     * replaced. Errors are logged, not thrown.
     */
    public void addFragmentAt(Fragment fragmen, int position) {
        try {
            if (position > -1) {
                if (fragments.size() == 0 || position == fragments.size()) {
                    fragments.remove(fragmen);
                    fragments.add(fragmen);
                } else if (position < fragments.size()) {
                    fragments.remove(position);
                    fragments.add(position, fragmen);
                }
                notifyDataSetChanged();
            }
            else if ((fragments.size() == 0) || ((fragments.size() + 1) <= maxFragments)) {
                if ((fragments.size() + 1) == maxFragments) {
                    fragments.set(fragments.size() - 1, fragmen);
                } else {
                    fragments.remove(fragmen);
                    fragments.add(fragmen);
                }
                notifyDataSetChanged();
            } else if (fragments.size() == maxFragments) {
                    // at the limit the last fragment is replaced
                    fragments.set(fragments.size() - 1, fragmen);
                    notifyDataSetChanged();
            }
        } catch(Exception ex) {
            Logs.logError(this.getClass().getSimpleName(), ex);
        }
    }

    /**
     * An existing copy of the fragment moves to the end and its title is removed with it, so both
     * lists stay aligned by index.
     */
    public void addFragmentWithTitle(Fragment fragmen, String character) {
        int existing = fragments.indexOf(fragmen);
        if (existing > -1) {
            fragments.remove(existing);
            if (existing < titles.size()) {
                titles.remove(existing);
            }
        }
        fragments.add(fragmen);
        titles.add(character);
        notifyDataSetChanged();
    }

    public Fragment getFragment(int index) {
        return (Fragment) fragments.get(index);
    }

    public String getTitle(int index) {
        return (String) titles.get(index);
    }

    public void removeFragment(int index) {
        if (fragments.size() > index) {
            fragments.remove(index);
            notifyDataSetChanged();
        }
    }

    public void setMaxFragments(int fragments) {
        maxFragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Each fragment is its own item, so a page removed and another added at the same position
     * shows the new fragment.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // This check must agree with getItemId, since the pager decides from it which kept
        // fragment states still belong to a page.
        for (Object fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
