/*
 * checks the clustering class piece by piece. It covers reading a CSV, which also leaves an ARFF
 * copy beside it, and reading an ARFF file. It also checks that clustering passes a scoring
 * failure out to the caller, and it checks the head of the final table and the ancestry string of
 * a node.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.core.Instances;

public class GetClustersTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	
	/**
	 * JUnit builds a new test object for each test method, so this instance carries no state from
	 * one test to the next.
	 */
	private GetClusters hiClu=new GetClusters();
	
	@Test
	public void inputCsvWritesArffBesideIt() throws Exception
	{
		String csv=new File(ExecMainTest.copyExample(tmp),"expr.csv").getPath();
		Instances data=hiClu.input(csv);
		assertTrue(new File(csv+".arff").exists());
		assertEquals(36,data.numInstances());
		assertEquals(6,data.numAttributes());
		// the example's first two columns load as strings and the remaining four as numbers,
		// giving 6 attributes over 36 rows.
		assertTrue(data.attribute(0).isString() && data.attribute(1).isString());
		assertTrue(data.attribute(2).isNumeric() && data.attribute(5).isNumeric());
		assertEquals("YGA01C",data.instance(0).stringValue(0));
	}
	
	@Test
	public void inputArff() throws Exception
	{
		// the extension is in upper case, and the file still loads as ARFF.
		File arff=tmp.newFile("genes.ARFF");
		Files.write(arff.toPath(),("@RELATION genes\n@ATTRIBUTE orf string\n@ATTRIBUTE t1 numeric\n"
				+"@DATA\nYA,1.5\nYB,-2\n").getBytes());
		Instances data=hiClu.input(arff.getPath());
		assertEquals(2,data.numInstances());
		assertEquals(-2,data.instance(1).value(1),0);
	}
	
	@Test
	public void clusteringPassesOnAnError() throws Exception
	{
		File dir=ExecMainTest.copyExample(tmp);
		String csv=new File(dir,"expr.csv").getPath();
		TreeNode root=new TreeNode("0-0-0",0,hiClu.input(csv),null);
		OutputStreamWriter tree=new OutputStreamWriter(new FileOutputStream(new File(dir,"tree.xml")));
		// a repeat time that is no number fails the scoring
		assertThrows(RuntimeException.class,()->hiClu.clustering(root,1,"0",new Vector(),new Vector(),csv+"-WholeTree.txt",
				tree,new File(dir,"go.txt").getPath(),new File(dir,"background.txt").getPath(),"ten",true));
	}
	
	@Test
	public void printTableHead() throws Exception
	{
		Instances data=hiClu.input(new File(ExecMainTest.copyExample(tmp),"expr.csv").getPath());
		// the head puts likelihood first, then the data columns, and cluster origin and cluster ID
		// last.
		assertEquals("likelihood,ORF,Gene,t1,t2,t3,t4,cluster origin,cluster ID",hiClu.printTableHead(data));
	}
	
	@Test
	public void getAncestor()
	{
		TreeNode root=new TreeNode("0-0-0",0,null,null);
		TreeNode leaf=new TreeNode("2-0.1-0",0,null,new TreeNode("1-0-1",0,null,root));
		// true lists the names from the node up to the root, joined by "; ", while false lists
		// them from the root down, each with a leading space and a trailing "; ".
		assertEquals("2-0.1-0; 1-0-1; 0-0-0",hiClu.getAncestor(leaf,true));
		assertEquals(" 0-0-0;  1-0-1; 2-0.1-0; ",hiClu.getAncestor(leaf,false));
	}
}
