/*
 * Holds a catalog name and a mutable list of items; the name goes through toSafeString and trim on
 * set and get, and sortItems reorders the list in place.
 */
package app.model;

import static app.util.TextUtils2.toSafeString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Catalog {

  private String name;
  private final List items = new ArrayList<>();


  public void addItem( final Item item ) {
    items.add( item );
  }

  public String getName() {
    return toSafeString( name ).trim();
  }

  /**
   * Returns the live list itself, so changes made by callers change the catalog.
   */
  public List getItems() {
    return items;
  }

  public void setName( final String name ) {
    this.name = toSafeString( name ).trim();
  }

  public void sortItems() {
    Collections.sort( items, Comparator.comparing( Item::getSortKey ) );
  }

}
