package DorbeVan.DataBase;

/**
 * Tagged link listed by a checklet.
 */
public
class Reference
{
  public String Tag;       // text shown for the reference
  public String Link;      // target of the reference

  public Reference(String tag, String link) {
    Tag = tag; Link = link;
  }

}
