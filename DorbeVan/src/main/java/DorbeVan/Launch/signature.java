/*
 * Enumerates search results for a query under one signature index. It first gives one SearchResult
 * per checklet name listed for that index. Then, for each mutation list, it gives every result of
 * a child signature built on the query rewritten by primitiveClass.rewrite and keyed by that
 * list's last entry. A per-index table in a shared array stops the same query being enumerated
 * twice under one index.
 */
package DorbeVan.Launch;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.Search.SearchResult;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/*
	for each signature object, there are a set of
	checkNext structures to test in the main searching
	algorithm. The enumeration provides them.
*/

class signature implements Enumeration {
  boolean tested = false;
  int index; // our key in "values"
  String[] checklets;
  int[][] mutations;

  DorbeVan.CL.Object query;
  CheckletStore coop;
  Hashtable seenPreviously;
  Hashtable[] seenPreviouslyArray;
  tables values;

  int checkletIndex = 0;
  int mutationIndex = 0;
  Enumeration mutationEnum = null;

  /**
   * This and nextElement both run the first-visit check, so either may be called first; a query
   * already in the table yields nothing.
   */
  public boolean hasMoreElements() {
    if (!tested) {
      if (seenPreviously.containsKey(query)) {
	return false;
      } else {
	seenPreviously.put(query,query);
	tested = true;
      }
    }
    if ((checklets != null) && (checkletIndex < checklets.length)) {
    	return true;
    } else {
      // Loops because a child may be empty or a rewrite may fail; each such mutation is skipped
      // until one yields or the list runs out.
      while ((mutationEnum != null) || (mutationIndex < mutations.length)) {
	if (mutationEnum != null) {
	  if (mutationEnum.hasMoreElements()) {
	    return true;
	  } else {
	    mutationEnum = null;
	  }
	} else {
	  nextEnum();
	}
      }
      return false;
    }
  }

  void nextEnum() {
    try {
      DorbeVan.CL.Object rewritten = primitiveClass.rewrite(mutations[mutationIndex],0,query,seenPreviouslyArray);
      int len = mutations[mutationIndex].length;
      mutationEnum = new signature(mutations[mutationIndex][len - 1], coop,rewritten,seenPreviouslyArray,values);
    } catch (Exception e) {
      mutationEnum = null;
    }
    mutationIndex++;
  }

  public Object nextElement() throws NoSuchElementException {
    if (!tested) {
      if (seenPreviously.containsKey(query)) {
	throw new NoSuchElementException();
      } else {
	seenPreviously.put(query,query);
	tested = true;
      }
    }
    if ((checklets != null) && (checkletIndex < checklets.length)) {
      Checklet checklet = coop.lookup(checklets[checkletIndex++]);
      return new SearchResult(query,checklet);
    } else {
      while ((mutationEnum != null) || (mutationIndex < mutations.length)) {
	if (mutationEnum != null) {
	  if (mutationEnum.hasMoreElements()) {
	    return mutationEnum.nextElement();
	  } else {
	    mutationEnum = null;
	  }
	} else {
	  nextEnum();
	}
      }
      throw new NoSuchElementException();
    }
  }

  public signature(int index, CheckletStore coop, DorbeVan.CL.Object query,
		   Hashtable[] seenPreviouslyArray,tables values) {
    this.index = index;
    this.values = values;
    checklets = values.checklets[index];
    mutations = values.mutations[index];
    this.query = query;
    this.coop = coop;
    this.seenPreviouslyArray = seenPreviouslyArray;
    // Tables are created on first use and shared by every signature built with the same array,
    // including children.
    if (seenPreviouslyArray[index] == null)
      seenPreviouslyArray[index] = new Hashtable();
    seenPreviously = seenPreviouslyArray[index];
  }
}
