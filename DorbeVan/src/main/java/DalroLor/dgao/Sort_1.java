package DalroLor.dgao;

import DorbeVan.CL.primitive.number.Int;
import DorbeVan.DataBase.Reference;
import DorbeVan.DataBase.Vector_Vector;

import java.util.Hashtable;

/**
 * Accepts output only if it has the same length as the input, is in non-decreasing order and holds
 * the same multiset of integer values.
 */
public class Sort_1 extends Vector_Vector {
    public boolean Check (DorbeVan.CL.Object[] ilist, 
                          DorbeVan.CL.Object[] olist) 
                          throws Throwable {
        if (ilist.length != olist.length)
            return false;
        for (int j = 0; j < olist.length - 1; j++) {
            // Adjacent comparison suffices; any pair with olist[j] greater than olist[j+1] breaks
            // ascending order.
            if (olist[j].greater(olist[j+1]))
                return false;
        }

        // using a hashtable to check whether or not the elements in the
        // two are the same
        Hashtable htable = new Hashtable();

        Object key, value;

        //for each int in ilist, if htable contains, htable++; else htable.add
        for (int j=0; j<ilist.length; j++) {
            long a = (((Int)(ilist[j])).GetInt());
            key = new Long(a);
            if (htable.containsKey(key)) {
                value = htable.get(key);
                long b = ((Long)value).longValue();
                b++;
                value = new Long(b);
                htable.remove(key);
                htable.put(key,value);
            }
            else {
                value = new Long(1);
                htable.put(key,value);
            }
        }

        //for each int in olist, if htable contains, htable--; else false;
        for (int j=0; j<olist.length; j++) {
            long a = (((Int)(olist[j])).GetInt());
            key = new Long(a);
            if (htable.containsKey(key)) {
                value = htable.get(key);
                long b = ((Long)value).longValue();
                b--;
                value = new Long(b);
                htable.remove(key);
                htable.put(key,value);
            }
            else
                return false;
        }

        //for each int in ilist, if htable[int]!=0, return false
        for (int j=0; j<ilist.length; j++) {
            long a = (((Int)(ilist[j])).GetInt());
            key = new Long(a);
            value = htable.get(key);
            if (((Long)value).longValue() != 0)
                return false;
        }

        return true;
    }
    public String Description () {
        return "Sorting";
    }
    public String[] ProtoExamples () {
        String[] examples = {
            "[3,0,1,0]==>[0,0,1,3]"
        };
        return examples;
    }
    public Reference[] References () {
        Reference[] examples = {
            new Reference ("CRC Dictionary", 
                           "http://hissa.ncsl.nist.gov/~black/CRCDict/HTML/sort.html"),
            new Reference ("The Algorithm Design Manual", 
                           "http://evo.apm.tuwien.ac.at/AlgDesignManual/BOOK/BOOK/NODE22.HTM#SECTION02200000000000000000"),
            new Reference ("Lee Morrow's Algorithm Archive",
   			       "http://algorithm-archive.example/alg/node42.html")
        };
        return examples;
    }
}
