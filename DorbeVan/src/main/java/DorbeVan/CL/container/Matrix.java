package DorbeVan.CL.container;

import DorbeVan.CL.Any;
import DorbeVan.CL.Container;
import DorbeVan.CL.Id;
import DorbeVan.CL.Mutator;

import java.util.Enumeration;

public class Matrix extends Container {
  
    /**
     * Denotes the number of rows in the matrix.
     */
    private int Rows;

    /**
     * Denotes the number of columns in the matrix.
     */
    private int Cols;
    
    /**
     * Returns the element at [<i>row</i>,<i>column</i>].
     * 
     * @param Row The row of the element, starting at row 0.
     * @param Col The column of the element, starting at column 0.
     * @return The element located at the <i>i</i>th row and 
     * <i>j</i>th column.
     */
    public DorbeVan.CL.Object GetElmt(int Row, int Col) {
        // Elements are stored row by row, so [Row, Col] sits at Row * Cols + Col; with 3 columns,
        // element [1,2] is at index 5. Bounds are not checked per dimension: a column of Cols or
        // more wraps into the next row instead of failing.
        return Elmts[Row * Cols + Col]; // locate element
    }

    /**
     * Returns the number of rows in the matrix.
     * @return The number of rows in the matrix.
     */
    public int GetRows() {
        return Rows;
    }

    /**
     * Returns the number of columns in the matrix.
     * @return The number of columns in the matrix.
     */
    public int GetCols() {
        return Cols;
    }

    /**
     * Returns a string representation of this matrix, that is, the matrix's
     * elements in a matrix-like block.
     * <p>Separate columns by <b>,</b>. Separate rows by a <b>;</b>. Place the 
     * entire matrix in <b>[</b>, <b>]</b>.
     * 
     * @return A string representation of this matrix.
     */
    public String toString() {
        String S = "";
        String C;

        for (int r = 0; r < Rows; r++) {
            C = "";

            for (int c = 0; c < Cols; c++) {
                // A comma goes after every column except the last, so a 2x2 matrix prints as
                // "a,b;c,d" inside brackets.
                C = C + GetElmt(r, c).toString() + ((c < Cols - 1) ? "," : "");
            }

            // Rows are joined by ";" with none after the last row; a matrix with zero rows prints
            // as "[]".
            S = S + C + ((r < Rows - 1) ? ";" : "");
        }

        return "[" + S + "]";
    }
    
    /**
     * Cached class descriptor for Matrix, looked up on first use by isType or assertType and
     * reused afterwards.
     */
    private static Class matrixClass;
    
        /**
     * Returns <b>true</b> if the the object <i>obj</i> is of type 
     * <i>Matrix</i>.
     * 
     * @param  obj The object of interest.
     * @return <b>true</b> if <i>obj</i> is of type <i>Matrix</i> and
     * false otherwise.
     */
    static public boolean isType(DorbeVan.CL.Object obj) {
        // The test uses exact class equality, so a subclass of Matrix gives false here even though
        // compatible() accepts it through instanceof.
        return obj.getClass() == (matrixClass != null ? matrixClass 
                : (matrixClass = classForName("DorbeVan.CL.container.Matrix")));
    }

    /**
     * Asserts that the object <i>obj</i> is of type <i>Matrix</i>. If not, then
     * an exception is thrown.
     * 
     * @param obj The object of interest.
     * @throws Exception if <i>obj</i> is not of type <i>Matrix</i>.
     */
    static public void assertType(DorbeVan.CL.Object obj) 
            throws Exception {
        // Same exact-class rule as isType: a subclass of Matrix makes this throw.
        if (obj.getClass() != (matrixClass != null ? matrixClass 
                : (matrixClass = classForName("DorbeVan.CL.container.Matrix"))))
            throw new Exception();            
    }
    
