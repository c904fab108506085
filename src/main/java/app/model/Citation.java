/*
 * Stores citation text fields, each passed through toSafeString and trimmed; setReference also
 * splits a long reference into reference, date and note, and the date is reformatted when it
 * parses.
 */
package app.model;

import static app.util.DateUtils.formatDate;
import static app.util.DateUtils.parseDateWithPattern;
import static app.util.TextUtils2.countOccurrences;
import static app.util.TextUtils2.indexOfNth;
import static app.util.TextUtils2.toSafeString;

import java.util.Date;

public class Citation {

  private String reference;
  private String volume;
  private String source;
  private String pageRange;
  private String date;
  private String note;


  public String getPageRange() {
    return toSafeString( pageRange ).trim();
  }

  /**
   * Unlike most getters, returns the field as stored, so it stays null until setReference splits
   * off a date.
   */
  public String getDate() {
    return date;
  }

  public String getVolume() {
    return toSafeString( volume ).trim();
  }

  public String getNote() {
    return note;
  }

  public String getReference() {
    return toSafeString( reference ).trim();
  }

  public String getSource() {
    return toSafeString( source ).trim();
  }

  /**
   * Keeps the trimmed text unless parseDateWithPattern yields a date, in which case the formatDate
   * output replaces it.
   */
  private void storeDate( final String dateString ) {
    date = toSafeString( dateString ).trim();
    Date parsedDate = parseDateWithPattern( dateString, "" );
    if ( parsedDate != null ) {
      date = formatDate( parsedDate, "" );
    }
  }

  private void storeNote( final String note ) {
    this.note = toSafeString( note ).trim();
  }

  /**
   * When more than two spaces are present, the text from the index indexOfNth returns for " " and
   * 3 becomes the remainder; the head is set again recursively, and the remainder is split the
   * same way into a date part and a note part.
   */
  public void setReference( final String reference ) {
    this.reference = toSafeString( reference ).trim();
    if ( countOccurrences( this.reference, " " ) > 2 ) {
      int index = indexOfNth( this.reference, " ", 3 );
      if ( index > -1 ) {
        String remainder = this.reference.substring( index ).trim();
        setReference( this.reference.substring( 0, index ) );
        index = indexOfNth( remainder, " ", 3 );
        if ( index > -1 ) {
          storeDate( remainder.substring( 0, index ) );
          storeNote( remainder.substring( index ) );
        } else {
          storeDate( remainder );
        }
      }
    }
  }

  public void setSource( final String source ) {
    this.source = toSafeString( source ).trim();
  }

}
