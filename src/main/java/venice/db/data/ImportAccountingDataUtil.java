/*
 * Reads per-country sales-tax and income-tax rates from pipe-delimited files under resources,
 * turning each percent figure in a matching row's third field into a named rate. Both imports scan
 * the whole file and keep rows whose trimmed first field equals the country. They use countBack to
 * find where the number before each '%' begins. Rates go into a Hashtable keyed by name, so a
 * repeated name keeps only the last value. The income-tax import and countryCodes order their
 * tables through sortHash.
 */
package venice.db.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Vector;

import venice.utils.NumberUtils;

public class ImportAccountingDataUtil {

	
	/**
	 * Label for a percent with no parenthesised name, and the label that any "Standard rate" name
	 * becomes.
	 */
	public static final String BASE = "Sales Tax";
	public static final String VAT = "VAT";
	
	/**
	 * Returns an unordered name-to-percent table; on any exception it prints the trace and returns
	 * what was gathered, which is empty if the file cannot be opened.
	 */
	public static Hashtable<String,String> importSaleTaxVal(String country) {
		Hashtable<String,String> out = new Hashtable();
		
		try {
			
			String filename = "resources/salesTaxes.txt";
			
			File file = new File(filename);
			BufferedReader reader = new BufferedReader (new FileReader(file));
		       
		    String line;
		    while ((line = reader.readLine()) != null) {
		    	line = line.trim();
		    	//parse values
		    	String[] vals = line.split("\\|");
		    	// The second field is never read; rows without exactly three fields are skipped.
		    	if (vals.length != 3) {
		    		continue;
		    	}
		    	String key = vals[0];
		    	key = key.trim();
		    	if (!key.equals(country)){
		    		continue;
		    	}
		    	
		    	String val = vals[2];
		    	val = val.trim();
		    	int start = 0;
		    	int end = 0;
		    	int parenStart = -1;
		    	int parenEnd = -1;
		    	String percent = "";
		    	// Handles each '%' from left to right; the search starts at index 1, so a '%' at
		    	// index 0 is never taken.
		    	while (!(end==-1)){
		    		end = val.indexOf("%", end+1);
		    		if (end==-1)
		    			break;
		    		if (end<1)
		    			break;
		    		// countBack returns one past the number's start, hence the minus one: in "rate
		    		// 7.5%" the '%' is at 8, countBack gives 6, and percent becomes "7.5".
		    		start = countBack(val, end) -1;
		    		percent = val.substring(start, end);
		    		percent = percent.replaceAll("\\[", "");
		    		percent = percent.trim();
		    		
		    		
		    		//now get the name text
		    		
		    		parenStart = val.indexOf("(", end);
		    		parenEnd = val.indexOf(")", end);
		    		
		    		String name = BASE;
		    		if (parenStart >-1  && parenEnd>-1) {
		    			name = val.substring(parenStart+1,parenEnd);
		    		}
		    		
		    		
		    		//convert key to sentence case
		    		name = name.substring(0,1).toUpperCase() + name.substring(1);
		    		if (name.equalsIgnoreCase("Standard rate")) {
		    			name = BASE;
		    		}
		    		
		    		//ignore any with a 0 percent value
		    		if (percent.equals("0")) {
		    			continue;
		    		}
		    		
		    		//some percents have ranges
		    		if (percent.contains("-")) {
		    			// "5-10" stores "5" under the name and "10" under "name 1"; a leading "0"
		    			// is dropped, so "0-10" stores "10" under the plain name.
		    			String[] parts = percent.split("-");
		    			String firstPart = parts[0];
		    			firstPart = firstPart.replaceAll("%", "");
		    			int k = 0;
		    			if (!firstPart.equals("0")) {
		    				out.put(name, firstPart);
		    				k++;
		    			}
		    			for (int i=1; i<parts.length; i++) {
		    				String baseName = name;
		    				if (k>0) {
		    					baseName = name + " " + Integer.toString(k);
		    				}
		    				firstPart = parts[i];
		    				out.put(baseName, firstPart);
		    				k++;
		    			}
		    		} else 
		    			out.put(name, percent);
		    		
		    		
		    	}
		    
		    }
		    return out;

			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return out;
	}
	
	/**
	 * Parses incomeTaxes.txt by the same rules, then orders keys numerically via sortHash; on an
	 * exception outM is still empty, since it is only filled after parsing.
	 */
	public static LinkedHashMap<String,String> importIncomeTaxVal(String country) {
		Hashtable<String,String> out = new Hashtable();
		LinkedHashMap<String,String> outM = new LinkedHashMap();
		
		try {
			
			String filename = "resources/incomeTaxes.txt";
			
			File file = new File(filename);
			BufferedReader reader = new BufferedReader (new FileReader(file));
		       
		    String line;
		    while ((line = reader.readLine()) != null) {
		    	line = line.trim();
		    	//parse values
		    	String[] vals = line.split("\\|");
		    	if (vals.length != 3) {
		    		continue;
		    	}
		    	String key = vals[0];
		    	key = key.trim();
		    	if (!key.equals(country)){
		    		continue;
		    	}
		    	
		    	String val = vals[2];
		    	val = val.trim();
		    	int start = 0;
		    	int end = 0;
		    	int parenStart = -1;
		    	int parenEnd = -1;
		    	String percent = "";
		    	while (!(end==-1)){
		    		end = val.indexOf("%", end+1); 
		    		if (end==-1)
		    			break;
		    		if (end<1)
		    			break;
		    		start = countBack(val, end) -1;
		    		percent = val.substring(start, end);
		    		percent = percent.replaceAll("\\[", "");
		    		percent = percent.trim();
		    		
		    		//now get the name text
		    		
		    		parenStart = val.indexOf("(", end);
		    		parenEnd = val.indexOf(")", end);
		    		
		    		String name = BASE;
		    		if (parenStart >-1  && parenEnd>-1) {
		    			name = val.substring(parenStart+1,parenEnd);
		    		}
		    		
		    		
		    		//convert key to sentence case
		    		name = name.substring(0,1).toUpperCase() + name.substring(1);
		    		if (name.equalsIgnoreCase("Standard rate")) {
		    			name = BASE;
		    		}
		    		
		    		//ignore any with a 0 percent value
		    		if (percent.equals("0")) {
		    			continue;
		    		}
		    		
		    		//some percents have ranges
		    		if (percent.contains("-")) {
		    			String[] parts = percent.split("-");
		    			String firstPart = parts[0];
		    			firstPart = firstPart.replaceAll("%", "");
		    			int k = 0;
		    			if (!firstPart.equals("0")) {
		    				out.put(name, firstPart);
		    				k++;
		    			}
		    			for (int i=1; i<parts.length; i++) {
		    				String baseName = name;
		    				if (k>0) {
		    					baseName = name + " " + Integer.toString(k);
		    				}
		    				firstPart = parts[i];
		    				out.put(baseName, firstPart);
		    				k++;
		    			}
		    		} else 
		    			out.put(name, percent);
		    		
		    		
		    	}
		    
		    }
		    outM = sortHash(out,true,true);
		    return outM;

			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return outM;
	}
	
	/**
	 * Maps each locale's display country name to its country code, sorted by name. The Vector of
	 * seen codes keeps only the first locale for each code, including the empty code of
	 * language-only locales.
	 */
	public static LinkedHashMap<String,String> countryCodes(){
		Hashtable<String, String> out = new Hashtable();
		//get all available country codes
		Vector<String> countries = new Vector();
		Locale[] locs = Locale.getAvailableLocales();
		
		for (Locale loc : locs) {
			try {
				String cur = loc.getCountry();
				String name = loc.getDisplayCountry();
				if (!countries.contains(cur)) {
					countries.add(cur);
					out.put(name, cur);
				}
			} catch (Exception ex) {
				
			}
		}
		LinkedHashMap outM = sortHash(out, true, false);
		return outM;
	}
	
	/**
	 * Exchange sort in place: each later string that precedes the one at j is swapped into j, and
	 * the same vector is returned. The -1 factor reverses compareTo for descending order.
	 */
	public static Vector<String> sortVector(Vector<String> values, boolean ascending){
		int order = 1;
		if (!ascending)
			order =-1;
		for(int j = 0; j < values.size(); j++) {
		    for(int i = j + 1; i < values.size(); i++) {
		        String valD = values.elementAt(i);
		        String val1D = values.elementAt(j);
		        if(order*valD.compareTo(val1D) < 0) {
		            String temp = values.elementAt(j);
		            values.setElementAt(values.elementAt(i), j);
		            values.setElementAt(temp, i);
		        }
		    }
		}
		return values;
	}
	
	/**
	 * Collections.sort is stable, so keys that compare equal keep the Hashtable's iteration order
	 * in the returned map.
	 */
	public static LinkedHashMap<String,String> sortHash(Hashtable<String,String> values, boolean ascending, boolean numeric) {
		LinkedHashMap<String,String> out = new LinkedHashMap();
		
		Vector<String> keys = new Vector(values.keySet());
		if (numeric) {
			Collections.sort(keys, new Comparator<String>() {
			
			    @Override
			    public int compare(String first, String second) {
			        //compare keys by their numeric value
			        double firstD = NumberUtils.doubleValue(first);
			        double secondD = NumberUtils.doubleValue(second);
			        if (firstD<secondD)
			        	return -1;
			        if (firstD>secondD)
			        	return 1;
			        return 0;
			    }
		
		});
		} else {
			 Collections.sort( keys );
		}
		for (String entry : keys) {
			String value = values.get(entry);
			out.put(entry, value);
		}
		return out;
	}
	
	/**
	 * Returns 1 when no space or tab is found. The character at start-1 is never tested, since
	 * checking begins at start-2.
	 */
	public static int countBack(String str, int start) {
	    int out = start;
	    for (out=start-1; out>0; out--) {
	    	// now get one character at a time
	    	String ch = str.substring(out-1,out);
	    	if (ch.matches("[ \t]+")) //check for all spaces and/or tabs
	    		break;
	    }
	    return out+1;
	}
	
}