    /**
     * Returns the signature of this <i>Matrix</i> object.
     * @return the signature of this <i>Matrix</i> object.
     * @see Object#toSignature()
     */
    public String toSignature() {
        String S;
        // The signature names only the type of the first element; an empty matrix falls back to
        // the signature of Any.
        if (this.Elmts.length >= 1) // at least one element
            S = Elmts[0].toSignature();
        else 
            S = new Any().toSignature();
        return "Matrix(" + S + ")";
    }

    /**
     * Returns <b>true</b> if <b>Obj</b> is of type <b>Matrix</b> and all 
     * elements of this matrix are compatible with elements of <i>obj</i>.
     * @param obj The object to which this one is compared
     * @return <b>true</b> if <b>Obj</b> is of type <b>Matrix</b> and all 
     * elements of this matrix are compatible with elements of <i>obj</i>.
     * @see Object#compatible(Object)
     */
    public boolean compatible(DorbeVan.CL.Object obj) {
        // Here instanceof is used, so subclasses of Matrix pass this check, unlike isType.
        if (!(obj instanceof Matrix))
            return false;
        return super.compatible(obj);
    }

    /**
     * Compares this matrix with another <i>Matrix</i>. The comparison of the
     * elements is combined with comparisons of the numbers of rows and
     * columns, which count as uncomparable (2) when they differ.
     * @param obj A <i>Matrix</i>
     * @return the combined comparison result.
     * @see Object#compare(Object)
     */
    public int compare(DorbeVan.CL.Object obj) {

        // Another class is uncomparable (2), as in Container.
        if (getClass() != obj.getClass())
            return DIFF;
        Matrix m = (Matrix) obj;

        // Slot 0 holds the element comparison, slots 1 and 2 the row and column checks;
        // compareResult merges all three into one result.
        int a[] = new int[3];

        a[0] = super.compare(m);

        // numbers of rows==
        if (this.Rows == m.GetRows())
            a[1] = EQUAL;
        else // !=, compatible, but uncomparable
            a[1] = DIFF;
        
        // numbers of columns==
        if (this.Cols == m.GetCols())
            a[2] = EQUAL;
        else // !=, compatible, but uncomparable
            a[2] = DIFF;

        return compareResult(a);
    }

    /**
     * Returns an integer array object corresponding to the object numbers
     * of the constituent elements.
     * <p>If this object has <i>n</i> constituent elements, then the <i>i</i>th 
     * element of the array is the hashcode of the <i>i</i>th element or 
     * subobject.
     * @return the subobject numbers of the constituent elements of this object.
     * also places the numbers of rows and columns in the result.
     * @see Object#subHashCode()
     */
    public int[] subHashCode() {

        // The two dimensions are appended after the element numbers, so matrices with the same
        // elements but a different shape, such as 2x3 and 3x2, give different arrays.
        int a[] = super.subHashCode();
        int b[] = new int[a.length + 2];
        System.arraycopy(a, 0, b, 0, a.length);
        // Rows takes the last slot and Cols the one before it; anything reading this array must
        // keep that order.
        b[b.length - 1] = Rows;
        b[b.length - 2] = Cols;
        return b;

    }
    
    /**
     * Returns an array of available transformations to generate
     * mutations of this object.
     * @see Object#transformations()
     */
    public Mutator[] transformations() {

        // The only transformation offered is Id, so a matrix only ever mutates into a copy of
        // itself.
        return new Mutator[] {
            new Id()
        };
    }

    /**
     * Generates mutations of this object by applying all available 
     * transformations to this object.
     * All mutations have a default level of <i>mLevel</i>.
     * @param mLevel The mutation level.
     * @return an enumeration of all mutations.
     * @see Object#mutations(int)
     * @see Transformer
     */
    public Enumeration mutations(int mLevel) {

        // An empty subobject array is passed, so the enumerator is not given any element of the
        // matrix as a subobject.
        DorbeVan.CL.Object[] subs = new DorbeVan.CL.Object[0];

        return new Transformer
                (this, this, subs, transformations(), mLevel);

    }
    
