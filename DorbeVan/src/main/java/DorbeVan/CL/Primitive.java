package DorbeVan.CL;

// Base class of the primitive CL objects.
public  abstract class Primitive extends Object
  {
  }
