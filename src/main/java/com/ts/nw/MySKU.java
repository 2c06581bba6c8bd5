/*
 * Keeps a static registry of purchasable SKUs, each paired with a quantity. createSku appends to
 * myList and to the SKUS set and makes the new entry the current mysku. getAll seeds the single
 * default SKU when the set is empty. valueForSKU compares only against the most recently created
 * SKU.
 */
package com.ts.nw;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MySKU
{
	 private String sku;
     private int quantity;    
     
     public static MySKU mysku;
    static List<MySKU> myList = new ArrayList<MySKU>();
    private static Set<String> SKUS = new HashSet<String>();


 
    public static void initSKU()
    {
    	// Only the set is cleared; myList keeps its earlier entries.
    	SKUS.clear();
    	
    	createSku("com.ts.numpuzzle.10", 10);
    	
    }
    
    
    public static void createSku(String sku, int quantity)
    {
    	mysku = new MySKU(sku, quantity);
    	myList.add(mysku);    
    	SKUS.add(mysku.getSku());
    }
     public MySKU(String sku, int quantity)
    {
          this.sku = sku;
          this.quantity = quantity;
    }
 
    public static MySKU valueForSKU(String sku)
    {
    	// Needs createSku or getAll to have run first, because mysku starts out null.
    	return mysku.getSku().equals(sku) ? mysku : null;
          
    }
 
    public String getSku()
    {
          return sku;
    }    
 
    public int getQuantity()
    {
          return quantity;
    }
    
    public static Set<String> getAll()
    {
    	if(SKUS.size() == 0)
    	{
    		mysku = new MySKU("com.ts.numpuzzle.10", 10);
	    	myList.add(mysku);    
	    	SKUS.add(mysku.getSku());
    		
    	}
    	
    	return SKUS;
    }

}