    /**
     * Looks up a class by its full name. If the required class is not
     * found, then it throws a <code>NoClassDefFoundError</code>
     * error (caused by a <code>ClassNotFoundException</code>).
     * @param Name Full name of the required class.
     * @return A <code>Class</code> type descriptor corresponding to the class
     * name.
     * @exception NoClassDefFoundError Required class is not available 
     * (<code>ClassNotFoundException</code>).
     */
    static Class classForName(String Name) throws NoClassDefFoundError {
        try {
            return Class.forName(Name);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an unchecked error, so the cached
            // lookups in isType and assertType need no throws clause for it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
    /**
     * Constructs an object of type <i>Matrix</i> with a given number of
     * rows indicated by the first argument, a given number of columns
     * indicated by the second and elements given by the third.
     * Elements are stored row by row, so the product of <i>Rows</i> by
     * <i>Cols</i> should equal the number of elements.
     * 
     * @param Rows The number of rows in the matrix.
     * @param Cols The number of columns in the matrix.
     * @param Elts The elements forming the matrix.
     */
    public Matrix(int Rows, int Cols, DorbeVan.CL.Object[] Elts) {
        super(Elts);
        // The dimensions are not checked against the element count; if Rows * Cols exceeds it,
        // GetElmt fails for the higher indices.
        this.Rows = Rows;
        this.Cols = Cols;
    }
    
    /**
     * Constructs an object of type <i>Matrix</i> with the number of rows
     * given by the first argument and the number of columns given by the
     * second, built from the single <i>Object</i> supplied as the third
     * argument.
     * 
     * @param Rows The number of rows in the matrix.
     * @param Cols The number of columns in the matrix.
     * @param Elt The element argument passed to the container.
     */
     public Matrix(int Rows, int Cols, DorbeVan.CL.Object Elt) {
        super(Elt);
        this.Rows = Rows;
        this.Cols = Cols;
    }

     /**
     * Constructs an object of type <i>Matrix</i> with elements
     * given by the second argument. Missing (null) elements are taken
     * from the first object, and the dimensions are copied from it.
     * 
     * @param orig the original object, from which properties are copied
     * @param Elts the elements of the constructed object
     */
    public Matrix(Matrix orig, DorbeVan.CL.Object[] Elts) {
        // Elements passed as null fall back to orig's element at the same flat index, so Elts must
        // not be longer than orig's element array.
        super(Elts);
        for (int i = 0; i < Elts.length; i++)
            this.Elmts[i] = (this.Elmts[i] == null) ? orig.GetElmt(i)
                    : this.Elmts[i];
        // The dimensions always come from orig, so Elts is expected to keep orig's row-by-row
        // layout.
        this.Rows = orig.GetRows();
        this.Cols = orig.GetCols();
    }

    /**
     * Enumerates mutations for <i>Matrix</i> objects.
     */
    private static class Transformer extends DorbeVan.CL.Transformer {
        
        private final Matrix owner; // the matrix whose mutations are enumerated
        
        /**
         * Constructs an object of type <code>Transformer</code>.
         * This enumerated object iterates through mutations of the parameter
         * <i>current</i> object.
         * @param owner The matrix used to construct results.
         * @param current The object for which mutations are enumerated.
         * @param subs The subobjects.
         * @param trans The list of transformations to be applied.
         * @param mLevel The default mutation level.
         */
        public Transformer(Matrix owner,
                DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs, 
                Mutator[] trans, int mLevel) {
            
        // parameters recognized by superclass enumerator
        super(current, subs, trans, mLevel);
        
        this.owner = owner;
            
        }
        
        /**
         * Constructs a new matrix with the dimensions and elements of the
         * owner. The arguments are not used.
         * @param current The current object.
         * @param subs The subobjects.
         * @return A matrix with the owner's dimensions and elements
         */
        public DorbeVan.CL.Object construct(DorbeVan.CL.Object current, DorbeVan.CL.Object[] subs) {
            // The arguments are ignored; the result always has the owner's dimensions and
            // elements, which fits the single Id transformation.
            return new Matrix(owner.Rows, owner.Cols, owner.GetElmts());
        }
        
    }

}
