package app.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Logs;
import app.util.TextUtils2;

/** Custom list adapter that supports sections. */
public abstract class SectionListAdapter extends BaseAdapter {
  private final List sections = new ArrayList();

  /** Override this method to create the header view at runtime. */
  abstract protected View newHeaderView(String sectionText, int sectionPosition, View convertView, ViewGroup parent);

  protected SectionListAdapter() {
  }

  /**
   * Adds a section to the adapter.
   * @param section         The section to be added.
   * @param sectionAdapter  The adapter that contains the items for the section.
   */
  public void addSection(String section, ArrayAdapter sectionAdapter) {
    sections.add(new Section(section, sectionAdapter));
  }

  /**
   * Position indexes sections, not flat list rows, and must be from 0 to the current section
   * count.
   */
  public void insertSection(String section, ArrayAdapter sectionAdapter, int position) {
    sections.add(position, new Section(section, sectionAdapter));
  }

  public boolean hasSection(String section) {
    for (Object dataSection : sections) {
      Section oSection = (Section) dataSection;
      if (oSection.title.equals(section)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes the first instance of an item from the sections data structure.
   * @param item The item to remove.
   */
  public void removeItem(Object item) {
    for (Object dataSection : sections) {
      Section oSection = (Section) dataSection;
      ArrayAdapter oSectionAdapter = oSection.adapter;

      for (int j = 0; j < oSectionAdapter.getCount(); j++) {
        Object value = oSectionAdapter.getItem(j);
        if (TextUtils2.toSafeString(value).equals(item.toString())) {
          oSectionAdapter.remove(value);
          // An emptied section is dropped so that no header is left with nothing under it.
          if (oSectionAdapter.getCount() == 0) removeSection(oSection);
          return;
        }
      }
    }
  }

  /**
   * Removes the sections represented by the title text.
   * @param sectionTitle The title of the section.
   */
  public void removeSectionByTitle(String sectionTitle) {
    // Removes every section with this title. Removal goes through the iterator to keep the loop
    // valid.
    for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
      Section oSection = (Section) iterator.next();
      if (oSection.toString().equals(sectionTitle)) {
        try {
          iterator.remove();
        } catch (Exception e) {
          Logs.logError(getClass().getSimpleName(), e);
        }
      }
    }
  }

  /**
   * Removes a section from the sections data structure.
   * @param section The section to remove.
   */
  public void removeSection(Section section) {
    sections.remove(section);
  }

  /** {@inheritDoc} */
  @Override
  public int getCount() {
    // Total together all sections, plus one for each section header
    int total = 0;
    for (Object section : sections) {
      total += ((Section) section).adapter.getCount() + 1;
    }
    return total;
  }

  /** {@inheritDoc} */
  @Override
  public Object getItem(int position) {
    try {
      for (Object section : sections) {
        Section oSection = (Section) section;
        // A header position returns the Section object itself, not an item.
        if (position == 0) return oSection;
        ArrayAdapter oSectionAdapter = oSection.adapter;
        int size = oSectionAdapter.getCount() + 1;
        // Check if position inside this section
        if (position < size) return oSectionAdapter.getItem(position - 1);
        // Otherwise jump into next section
        position -= size;
      }
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
    // Positions past the last section give null.
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public long getItemId(int position) {
    // Ids are flat positions, so they shift whenever a section or item before them changes.
    return position;
  }

  /** {@inheritDoc} */
  @Override
  public int getItemViewType(int position) {
    int type = 1;
    for (Object section : sections) {
      ArrayAdapter oSectionAdapter = ((Section) section).adapter;
      if (position == 0) return 0;
      int size = oSectionAdapter.getCount() + 1;
      if (position < size) return type + oSectionAdapter.getItemViewType(position - 1);

      // Otherwise jump into next section
      position -= size;
      type += oSectionAdapter.getViewTypeCount();
    }
    return IGNORE_ITEM_VIEW_TYPE;
  }

  /** {@inheritDoc} */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // sectionNum counts sections passed so far, so the header gets its section index.
    int sectionNum = 0;
    for (Object section : sections) {
      String sText = ((Section) section).title;
      ArrayAdapter oSectionAdapter = ((Section) section).adapter;
      if (position == 0) {
        View header = newHeaderView(sText, sectionNum, convertView, parent);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        header.setBackgroundColor(Color.DKGRAY);
        return header;
      }
      int size = oSectionAdapter.getCount() + 1;
      // Check if position inside this section
      if (position < size) return oSectionAdapter.getView(position - 1, convertView, parent);
      // Otherwise jump into next section
      position -= size;
      sectionNum++;
    }
    return null;
  }

  /**
   * {@inheritDoc}
   * <p> Returns the total number of view types in all subviewtypes. All section
   * headers together count as one view type. Never less than 1.
   */
  @Override
  public int getViewTypeCount() {
    int total = 1;
    for (Object section : sections) {
      total += ((Section) section).adapter.getViewTypeCount();
    }
    return total;
  }

  /**
   * {@inheritDoc}
   * <p> Section headers are never enabled.
   */
  @Override
  public boolean isEnabled(int position) {
    // Headers report type 0, so they are never clickable.
    return getItemViewType(position) != 0;
  }

  /** Contains all the parameters for a section header. */
  public static class Section {
    final String title;
    final ArrayAdapter adapter;

    Section(String title, ArrayAdapter adapter) {
      this.title = title;
      this.adapter = adapter;
    }

    @Override
    public String toString() {
      return title;
    }
  }
}
