package app.model;

/**
 * One MIROVA volcano as DataParser.parseVolcanoes reads it. MirovaMapFragment reads it as the
 * Person it extends: id is the last name, name the display name, country id the middle name,
 * country name the prefix, latitude the suffix, longitude the role and class (the marker colour)
 * the nickname.
 */
public class Volcano extends Person {

  public void setId( final String id ) {
    setLastName( id );
  }

  public void setName( final String name ) {
    setDisplayName( name );
  }

  public void setCodename( final String codename ) {
    setFirstName( codename );
  }

  public void setCountryId( final String countryId ) {
    setMiddleName( countryId );
  }

  public void setCountryName( final String countryName ) {
    setPrefix( countryName );
  }

  public void setLat( final String lat ) {
    setSuffix( lat );
  }

  public void setLng( final String lng ) {
    setRole( lng );
  }

  public void setVolcanoClass( final String volcanoClass ) {
    setNickname( volcanoClass );
  }

}
