/*
 * Holds name parts; setFullName splits one trimmed string into first and last name at the index
 * indexOfNth reports, and getters trim on read.
 */
package app.model;

import static app.util.TextUtils2.indexOfNth;
import static app.util.TextUtils2.toSafeString;

public class Name {

  private String lastName;
  private String displayName;
  private String firstName;


  public String getLastName() {
    return toSafeString( lastName ).trim();
  }

  public String getDisplayName() {
    return toSafeString( displayName ).trim();
  }

  public String getFirstName() {
    return toSafeString( firstName ).trim();
  }

  public void setDisplayName( final String displayName ) {
    this.displayName = toSafeString( displayName ).trim();
  }

  /**
   * If indexOfNth finds a split, lastName takes the text from that index, leading space included,
   * which getLastName trims; otherwise all the text stays in firstName.
   */
  public void setFullName( final String fullName ) {
    firstName = toSafeString( fullName ).trim();
    int index = indexOfNth( firstName, " ", 3 );
    if ( index > -1 ) {
      lastName = firstName.substring( index );
      firstName = firstName.substring( 0, index );
    }
  }

}
