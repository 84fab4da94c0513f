import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/*
 * this class is for the matrix, specifically for the GoMatrix
 * a HashMap is used for data structure, mapping each orf (lower case)
 * to its row of GoClss values.
 */
public class Matrix 
{
	private HashMap matrix;
	private int rowSize;
	private int colSize;
	
	/**
	 * Initial capacity of the lookup map.
	 */
	private final int lookupTableSize=9000;
	
	public int getColSize()
	{
		return colSize;
	}
	
	public void setColSize(int input)
	{
		colSize=input;
	}
	
	public HashMap getMatrix()
	{
		return matrix;
	}
	
	public void setMatrix(HashMap input)
	{
		matrix=input;
	}
	
	public int getRowSize()
	{
		return rowSize;
	}
	
	public void setRowSize(int in)
	{
		rowSize=in;
	}
	
	/*
	 * initialize the GoMat 
	 */
	public Matrix()
	{
		rowSize=0;
		colSize=0;
		matrix=new HashMap();
	}

	/*
	 * constructor by reading from a file
	 */
	public Matrix(String filename)
	{
		setRowSize(0);
		setColSize(0);
		matrix=new HashMap(lookupTableSize);
		try{
			FileReader frd=new FileReader(filename);
			BufferedReader brd=new BufferedReader(frd);
			String tempLine="";
			brd.readLine();//ignore headers
			while((tempLine=brd.readLine())!=null)
			{
				String delimiter="";
				// Rows containing a comma split on commas, otherwise on single whitespace
				// characters. The first field, trimmed and lower-cased, is the key, so lookups
				// must use lower-case names.
				if (tempLine.indexOf(",")>=0) delimiter="\\,";
				else delimiter="\\s";
					
				String[] tempSplit=tempLine.trim().split(delimiter); 
				String[] curr=Arrays.copyOfRange(tempSplit,1,tempSplit.length);  //get rid of  the first ORF column
				// A repeated name replaces the earlier row, but rowSize still counts both.
				matrix.put(tempSplit[0].trim().toLowerCase(),curr); 
				rowSize++; //one row per ORF
				// colSize reflects the last row read.
				colSize=curr.length;
			}
			
			brd.close();
			frd.close();
		} catch (IOException e)
		{
			// A read error, such as a missing file, ends with an exception.
			System.out.println("IOException error in  'class Matrix, constructor'");
			throw new RuntimeException(e);
		}
		
	}
	
	/*
	 * find the value of the specified key
	 */
	public String[] getSpecifiedValue(Object key)
	{
		// Returns null for an unknown key.
		return (String[])matrix.get(key);
	}
	
	/*
	 * get orf names in the hashmap as a list
	 */
	public ArrayList getOrfNames()
	{
		// The list follows the map's iteration order, not the file order.
		ArrayList orfList=new ArrayList(getRowSize());
		
		//for each row
		for (Object key : matrix.keySet())
		{
			orfList.add(key);
		}
		return orfList;		
	}
	
	/*
	 * adds or replaces the value stored under the given key
	 */
	public void addValue(Object k,Object v)
	{
		matrix.put(k,v);
	}

}
