/*
 * Holds the descriptive and circulation fields of one catalog item, all as strings, including
 * counts, dates and cost. Every setter passes its value through toSafeString and trims it, and
 * every getter does the same again on read, so a field that was never set reads back as
 * toSafeString's result for null rather than null. The sort key is what Catalog.sortItems compares
 * to order a catalog's items.
 */
package app.model;

import static app.util.TextUtils2.toSafeString;

public class Item {

  /**
   * Counts such as holds, reserves and renewals, and dates, are kept as text exactly as supplied
   * after trimming, with no parsing or range check.
   */
  private String status;
  private String holdCount;
  private String location;
  private String notes;
  private String returnDate;
  private String renewals;
  private String loanDate;
  private String replacementCost;
  private String reserveCount;
  private String callNumber;
  private String format;
  private String edition;
  private String sortKey;
  private String publisherName;
  private String barcode;
  private String shelfCode;
  private String summary;
  private String copyNumber;


  public void setEdition( final String edition ) {
    this.edition = toSafeString( edition ).trim();
  }

  public void setPublisherName( final String name ) {
    publisherName = toSafeString( name ).trim();
  }

  public void setCallNumber( final String callNumber ) {
    this.callNumber = toSafeString( callNumber ).trim();
  }

  public void setCopyNumber( final String copyNumber ) {
    this.copyNumber = toSafeString( copyNumber ).trim();
  }

  public void setLoanDate( final String loanDate ) {
    this.loanDate = toSafeString( loanDate ).trim();
  }

  public void setNotes( final String notes ) {
    this.notes = toSafeString( notes ).trim();
  }

  /**
   * Catalog.sortItems orders items by this value.
   */
  public void setSortKey( final String sortKey ) {
    this.sortKey = toSafeString( sortKey ).trim();
  }

  public void setShelfCode( final String shelfCode ) {
    this.shelfCode = toSafeString( shelfCode ).trim();
  }

  /**
   * Getters never return null: each re-applies toSafeString and trim to the stored value.
   */
  public String getStatus() {
    return toSafeString( status ).trim();
  }

  public String getHoldCount() {
    return toSafeString( holdCount ).trim();
  }

  public String getReserveCount() {
    return toSafeString( reserveCount ).trim();
  }

  public String getLocation() {
    return toSafeString( location ).trim();
  }

  public String getBarcode() {
    return toSafeString( barcode ).trim();
  }

  public String getReturnDate() {
    return toSafeString( returnDate ).trim();
  }

  public String getRenewals() {
    return toSafeString( renewals ).trim();
  }

  public String getSummary() {
    return toSafeString( summary ).trim();
  }

  public String getFormat() {
    return toSafeString( format ).trim();
  }

  public String getEdition() {
    return toSafeString( edition ).trim();
  }

  public String getPublisherName() {
    return toSafeString( publisherName ).trim();
  }

  public String getCallNumber() {
    return toSafeString( callNumber ).trim();
  }

  public String getCopyNumber() {
    return toSafeString( copyNumber ).trim();
  }

  public String getNotes() {
    return toSafeString( notes ).trim();
  }

  /**
   * Comparison is plain String order, so a key of "10" sorts before "9".
   */
  public String getSortKey() {
    return toSafeString( sortKey ).trim();
  }

  public String getShelfCode() {
    return toSafeString( shelfCode ).trim();
  }

  public void setStatus( final String status ) {
    this.status = toSafeString( status ).trim();
  }

  public void setHoldCount( final String holdCount ) {
    this.holdCount = toSafeString( holdCount ).trim();
  }

  public void setReserveCount( final String reserveCount ) {
    this.reserveCount = toSafeString( reserveCount ).trim();
  }

  public void setReplacementCost( final String replacementCost ) {
    this.replacementCost = toSafeString( replacementCost ).trim();
  }

  public void setLocation( final String location ) {
    this.location = toSafeString( location ).trim();
  }

  /**
   * Barcode text is stored as given after trimming; no format or uniqueness check is made.
   */
  public void setBarcode( final String barcode ) {
    this.barcode = toSafeString( barcode ).trim();
  }

  public void setReturnDate( final String returnDate ) {
    this.returnDate = toSafeString( returnDate ).trim();
  }

  public void setRenewals( final String renewals ) {
    this.renewals = toSafeString( renewals ).trim();
  }

  public void setSummary( final String summary ) {
    this.summary = toSafeString( summary ).trim();
  }

  /**
   * The argument is stored in format, which getFormat returns.
   */
  public void setFormat( final String physicalDescription ) {
    format = toSafeString( physicalDescription ).trim();
  }

}
