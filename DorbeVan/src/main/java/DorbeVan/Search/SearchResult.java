package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;

/**
 * Pairs an object with a checklet and an outcome. Search results may carry a null object or a null
 * checklet; toString shows either as null.
 */
public
class SearchResult
  {
    private Checklet checklet;
    private DorbeVan.CL.Object object;
    private boolean result;
    
    public
    Checklet
    getChecklet
      ()
      {
	return checklet;
      }
    
    public
    DorbeVan.CL.Object
    getObject
      ()
      {
	return object;
      }
    
    public
    boolean
    getResult
      ()
      {
	return result;
      }

    public
    String
    toString
      ()
      {
	return "SearchResult(" +
	  (checklet == null ? null : checklet.getClass().getName()) + ", " +
	    object + ", " +
	      result +
		")";
      }
    
    /**
     * The outcome defaults to false.
     */
    public
    SearchResult
      (DorbeVan.CL.Object o,
       Checklet c)
      {
	checklet = c;
	object = o;
	result = false;
      }
    
    public
    SearchResult
      (DorbeVan.CL.Object o,
       Checklet c,
       boolean r)
      {
	checklet = c;
	object = o;
	result = r;
      }
    
  }
