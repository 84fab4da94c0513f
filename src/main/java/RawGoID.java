import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * this class scores a cluster of ORFs against the GO classes: the relative entropy
 * of the cluster's GO values against the background's
 */
public class RawGoID
{
	private Matrix goMatrix;
	private ArrayList background;
	private ArrayList cluster;
	private String[] backgroundValues;
	private int oriClusterSize;
	
	/*
	 * the background keeps the ORFs that have a GO row, the cluster those in the background
	 */
	public RawGoID(String[] orf,String matrixFilename,String backgroundFilename)
	{
		goMatrix=new Matrix(matrixFilename);
		oriClusterSize=orf.length;
		Matrix backgroundMatrix=new Matrix(backgroundFilename);
		background=new ArrayList();
		for (Object name : backgroundMatrix.getOrfNames())
		{
			if (goMatrix.getSpecifiedValue(name)!=null) background.add(name);
		}
		backgroundValues=getGoValues(background);
		cluster=new ArrayList();
		for (int i=0;i<orf.length;i++)
		{
			String name=orf[i].trim().toLowerCase();
			if (backgroundMatrix.getSpecifiedValue(name)!=null && goMatrix.getSpecifiedValue(name)!=null) cluster.add(name);
		}
	}
	
	public int getOriClusterSize()
	{
		return oriClusterSize;
	}
	
	/*
	 * the score of the cluster
	 */
	public double getRawGoID()
	{
		return Information.relativeEntropy(getGoValues(cluster),backgroundValues);
	}
	
	/*
	 * the score of as many ORFs as the cluster kept, drawn at random from the background
	 */
	public double getRandomRawGoID()
	{
		ArrayList shuffled=new ArrayList(background);
		Collections.shuffle(shuffled);
		return Information.relativeEntropy(getGoValues(shuffled.subList(0,cluster.size())),backgroundValues);
	}
	
	/*
	 * the GO values of the ORFs, pooled
	 */
	private String[] getGoValues(List orfs)
	{
		ArrayList values=new ArrayList();
		for (Object name : orfs)
		{
			Collections.addAll(values,goMatrix.getSpecifiedValue(name));
		}
		return (String[])values.toArray(new String[0]);
	}
}
