/*
 * Abstract base for a publication record with title, people, classification and physical details,
 * plus price, weight and availability. String fields pass through toSafeString and trim both when
 * set and when read; the three primitive fields are stored unchanged and default to 0.0 and false
 * until set.
 */
package app.model;

import static app.util.TextUtils2.toSafeString;

public abstract class Publication {

  private String sortTitle;
  private String category;
  private String language;
  private String format;
  private String binding;
  /**
   * No validation: negative, zero or NaN values are stored as given.
   */
  private double price;
  private double weight;
  private String title;
  private String editor;
  /**
   * False until setAvailable is called.
   */
  private boolean available;
  private String author;
  private String illustrator;
  private String isbn;
  private String cover;


  /**
   * Stored as the sort title, separate from title; nothing derives one from the other.
   */
  public void setSortTitle( final String name ) {
    sortTitle = toSafeString( name ).trim();
  }

  public String getCategory() {
    return toSafeString( category ).trim();
  }

  public String getLanguage() {
    return toSafeString( language ).trim();
  }

  public String getFormat() {
    return toSafeString( format ).trim();
  }

  public String getBinding() {
    return toSafeString( binding ).trim();
  }

  public double getPrice() {
    return price;
  }

  public double getWeight() {
    return weight;
  }

  /**
   * Reads the title field that setTitle writes.
   */
  public String getTitle2() {
    return toSafeString( title ).trim();
  }

  public String getEditor() {
    return toSafeString( editor ).trim();
  }

  public String getAuthor() {
    return toSafeString( author ).trim();
  }

  public String getIllustrator() {
    return toSafeString( illustrator ).trim();
  }

  public String getCover() {
    return toSafeString( cover ).trim();
  }

  public String getSortTitle() {
    return toSafeString( sortTitle ).trim();
  }

  public String getIsbn() {
    return toSafeString( isbn ).trim();
  }

  public boolean isAvailable() {
    return available;
  }

  public void setCategory( final String category ) {
    this.category = toSafeString( category ).trim();
  }

  public void setLanguage( final String language ) {
    this.language = toSafeString( language ).trim();
  }

  public void setFormat( final String format ) {
    this.format = toSafeString( format ).trim();
  }

  public void setBinding( final String binding ) {
    this.binding = toSafeString( binding ).trim();
  }

  /**
   * Stored as passed; no rounding or range check is applied.
   */
  public void setPrice( final double price ) {
    this.price = price;
  }

  public void setWeight( final double weight ) {
    this.weight = weight;
  }

  public void setTitle( final String title ) {
    this.title = toSafeString( title ).trim();
  }

  public void setEditor( final String editor ) {
    this.editor = toSafeString( editor ).trim();
  }

  public void setAvailable( final boolean available ) {
    this.available = available;
  }

  public void setAuthor( final String author ) {
    this.author = toSafeString( author ).trim();
  }

  public void setIllustrator( final String illustrator ) {
    this.illustrator = toSafeString( illustrator ).trim();
  }

  /**
   * The ISBN is kept as trimmed text with no checksum or hyphen normalization.
   */
  public void setIsbn( final String isbn ) {
    this.isbn = toSafeString( isbn ).trim();
  }

  public void setCover( final String cover ) {
    this.cover = toSafeString( cover ).trim();
  }

}
