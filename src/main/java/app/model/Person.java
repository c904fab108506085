/*
 * Holds the parts of a person's name plus a role, each passed through toSafeString and trimmed
 * when set, with getters trimming again on read; toString delegates to the display name.
 */
package app.model;

import static app.util.TextUtils2.toSafeString;

public class Person {

  private String nickname;
  private String lastName;
  private String middleName;
  private String suffix;
  private String prefix;
  private String role;
  private String firstName;
  private String displayName;


  /**
   * Getters never return null: each re-applies toSafeString and trim to the stored value.
   */
  public String getNickname() {
    return toSafeString( nickname ).trim();
  }

  public String getLastName() {
    return toSafeString( lastName ).trim();
  }

  public String getMiddleName() {
    return toSafeString( middleName ).trim();
  }

  public String getPrefix() {
    return toSafeString( prefix ).trim();
  }

  public String getSuffix() {
    return toSafeString( suffix ).trim();
  }

  public String getRole() {
    return toSafeString( role ).trim();
  }

  public String getDisplayName() {
    return toSafeString( displayName ).trim();
  }

  /**
   * The alias argument is stored as the nickname that getNickname returns.
   */
  public void setNickname( final String alias ) {
    nickname = toSafeString( alias ).trim();
  }

  public void setLastName( final String lastName ) {
    this.lastName = toSafeString( lastName ).trim();
  }

  public void setMiddleName( final String middleName ) {
    this.middleName = toSafeString( middleName ).trim();
  }

  public void setPrefix( final String prefix ) {
    this.prefix = toSafeString( prefix ).trim();
  }

  public void setFirstName( final String firstName ) {
    this.firstName = toSafeString( firstName ).trim();
  }

  public void setSuffix( final String suffix ) {
    this.suffix = toSafeString( suffix ).trim();
  }

  public void setRole( final String role ) {
    this.role = toSafeString( role ).trim();
  }

  public void setDisplayName( final String displayName ) {
    this.displayName = toSafeString( displayName ).trim();
  }


  /**
   * Returns only the display name; it is not built from the other parts, so it reflects whatever
   * setDisplayName last stored.
   */
  @Override
  public String toString() {
    return getDisplayName();
  }

}
